/*
 * Holds one call-log row as four strings set by the constructor; only the id can change
 * afterwards, through setUid, and the getters return the stored values as given.
 */
package photo.video.tool.editor.mobilenumberlocator;

public class CallLogsListEntry {

	public CallLogsListEntry(String id, String phoneNumber, String name,
			String type) {
		_uid = id;
		_phoneNumber = phoneNumber;
		_name = name;
		_type = type;
	}

	private String _uid;
	private String _phoneNumber;
	private String _name;
	private String _type;

	public String getName() {
		return _name;
	}

	public String getPhoneNumber() {
		return _phoneNumber;
	}

	public String getType() {
		return _type;
	}

	public String getUid() {
		return _uid;
	}

	public void setUid(String _uid) {
		this._uid = _uid;
	}
}
