/*
 * Immutable holder: both values are set in the constructor and only read back through the getters.
 */
package photo.video.tool.editor.mobilenumberlocator;

/**
 * One row of the ISD code list: a country and its dialling code. The id is not kept.
 */
public class ISDCodeListEntry {

	/**
	 * Null names or codes are stored as given.
	 */
	public ISDCodeListEntry(String id, String countryName, String isdCode) {
		_countryName = countryName;
		_isdCode = isdCode;
	}

	private String _countryName;
	private String _isdCode;

	public String getCountryName() {
		return _countryName;
	}

	public String getIsdCode() {
		return _isdCode;
	}
}
