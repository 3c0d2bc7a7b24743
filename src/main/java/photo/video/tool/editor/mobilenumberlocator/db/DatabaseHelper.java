/*
 * Ships a prebuilt SQLite database as an app asset and serves it from a fixed path under the app's
 * databases directory. createDataBase copies the asset there only when no file exists yet.
 * openDataBase and close share a reference count over one static connection, while getAllISDCodes
 * opens that connection on demand and hands it to the shared ISDCodesTable for the query. The
 * private constructor means instances come only from getInstanceDataBaseHelper, which keeps a
 * single one.
 */
package photo.video.tool.editor.mobilenumberlocator.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import photo.video.tool.editor.mobilenumberlocator.ISDCodeListEntry;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABSE_NAME = "numberlocator";
    private static final int DATABSE_VERSION = 5;
    private static final String DATABSE_PATH = "/data/data/photo.video.tool.editor.mobilenumberlocator/databases/";
    private static SQLiteDatabase myDataBase;
    private static DatabaseHelper myDataBaseHelper;
    private ISDCodesTable mISDCodesTable;
    /**
     * Number of openDataBase calls not yet matched by close; the connection opens when the count
     * goes from 0 to 1 and closes when it returns to 0.
     */
    private AtomicInteger openCount = new AtomicInteger();
    private Context context;

    private DatabaseHelper(Context context) {
        super(context, DATABSE_NAME, null, DATABSE_VERSION);
        this.context = context;
    }

    public static synchronized DatabaseHelper getInstanceDataBaseHelper(Context context) {
        if (myDataBaseHelper == null) {
            myDataBaseHelper = new DatabaseHelper(context);
        }
        return myDataBaseHelper;
    }

    public boolean checkDataBase() {

        // Only existence is checked, so a zero-length or partial file still counts as present and
        // blocks a fresh copy.
        File dbFile = new File(DATABSE_PATH + DATABSE_NAME);
        return dbFile.exists();
    }

    @Override
    public synchronized void close() {
        try {
            // Counts down the opens made through openDataBase. The shared connection is closed
            // only when the count reaches zero, and then dropped so that a later read reopens it.
            if (myDataBase != null && (openCount.decrementAndGet()) == 0) {
                myDataBase.close();
                myDataBase = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.close();
    }

    public void copyDataBase() throws IOException {
        InputStream myInput = context.getAssets().open(DATABSE_NAME);
        String outFileName = DATABSE_PATH + DATABSE_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read returns -1 at end of stream; FileOutputStream
        // truncates any file already at that path.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public void createDataBase() {
        boolean dbExist = checkDataBase();
        if (dbExist) {
            Log.d("DBTest", "DB already exists");
        } else {
            // Opening through SQLiteOpenHelper first creates the databases directory and an empty
            // database file, so the FileOutputStream in copyDataBase has a place to write.
            this.getReadableDatabase();
            try {
                copyDataBase();
                Log.d("DBTEST", "DB copied");
            } catch (Exception e) {
                // Any copy failure becomes an Error, which ordinary catch (Exception) blocks in
                // callers will not stop.
                throw new Error("Error Coping Database");
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public synchronized void openDataBase() {
        if (openCount.incrementAndGet() == 1) {
            String myPath = DATABSE_PATH + DATABSE_NAME;
            myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    public ArrayList<ISDCodeListEntry> getAllISDCodes() {
        // Opens the connection directly when none is held, without incrementing openCount.
        if (myDataBase == null) {
            myDataBase = SQLiteDatabase.openDatabase(DATABSE_PATH + DATABSE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        }
        return getISDCodesTableInstanceNow().getISDCodes(myDataBase);
    }

    public synchronized ISDCodesTable getISDCodesTableInstanceNow() {
        if (mISDCodesTable == null) {
            mISDCodesTable = ISDCodesTable.getISDCodesInstance();
        }
        return mISDCodesTable;
    }


}
