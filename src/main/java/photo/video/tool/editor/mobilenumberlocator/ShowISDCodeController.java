/*
 * Backs a list view of international dialling codes read from the app's database, one row per
 * entry, with the code in the first text view and the country name in the second. populateList()
 * opens the database and swaps in the entries, and the adapter methods then read that list.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.app.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import photo.video.tool.editor.mobilenumberlocator.db.DBManager;
import photo.video.tool.editor.mobilenumberlocator.db.DatabaseHelper;

public class ShowISDCodeController extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	private final LayoutInflater _inflater;
	private Fragment _fragment;

	/**
	 * Held per instance and stays empty until populateList() runs.
	 */
	private ArrayList<ISDCodeListEntry> _entries;
	private DatabaseHelper dbHelper;

	public ShowISDCodeController(Fragment fragment) {

		_fragment = fragment;

		_entries = new ArrayList<ISDCodeListEntry>();

		_inflater = (LayoutInflater) _fragment.getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		if (_entries != null) {
			return _entries.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return _entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		if (view == null)
			view = _inflater.inflate(R.layout.isdcode_list_item, viewGroup,
					false);
		ISDCodeListEntry rowvalue = _entries.get(position);
		TextView text = (TextView) view.findViewById(R.id.tv_name);
		text.setText(rowvalue.getIsdCode());
		TextView text2 = (TextView) view.findViewById(R.id.tv_phone_number);
		text2.setText(rowvalue.getCountryName());
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * Fetches the helper only after calling getDBManagerInstance(), and opens the database before
	 * reading the codes. The new list replaces the old one without notifying the list view.
	 */
	public void populateList() {

		DBManager.getDBManagerInstance();
		dbHelper = DBManager.getDatabaseHelperInstanceNow();
		dbHelper.openDataBase();
		_entries = dbHelper.getAllISDCodes();

	}
}
