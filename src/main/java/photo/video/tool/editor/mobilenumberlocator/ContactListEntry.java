/*
 * Holds one contact as three strings (id, number, name) set by the constructor; only the id can
 * change afterwards, through setUid.
 */
package photo.video.tool.editor.mobilenumberlocator;

public class ContactListEntry {

	public ContactListEntry(String id, String phoneNumber, String name) {
		_uid = id;
		_phoneNumber = phoneNumber;
		_name = name;
	}

	private String _uid;
	private String _phoneNumber;
	private String _name;

	public String getName() {
		return _name;
	}

	public String getPhoneNumber() {
		return _phoneNumber;
	}

	public String getUid() {
		return _uid;
	}

	public void setUid(String _uid) {
		this._uid = _uid;
	}
}
