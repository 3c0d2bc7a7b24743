/*
 * Renders blocked entries by splitting each "number;name" string, with the number at index 0 and
 * the name at index 1. Rows are recycled, and each row's TextViews are cached in a ViewHolder kept
 * as the view's tag.
 */
package photo.video.tool.editor.mobilenumberlocator.blocker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import photo.video.tool.editor.mobilenumberlocator.R;

public class BlockListAdapter extends ArrayAdapter<String> {
	private final Activity context;
	/**
	 * The same array is given to the superclass and read here in getView, so positions in both
	 * match.
	 */
	private final String[] numbers;

	/**
	 * View holder for the blocked list
	 */
	static class ViewHolder {
		public TextView textViewName;
		public TextView textViewNumber;
	}

	/**
	 * Create the blocked list adapter
	 * 
	 * @param context
	 *            the current activity
	 * @param numbers
	 *            the numbers to display
	 */
	public BlockListAdapter(Activity context, String[] numbers) {
		super(context, R.layout.blocklist_row, numbers);
		this.context = context;
		this.numbers = numbers;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and looks up the TextViews only when no recycled row is offered; later calls
		// reuse the holder from the tag and skip findViewById.
		if (view == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			view = inflater.inflate(R.layout.blocklist_row, null, true);
			view.setBackgroundResource(R.drawable.bg_white_row);
			final ViewHolder viewHolder = new ViewHolder();

			viewHolder.textViewName = (TextView) view.findViewById(R.id.textViewName);
			viewHolder.textViewNumber = (TextView) view.findViewById(R.id.textViewNumber);

			view.setTag(viewHolder);
			holder = viewHolder;
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Each entry needs a non-empty name after the semicolon: "12345;Ann" shows 12345 and Ann,
		// but "12345" or "12345;" throws ArrayIndexOutOfBoundsException, because split drops
		// trailing empty strings.
		String[] entries = numbers[position].split(";");
		String name = entries[1]; // Name of person
		String phonenumber = entries[0]; // Phone number

		holder.textViewName.setText(name);
		holder.textViewNumber.setText(phonenumber);

		return view;
	}

}
