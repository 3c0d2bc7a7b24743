/*
 * Stores blocked numbers and a log of blocked calls as two tables in one SQLite file, and returns
 * rows as strings that the query itself joins with ';', so callers split each entry to get its
 * columns.
 */
package photo.video.tool.editor.mobilenumberlocator.blocker.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The blocked numbers (blocklist: number, name) and the log of blocked calls (blocklog: number,
 * name, timestamp), in the app's own database.
 */
public class DbHelper extends SQLiteOpenHelper {

	public DbHelper(Context context) {
		super(context, "blocker.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE blocklist (number TEXT, name TEXT)");
		db.execSQL("CREATE TABLE blocklog (number TEXT, name TEXT, timestamp TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/** Each entry is "number;name". */
	public String[] listBlockedNumbers() {
		// In SQLite a NULL number or name makes the whole concatenation NULL, so such a row comes
		// back as null.
		return list("SELECT number || ';' || name FROM blocklist");
	}

	/** Each entry is "number;name;timestamp", oldest first. */
	public String[] listLog() {
		return list("SELECT number || ';' || name || ';' || timestamp FROM blocklog");
	}

	public void deleteEntry(String number) {
		// Removes every row with that number, duplicates included; blocklog is left as it is.
		getWritableDatabase().delete("blocklist", "number = ?", new String[]{number});
	}

	private String[] list(String sql) {
		Cursor cursor = getReadableDatabase().rawQuery(sql, null);
		// Sized from the row count, so the loop fills it exactly and an empty table gives an empty
		// array.
		String[] rows = new String[cursor.getCount()];
		for (int i = 0; cursor.moveToNext(); i++) {
			rows[i] = cursor.getString(0);
		}
		cursor.close();
		return rows;
	}
}
