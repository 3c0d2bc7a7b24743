/*
 * Shows the blocked numbers stored by DbHelper, each kept as a "number;name" string. Tapping a row
 * deletes that number from the database and rebuilds the list from a fresh query.
 */
package photo.video.tool.editor.mobilenumberlocator.blocker;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import photo.video.tool.editor.mobilenumberlocator.R;
import photo.video.tool.editor.mobilenumberlocator.blocker.utils.DbHelper;

public class BlockListActivity extends ListActivity {

	/**
	 * Built during field initialisation with this activity as its context, before onCreate runs.
	 */
	DbHelper dbHelper = new DbHelper(this);
	private String[] blocklist_array = new String[0];
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		blocklist_array = dbHelper.listBlockedNumbers();
		setListAdapter(new BlockListAdapter(this, blocklist_array)); // List adapter
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Takes the text before the first semicolon as the key for deleteEntry; for example
		// "12345;Ann" gives "12345".
		String item = getListAdapter().getItem(position).toString().split(";")[0];
		dbHelper.deleteEntry(item);
		Toast.makeText(this,item+" "+getString(R.string.notification_blocked_number_removed),Toast.LENGTH_LONG).show();
		// Queries the database again and swaps in a new adapter, so the list always matches what
		// is stored.
		blocklist_array = dbHelper.listBlockedNumbers();
		setListAdapter(new BlockListAdapter(this, blocklist_array));
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
