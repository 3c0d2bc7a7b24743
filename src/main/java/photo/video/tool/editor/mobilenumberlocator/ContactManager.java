/*
 * getAllContacts queries the phone-number table, sorted by display name ascending, and passes the
 * three columns in projection order to ContactListEntry.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;

/**
 * Reads the device's contacts, one entry per phone number, through the context MainActivity
 * keeps.
 */
public class ContactManager {

    public ArrayList<ContactListEntry> getAllContacts() {
        ArrayList<ContactListEntry> entries = new ArrayList<>();
        // Depends on MainActivity having set mContext and on READ_CONTACTS. Indexes 0 to 2 follow
        // the projection order.
        Cursor cursor = MainActivity.mContext.getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.CONTACT_ID, Phone.NUMBER, Phone.DISPLAY_NAME}, null, null,
                Phone.DISPLAY_NAME + " ASC");
        while (cursor.moveToNext()) {
            entries.add(new ContactListEntry(cursor.getString(0), cursor.getString(1),
                    cursor.getString(2)));
        }
        cursor.close();
        return entries;
    }
}
