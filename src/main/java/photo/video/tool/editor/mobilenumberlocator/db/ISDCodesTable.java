/*
 * Reads the isdcodes table from a given SQLite database into a list of ISDCodeListEntry objects.
 * Callers get the shared instance through getISDCodesInstance and pass in an open database; the
 * class holds no connection of its own.
 */
package photo.video.tool.editor.mobilenumberlocator.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import photo.video.tool.editor.mobilenumberlocator.ISDCodeListEntry;

public class ISDCodesTable {
    public static ISDCodesTable mIsdCodesTable;
    private final String COLUMN_COUNTRY = "country";
    private final String COLUMN_ISDCODE = "isdcode";
    private final String TABLE_ISD_CODE = "isdcodes";
    /**
     * Holds the most recent query failure; the shown code only writes it, in the catch of
     * getISDCodes.
     */
    private Exception lastException;

    public ISDCodesTable() {

    }

    public static synchronized ISDCodesTable getISDCodesInstance() {
        if (mIsdCodesTable == null) {
            mIsdCodesTable = new ISDCodesTable();
        }
        return mIsdCodesTable;
    }

    public ArrayList<ISDCodeListEntry> getISDCodes(SQLiteDatabase sqLiteDatabase) {
        ArrayList<ISDCodeListEntry> mListISDCodes = null;
        try {
            // The list exists before the query runs, so a failure returns the rows read so far, or
            // an empty list, rather than null.
            mListISDCodes = new ArrayList<>();
            Cursor cursor = sqLiteDatabase.query(
                    TABLE_ISD_CODE, // Table name
                    new String[]{
                            COLUMN_COUNTRY,
                            COLUMN_ISDCODE,
                    },//column to return
                    null,                              // columns for WHERE clause
                    null,                           // values for WHERE clause
                    null,                              // don't group the rows
                    null,                          // don't filter by row groups
                    COLUMN_COUNTRY + " ASC");
            while (cursor.moveToNext()) {
                // Columns come back in projection order, so index 0 is country and 1 is isdcode;
                // the first constructor argument is always an empty string.
                mListISDCodes.add(new ISDCodeListEntry("", cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        } catch (Exception ex) {
            this.lastException = ex;
            lastException.printStackTrace();
        }
        return mListISDCodes;
    }
}
