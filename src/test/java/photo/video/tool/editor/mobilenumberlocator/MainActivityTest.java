/*
 * Robolectric tests of the main menu screen, reading data from in-process providers and the
 * blocker database. setUp empties the ISD database folder, registers DeviceRows under the call-log
 * and contacts authorities, builds MainActivity and then grants the read permissions. Each test
 * puts rows in through the activity's ContentResolver or the blocker SQLite tables. It then
 * presses a menu button through click(), which idles the main looper so the fragment swap or
 * activity start has finished. Results are read from the fragment in R.id.container, or from an
 * activity built with the intent the click started. row() and text() bind adapter views without a
 * window, so list contents can be compared as plain strings.
 */
package photo.video.tool.editor.mobilenumberlocator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import photo.video.tool.editor.mobilenumberlocator.blocker.BlockListActivity;
import photo.video.tool.editor.mobilenumberlocator.blocker.BlockLogActivity;
import photo.video.tool.editor.mobilenumberlocator.blocker.utils.DbHelper;
import photo.video.tool.editor.mobilenumberlocator.db.DBManager;
import photo.video.tool.editor.mobilenumberlocator.db.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Stand-in for the device's call log and contacts providers: keeps the rows put in. */
    public static class DeviceRows extends ContentProvider {
        /**
         * Every ContentValues inserted is kept in insertion order. Each registered instance has
         * its own list, so call-log rows and contact rows never mix.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The URI is ignored and handed back unchanged, without an appended row id, so any
            // path under the authority lands in the same list.
            rows.add(values);
            return uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                            String order) {
            // Selection, arguments and sort order are ignored: every stored row is returned in the
            // order inserted. The projection must be non-null, because its length sizes each row.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // A column the row never set comes back as null; for example, a contact row
                    // has no CallLog.Calls.TYPE value.
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is ever removed or changed here; both calls report zero rows affected.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Rebuilt in setUp, so no fragment or screen state carries over between tests.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // The app data folder that DatabaseHelper copies the ISD database into, as on a device
        // after a fresh install: there, but without the copy.
        File databases = new File("/data/data/photo.video.tool.editor.mobilenumberlocator/databases");
        databases.mkdirs();
        // Removes a copy left by an earlier test in the same JVM, so DatabaseHelper has to copy
        // the database again.
        new File(databases, "numberlocator").delete();
        // Registered before the activity is built, so any query it makes during setup already
        // reaches these providers.
        Robolectric.setupContentProvider(DeviceRows.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(DeviceRows.class, ContactsContract.AUTHORITY);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Granted only after setup. The fragments each test opens later read the providers with
        // both permissions in place.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS);
    }

    private void click(int button) {
        activity.findViewById(button).performClick();
        // Runs work the click posted, such as a committed fragment transaction, so shown() sees
        // the new fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    private View row(ListView list, int position) {
        // Passing a null convertView inflates a fresh row on every call, so earlier reads cannot
        // leak into this one.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T open(int button, Class<T> screen) {
        click(button);
        // getNextStartedActivity removes the intent the click started. Building the screen from
        // that intent gives it the same extras the app sent.
        return Robolectric.buildActivity(screen, shadowOf(activity).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void buttonsStartTheirScreensAndStartAsksForPermissions() {
        // The order matters: call log, contacts, then fine location, all requested while the
        // activity starts.
        assertArrayEquals(new String[]{Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        int[] buttons = {R.id.btnNumberLocator, R.id.btnLocationTools, R.id.btnIsdMap,
                R.id.btnBlockList, R.id.btnBlockLog};
        Class<?>[] screens = {LocationTracker.class, RouterActivity.class, LocationActivity.class,
                BlockListActivity.class, BlockLogActivity.class};
        // buttons[i] pairs with screens[i]. Each intent is taken off the queue, so the next press
        // is checked against its own intent only.
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private void call(String id, String number, String name, int type) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls._ID, id);
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.CACHED_NAME, name);
        values.put(CallLog.Calls.TYPE, type);
        activity.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

    @Test
    public void callLogsShowNameCountryNumberAndType() {
        call("1", "+441632960000", "Ann", CallLog.Calls.INCOMING_TYPE);
        call("2", "03001234567", "Bob", CallLog.Calls.OUTGOING_TYPE);
        // 800 is a code with no country branch, and a hidden number can't be parsed: the country
        // stays empty. Code 1 is told apart by the number's region.
        call("3", "+80012345678", "Cy", CallLog.Calls.MISSED_TYPE);
        // An empty number still becomes a row; the count of six below shows nothing is filtered
        // out.
        call("4", "", "Dee", CallLog.Calls.MISSED_TYPE);
        call("5", "+12015550123", "Eve", CallLog.Calls.INCOMING_TYPE);
        call("6", "+15062345678", "Fay", CallLog.Calls.INCOMING_TYPE);
        click(R.id.btnCallLogs);
        ListView list = (ListView) shown().getView();
        assertEquals(6, list.getCount());
        String[][] expected = {{"Ann", "United Kingdom", "+441632960000", "incoming"},
                {"Bob", "Pakistan", "03001234567", "outgoing"}, {"Cy", "", "+80012345678", "missed"},
                {"Dee", "", "", "missed"}, {"Eve", "United States", "+12015550123", "incoming"},
                {"Fay", "Canada", "+15062345678", "incoming"}};
        View row = null;
        for (int i = 0; i < expected.length; i++) {
            // Each row reuses the one before it, as a scrolled list does.
            row = list.getAdapter().getView(i, row, list);
            // The compared order is name, country, number, then the type text, for example
            // "outgoing" for OUTGOING_TYPE.
            assertArrayEquals(expected[i], new String[]{text(row, R.id.tv_name),
                    text(row, R.id.country), text(row, R.id.tv_phone_number), text(row, R.id.type)});
        }
    }

    @Test
    public void contactsShowNameAndCountryOrOther() {
        // One Pakistan number, one with the unmatched code 800, and one US number.
        String[][] contacts = {{"1", "+923001234567", "Ann"}, {"2", "+80012345678", "Zed"},
                {"3", "+12015550123", "Eve"}};
        for (String[] contact : contacts) {
            ContentValues values = new ContentValues();
            values.put(Phone.CONTACT_ID, contact[0]);
            values.put(Phone.NUMBER, contact[1]);
            values.put(Phone.DISPLAY_NAME, contact[2]);
            activity.getContentResolver().insert(Phone.CONTENT_URI, values);
        }
        click(R.id.btnContacts);
        ListView list = (ListView) shown().getView();
        assertEquals(3, list.getCount());
        assertEquals("Ann", text(row(list, 0), R.id.tv_name));
        // The contacts row shows the country in the tv_phone_number view, not the number.
        assertEquals("Pakistan", text(row(list, 0), R.id.tv_phone_number));
        assertEquals("Zed", text(row(list, 1), R.id.tv_name));
        // Unlike the call log, which leaves the country empty, an unmatched code here shows
        // "Other".
        assertEquals("Other", text(row(list, 1), R.id.tv_phone_number));
        assertEquals("United States", text(row(list, 2), R.id.tv_phone_number));
    }

    @Test
    public void isdCodesAreSortedByCountryWithTheirCodes() {
        click(R.id.btnIsdCodes);
        ListView list = (ListView) shown().getView();
        ListAdapter codes = list.getAdapter();
        // More than 200 rows shows the full table came from the copied database.
        assertTrue(codes.getCount() > 200);
        int pakistan = -1;
        for (int i = 0; i < codes.getCount(); i++) {
            String country = ((ISDCodeListEntry) codes.getItem(i)).getCountryName();
            if (i > 0) {
                String before = ((ISDCodeListEntry) codes.getItem(i - 1)).getCountryName();
                // String.compareTo is case-sensitive and ordinal. Checking every adjacent pair
                // proves the whole list is non-decreasing, and the message names the pair that
                // breaks the order.
                assertTrue(before + " before " + country, before.compareTo(country) <= 0);
            }
            // If Pakistan is missing, the index stays -1 and the row lookup below fails.
            if (country.equals("Pakistan")) {
                pakistan = i;
            }
        }
        View row = row(list, pakistan);
        // In a code row the ids are crossed: the country name sits in tv_phone_number and the
        // code, "92", in tv_name.
        assertEquals("Pakistan", text(row, R.id.tv_phone_number));
        assertEquals("92", text(row, R.id.tv_name));

        // Closed back to no opens, the database is opened again for the next read.
        DatabaseHelper helper = DBManager.getDatabaseHelperInstanceNow();
        // After close, getAllISDCodes must open the database again and return the same number of
        // rows the adapter holds.
        helper.close();
        assertEquals(codes.getCount(), helper.getAllISDCodes().size());
    }

    @Test
    public void callerInfoSwitchAndCheckboxesSurviveANewFragment() {
        click(R.id.btnCallerInfo);
        Fragment first = shown();
        // One click each turns on the master switch and the incoming-call box.
        first.getView().findViewById(R.id.onoffswitch).performClick();
        first.getView().findViewById(R.id.incomingcall).performClick();
        // Pressing the button again puts a new fragment in the container. assertNotSame proves it
        // is a new instance, so the checked states must come from stored settings, not the old
        // views.
        click(R.id.btnCallerInfo);
        View again = shown().getView();
        assertNotSame(first, shown());
        assertTrue(((CompoundButton) again.findViewById(R.id.onoffswitch)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.incomingcall)).isChecked());
        // Outgoing was never clicked, so it must still be off.
        assertFalse(((CompoundButton) again.findViewById(R.id.outgoingcall)).isChecked());
    }

    @Test
    public void blockListTapRemovesTheRowWithAToast() {
        // The rows go straight into the blocklist table before the screen opens, so the list loads
        // them on its first query.
        SQLiteDatabase db = new DbHelper(activity).getWritableDatabase();
        db.execSQL("INSERT INTO blocklist (number, name) VALUES (?, ?)",
                new Object[]{"5551234", "Ann"});
        db.execSQL("INSERT INTO blocklist (number, name) VALUES (?, ?)",
                new Object[]{"5559876", "Bob"});
        BlockListActivity blockList = open(R.id.btnBlockList, BlockListActivity.class);
        ListView list = blockList.getListView();
        assertEquals("Ann", text(row(list, 0), R.id.textViewName));
        // Tapping with a null view and id 0 shows the handler works from the position alone.
        list.performItemClick(null, 0, 0);
        // The toast is the removed number, a space, then the string resource.
        assertEquals("5551234 " + blockList.getString(R.string.notification_blocked_number_removed),
                ShadowToast.getTextOfLatestToast());
        // The count falls from 2 to 1, and Bob moves up to position 0.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Bob", text(row(list, 0), R.id.textViewName));
        assertEquals("5559876", text(row(list, 0), R.id.textViewNumber));
    }

    @Test
    public void blockLogShowsNumberNameAndTimestamp() {
        // The timestamp is stored as plain text, and the screen must show it unchanged.
        new DbHelper(activity).getWritableDatabase().execSQL(
                "INSERT INTO blocklog (number, name, timestamp) VALUES (?, ?, ?)",
                new Object[]{"5551234", "Ann", "2024-05-01 10:15"});
        ListView list = open(R.id.btnBlockLog, BlockLogActivity.class).getListView();
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        // The log row shows the number wrapped in parentheses.
        assertEquals("(5551234)", text(row, R.id.textViewLogNumber));
        assertEquals("Ann", text(row, R.id.textViewLogName));
        assertEquals("2024-05-01 10:15", text(row, R.id.textViewLogTimestamp));
    }
}
