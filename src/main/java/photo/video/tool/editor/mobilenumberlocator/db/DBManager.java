/*
 * Keeps one process-wide DBManager and the Context it was last given, and lazily builds the shared
 * DatabaseHelper from that Context. initialized must be called before getDBManagerInstance, which
 * throws otherwise.
 */
package photo.video.tool.editor.mobilenumberlocator.db;

import android.content.Context;

public class DBManager {
    private static Context mContext;
    private static DBManager dbOnlyInstance;
    private static DatabaseHelper mDatabaseHelper;

    private DBManager() {

    }

    public static synchronized void initialized(Context context) {
        if (dbOnlyInstance == null) {
            dbOnlyInstance = new DBManager();
        }
        // Overwritten on every call, but only the Context present at the first
        // getDatabaseHelperInstanceNow call ever reaches the helper.
        mContext = context;
    }

    public static synchronized DBManager getDBManagerInstance() {
        if (dbOnlyInstance == null) {
            throw new IllegalStateException(DBManager.class.getSimpleName() + "Is not Initialized.");
        } else {
            return dbOnlyInstance;
        }
    }

    public static synchronized DatabaseHelper getDatabaseHelperInstanceNow() {
        if (mDatabaseHelper == null) {
            mDatabaseHelper = DatabaseHelper.getInstanceDataBaseHelper(mContext);
        }
        return mDatabaseHelper;
    }
}
