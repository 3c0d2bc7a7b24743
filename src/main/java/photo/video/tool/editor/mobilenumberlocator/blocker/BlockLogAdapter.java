/*
 * Renders block log entries stored as "number;name;timestamp" strings, showing the name, the
 * number in parentheses and the timestamp. Rows are recycled, with their three TextViews cached in
 * a ViewHolder stored as the view's tag.
 */
package photo.video.tool.editor.mobilenumberlocator.blocker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import photo.video.tool.editor.mobilenumberlocator.R;

public class BlockLogAdapter extends ArrayAdapter<String> {
	private final Activity context;
	private final String[] logitems;

	/**
	 * View holder for the block log
	 */
	static class ViewHolder {
		/**
		 * Holds the three TextViews of one log row so recycled rows skip findViewById.
		 */
		public TextView textViewName;
		public TextView textViewNumber;
		public TextView textViewTimestamp;
	}

	/**
	 * Create the block log adapter
	 * 
	 * @param context
	 *            the current activity
	 * @param logitems
	 *            the log entries to display
	 */
	public BlockLogAdapter(Activity context, String[] logitems) {
		super(context, R.layout.blocklist_row, logitems);
		this.context = context;
		this.logitems = logitems;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when there is no recycled view; otherwise the holder comes
		// from the tag.
		if (view == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			view = inflater.inflate(R.layout.blocklog_row, null, true);
			view.setBackgroundResource(R.drawable.bg_white_row);
			final ViewHolder viewHolder = new ViewHolder();

			viewHolder.textViewName = (TextView) view.findViewById(R.id.textViewLogName);
			viewHolder.textViewNumber = (TextView) view.findViewById(R.id.textViewLogNumber);
			viewHolder.textViewTimestamp = (TextView) view.findViewById(R.id.textViewLogTimestamp);

			view.setTag(viewHolder);
			holder = viewHolder;
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Each entry needs three non-empty fields: "12345;Ann;10:42" gives the name Ann, the
		// number "(12345)" and the timestamp 10:42, while fewer fields throw
		// ArrayIndexOutOfBoundsException.
		String[] entries = logitems[position].split(";");
		String name = entries[1]; // Name of person
		// The parentheses are added only for display; the stored number has none.
		String phonenumber = "(" + entries[0] + ")"; // Phone number
		String timestamp = entries[2]; // Timestamp

		holder.textViewName.setText(name);
		holder.textViewNumber.setText(phonenumber);
		holder.textViewTimestamp.setText(timestamp);

		return view;
	}

}
