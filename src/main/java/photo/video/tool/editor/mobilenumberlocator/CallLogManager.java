/*
 * getCallLogs runs one query for id, number, cached name and type, and turns each row into a
 * CallLogsListEntry whose type is a word given by typeName.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.database.Cursor;
import android.provider.CallLog;

import java.util.ArrayList;

/**
 * Reads the device's call log, newest call first, through the context MainActivity keeps.
 */
public class CallLogManager {

    public ArrayList<CallLogsListEntry> getCallLogs() {
        ArrayList<CallLogsListEntry> entries = new ArrayList<>();
        // Needs mContext, which MainActivity.onCreate sets, and the READ_CALL_LOG permission. The
        // getString and getInt indexes below follow the order of this projection.
        Cursor cursor = MainActivity.mContext.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
                        CallLog.Calls.TYPE}, null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
        while (cursor.moveToNext()) {
            entries.add(new CallLogsListEntry(cursor.getString(0), cursor.getString(1),
                    cursor.getString(2), typeName(cursor.getInt(3))));
        }
        cursor.close();
        return entries;
    }

    /**
     * Maps a CallLog type constant to a word. Any other type, such as voicemail, gives "other".
     */
    private static String typeName(int type) {
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                return "incoming";
            case CallLog.Calls.OUTGOING_TYPE:
                return "outgoing";
            case CallLog.Calls.MISSED_TYPE:
                return "missed";
            default:
                return "other";
        }
    }
}
