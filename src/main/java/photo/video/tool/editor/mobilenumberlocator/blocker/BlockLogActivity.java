/*
 * Shows the block log that DbHelper returns, read once in onCreate and displayed through
 * BlockLogAdapter. The list is not refreshed afterwards while the activity stays open.
 */
package photo.video.tool.editor.mobilenumberlocator.blocker;

import android.app.ListActivity;
import android.os.Bundle;

import photo.video.tool.editor.mobilenumberlocator.blocker.utils.DbHelper;

public class BlockLogActivity extends ListActivity {

	private String[] blocklog_array = new String[0];
	DbHelper dbHelper = new DbHelper(this);


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		blocklog_array = dbHelper.listLog();
		setListAdapter(new BlockLogAdapter(this, blocklog_array)); // List adapter


	}


}
