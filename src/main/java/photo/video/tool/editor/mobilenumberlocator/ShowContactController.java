/*
 * Backs a list view of the device's contacts, one row per contact, showing the contact's name and
 * the country that the contact's phone number belongs to. populateList() loads the entries through
 * ContactManager into a static list. getCount(), getItem() and getView() all read that list, so
 * populateList() has to run before any rows can appear. For each row, getView() parses the stored
 * number with libphonenumber, treating numbers written without a country code as Pakistani. It
 * then turns the numeric calling code into a country name through a long chain of string
 * comparisons. A number that fails to parse leaves the country line empty.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.app.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.ArrayList;

public class ShowContactController extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	/**
	 * Obtained once from the fragment's activity in the constructor and reused for every row that
	 * needs a freshly inflated layout.
	 */
	private final LayoutInflater _inflater;
	/**
	 * Used only to reach the hosting activity while constructing.
	 */
	private Fragment _fragment;

	/**
	 * Static and public, so one list is shared by every instance and by any other code that
	 * touches it. Each new controller resets it to an empty list, and populateList() swaps in a
	 * new one, so whichever of these ran last decides what every adapter shows.
	 */
	public static ArrayList<ContactListEntry> _entries;

	/**
	 * The fragment must already be attached to an activity, because getActivity() is dereferenced
	 * at once to fetch the inflater.
	 */
	public ShowContactController(Fragment fragment) {

		_fragment = fragment;

		// Starts empty, so the list draws zero rows until populateList() fills it.
		_entries = new ArrayList<ContactListEntry>();

		_inflater = (LayoutInflater) _fragment.getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Reports zero when the shared list has been set to null, so a missing list shows as an empty
	 * view instead of failing here.
	 */
	@Override
	public int getCount() {
		if (_entries != null) {
			return _entries.size();
		} else {
			return 0;
		}
	}

	/**
	 * Reads the shared list directly, with no null or range check; callers are expected to pass
	 * positions below getCount().
	 */
	@Override
	public Object getItem(int position) {
		return _entries.get(position);
	}

	/**
	 * The position doubles as the id, so ids do not stay with an entry once the list changes.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses the recycled row view when one is handed in and inflates a new one otherwise. It then
	 * fills the name view from the entry, and fills the second view with a country name worked out
	 * from the entry's phone number.
	 */
	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// Inflated against the parent without attaching, so the row takes the parent's layout
		// parameters while the list view stays in charge of adding it.
		if (view == null)
			view = _inflater.inflate(R.layout.contact_list_item, viewGroup,
					false);
		// Looked up on every call, because a recycled view may have shown a different entry
		// before.
		ContactListEntry rowvalue = _entries.get(position);
		TextView text = (TextView) view.findViewById(R.id.tv_name);
		text.setText(rowvalue.getName());
		// Stays empty when parsing fails, which leaves the country line blank for that row.
		String country = "";
		try {
			// getInstance() hands back the library's single shared instance, so fetching it for
			// each row costs little.
			PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
			// "PK" is the default region. A number in national form such as 0300 1234567 is read
			// as Pakistani and yields calling code 92. A number starting with + carries its own
			// code, so +44 20 7946 0000 yields 44. Input that cannot be read as a phone number
			// throws NumberParseException.
			PhoneNumber numberProto = phoneUtil.parse(
					rowvalue.getPhoneNumber(), "PK");
			// The int code becomes its decimal string, so 44 becomes "44", and every branch below
			// compares that string whole.
			country = String.valueOf(numberProto.getCountryCode());

			// Each test matches the full code, so a one-digit code such as "7" never catches a
			// longer string that starts with 7, and the branches can sit in any order.
			if (country.equals("92")) {
				country = "Pakistan";
			} else if (country.equals("1")) {
				// Code 1 is shared; the number's region tells Canada from the United States.
				country = "CA".equals(phoneUtil.getRegionCodeForNumber(numberProto)) ? "Canada" : "United States";
			} else if (country.equals("90")) {
				country = "Turky";
			} else if (country.equals("91")) {
				country = "India";
			} else if (country.equals("93")) {
				country = "Afghanistan";
			} else if (country.equals("94")) {
				country = "Sri Lanka";
			} else if (country.equals("95")) {
				country = "Myanmar";
			} else if (country.equals("960")) {
				country = "Maldives";
			} else if (country.equals("961")) {
				country = "Lebanon";
			} else if (country.equals("962")) {
				country = "Jordan";
			} else if (country.equals("963")) {
				country = "Syria";
			} else if (country.equals("964")) {
				country = "Iraq";
			} else if (country.equals("965")) {
				country = "Kuwait";
			} else if (country.equals("966")) {
				country = "Saudi Arabia";
			} else if (country.equals("967")) {
				country = "Yemen";
			} else if (country.equals("968")) {
				country = "Oman";
			} else if (country.equals("970")) {
				country = "Palestine";
			} else if (country.equals("971")) {
				country = "United Arab Emirates";
			} else if (country.equals("972")) {
				country = "Israel";
			} else if (country.equals("973")) {
				country = "Bahrain";
			} else if (country.equals("974")) {
				country = "Qatar";
			} else if (country.equals("975")) {
				country = "Bhutan";
			} else if (country.equals("976")) {
				country = "Mongolia";
			} else if (country.equals("977")) {
				country = "Nepal";
			} else if (country.equals("98")) {
				country = "Iran";
			} else if (country.equals("992")) {
				country = "Tajikistan";
			} else if (country.equals("993")) {
				country = "Turkmenistan";
			} else if (country.equals("994")) {
				country = "Azerbaijan";
			} else if (country.equals("995")) {
				country = "Georgia";
			} else if (country.equals("996")) {
				country = "Kyrgyzstan";
			} else if (country.equals("998")) {
				country = "Uzbekistan";
			} else if (country.equals("7")) {
				country = "Russia";
			} else if (country.equals("81")) {
				country = "Japan";
			} else if (country.equals("82")) {
				country = "South Korea";
			} else if (country.equals("84")) {
				country = "Vietnam";
			} else if (country.equals("86")) {
				country = "China";
			} else if (country.equals("850")) {
				country = "North Korea";
			} else if (country.equals("852")) {
				country = "Hong Kong";
			} else if (country.equals("853")) {
				country = "Macau";
			} else if (country.equals("855")) {
				country = "Cambodia";
			} else if (country.equals("856")) {
				country = "Laos";
			} else if (country.equals("886")) {
				country = "Taiwan";
			} else if (country.equals("60")) {
				country = "Malaysia";
			} else if (country.equals("61")) {
				country = "Australia";
			} else if (country.equals("62")) {
				country = "Indonesia";
			} else if (country.equals("63")) {
				country = "Philippines";
			} else if (country.equals("64")) {
				country = "New Zealand";
			} else if (country.equals("65")) {
				country = "Singapore";
			} else if (country.equals("66")) {
				country = "Thailand";
			} else if (country.equals("670")) {
				country = "East Timor";
			} else if (country.equals("673")) {
				country = "Brunei";
			} else if (country.equals("674")) {
				country = "Nauru";
			} else if (country.equals("675")) {
				country = "Papua New Guinea";
			} else if (country.equals("676")) {
				country = "Tonga";
			} else if (country.equals("677")) {
				country = "Solomon Islands";
			} else if (country.equals("678")) {
				country = "Vanuatu";
			} else if (country.equals("679")) {
				country = "Fiji";
			} else if (country.equals("680")) {
				country = "Palau";
			} else if (country.equals("681")) {
				country = "Wallis and Futuna";
			} else if (country.equals("682")) {
				country = "Cook Islands";
			} else if (country.equals("683")) {
				country = "Niue";
			} else if (country.equals("685")) {
				country = "Samoa";
			} else if (country.equals("686")) {
				country = "Kiribati";
			} else if (country.equals("687")) {
				country = "New Caledonia";
			} else if (country.equals("688")) {
				country = "Tuvalu";
			} else if (country.equals("689")) {
				country = "French Polynesia";
			} else if (country.equals("690")) {
				country = "Tokelau";
			} else if (country.equals("691")) {
				country = "Federated States of Micronesia";
			} else if (country.equals("692")) {
				country = "Marshall Islands";
			} else if (country.equals("501")) {
				country = "Belize";
			} else if (country.equals("502")) {
				country = "Guatemala";
			} else if (country.equals("503")) {
				country = "El Salvador";
			} else if (country.equals("504")) {
				country = "Honduras";
			} else if (country.equals("505")) {
				country = "Nicaragua";
			} else if (country.equals("506")) {
				country = "Costa Rica";
			} else if (country.equals("507")) {
				country = "Panama";
			} else if (country.equals("508")) {
				country = "Saint-Pierre and Miquelon";
			} else if (country.equals("509")) {
				country = "Haiti";
			} else if (country.equals("51")) {
				country = "Peru";
			} else if (country.equals("52")) {
				country = "Mexico";
			} else if (country.equals("53")) {
				country = "Cuba";
			} else if (country.equals("54")) {
				country = "Argentina";
			} else if (country.equals("55")) {
				country = "Brazil";
			} else if (country.equals("56")) {
				country = "Chile";
			} else if (country.equals("57")) {
				country = "Colombia";
			} else if (country.equals("58")) {
				country = "Venezuela";
			} else if (country.equals("590")) {
				country = "Guadeloupe";
			} else if (country.equals("591")) {
				country = "Bolivia";
			} else if (country.equals("592")) {
				country = "Guyana";
			} else if (country.equals("593")) {
				country = "Ecuador";
			} else if (country.equals("594")) {
				country = "French Guiana";
			} else if (country.equals("595")) {
				country = "Paraguay";
			} else if (country.equals("596")) {
				country = "Martinique";
			} else if (country.equals("597")) {
				country = "Suriname";
			} else if (country.equals("598")) {
				country = "Uruguay";
			} else if (country.equals("599")) {
				country = "Netherlands Antilles";
			} else if (country.equals("590")) {
				country = "Guadeloupe";
			} else if (country.equals("30")) {
				country = "Greece";
			} else if (country.equals("31")) {
				country = "Netherlands";
			} else if (country.equals("32")) {
				country = "Belgium";
			} else if (country.equals("33")) {
				country = "France";
			} else if (country.equals("34")) {
				country = "Spain";
			} else if (country.equals("350")) {
				country = "Gibraltar";
			} else if (country.equals("351")) {
				country = "Portugal";
			} else if (country.equals("352")) {
				country = "Luxembourg";
			} else if (country.equals("353")) {
				country = "Ireland";
			} else if (country.equals("354")) {
				country = "Iceland";
			} else if (country.equals("355")) {
				country = "Albania";
			} else if (country.equals("356")) {
				country = "Malta";
			} else if (country.equals("357")) {
				country = "Cyprus";
			} else if (country.equals("358")) {
				country = "Finland";
			} else if (country.equals("359")) {
				country = "Bulgaria";
			} else if (country.equals("36")) {
				country = "Hungary";
			} else if (country.equals("370")) {
				country = "Lithuania";
			} else if (country.equals("371")) {
				country = "Latvia";
			} else if (country.equals("372")) {
				country = "Estonia";
			} else if (country.equals("373")) {
				country = "Moldova";
			} else if (country.equals("374")) {
				country = "Armenia";
			} else if (country.equals("375")) {
				country = "Belarus";
			} else if (country.equals("376")) {
				country = "Andorra";
			} else if (country.equals("377")) {
				country = "Monaco";
			} else if (country.equals("378")) {
				country = "San Marino";
			} else if (country.equals("379")) {
				country = "Vatican City";
			} else if (country.equals("38")) {
				country = "Socialist Federal";
			} else if (country.equals("380")) {
				country = "Ukraine";
			} else if (country.equals("381")) {
				country = "Serbia";
			} else if (country.equals("382")) {
				country = "Montenegro";
			} else if (country.equals("383")) {
				country = "Kosovo";
			} else if (country.equals("385")) {
				country = "Croatia";
			} else if (country.equals("386")) {
				country = "Slovenia";
			} else if (country.equals("387")) {
				country = "Bosnia/Herzegovina";
			} else if (country.equals("389")) {
				country = "Macedonia";
			} else if (country.equals("39")) {
				country = "Italy";
			} else if (country.equals("40")) {
				country = "Romania";
			} else if (country.equals("41")) {
				country = "Switzerland";
			} else if (country.equals("420")) {
				country = "Czech Republic";
			} else if (country.equals("421")) {
				country = "Slovakia";
			} else if (country.equals("423")) {
				country = "Liechtenstein";
			} else if (country.equals("43")) {
				country = "Austria";
			} else if (country.equals("44")) {
				country = "United Kingdom";
			} else if (country.equals("45")) {
				country = "Denmark";
			} else if (country.equals("46")) {
				country = "Sweden";
			} else if (country.equals("47")) {
				country = "Norway";
			} else if (country.equals("48")) {
				country = "Poland";
			} else if (country.equals("49")) {
				country = "Germany";
			} else if (country.equals("20")) {
				country = "Egypt";
			} else if (country.equals("211")) {
				country = "South Sudan";
			} else if (country.equals("212")) {
				country = "Morocco";
			} else if (country.equals("213")) {
				country = "Algeria";
			} else if (country.equals("216")) {
				country = "Tunisia";
			} else if (country.equals("218")) {
				country = "Libya";
			} else if (country.equals("220")) {
				country = "Gambia";
			} else if (country.equals("221")) {
				country = "Senegal";
			} else if (country.equals("222")) {
				country = "Mauritania";
			} else if (country.equals("223")) {
				country = "Mali";
			} else if (country.equals("224")) {
				country = "Guinea";
			} else if (country.equals("225")) {
				country = "Ivory Coast";
			} else if (country.equals("226")) {
				country = "Burkina Faso";
			} else if (country.equals("227")) {
				country = "Niger";
			} else if (country.equals("228")) {
				country = "Togo";
			} else if (country.equals("229")) {
				country = "Benin";
			} else if (country.equals("230")) {
				country = "Mauritius";
			} else if (country.equals("231")) {
				country = "Liberia";
			} else if (country.equals("232")) {
				country = "Sierra Leone";
			} else if (country.equals("233")) {
				country = "Ghana";
			} else if (country.equals("234")) {
				country = "Nigeria";
			} else if (country.equals("235")) {
				country = "Chad";
			} else if (country.equals("236")) {
				country = "Central African Republic";
			} else if (country.equals("237")) {
				country = "Cameroon";
			} else if (country.equals("238")) {
				country = "Cape Verde";
			} else if (country.equals("239")) {
				country = "Sao Tome And Principe";
			} else if (country.equals("240")) {
				country = "Equatoria Guinea";
			} else if (country.equals("241")) {
				country = "Gabon";
			} else if (country.equals("242")) {
				country = "Republic of the Congo";
			} else if (country.equals("243")) {
				country = "Democratic Republic of the Congo";
			} else if (country.equals("244")) {
				country = "Angola";
			} else if (country.equals("245")) {
				country = "Guinea-Bissau";
			} else if (country.equals("246")) {
				country = "British Indian Ocean Territory";
			} else if (country.equals("247")) {
				country = "Ascension Island";
			} else if (country.equals("248")) {
				country = "Seychelles";
			} else if (country.equals("249")) {
				country = "Sudan";
			} else if (country.equals("250")) {
				country = "Rwanda";
			} else if (country.equals("251")) {
				country = "Ethiopia";
			} else if (country.equals("252")) {
				country = "Somalia";
			} else if (country.equals("253")) {
				country = "Djibouti";
			} else if (country.equals("254")) {
				country = "Kenya";
			} else if (country.equals("255")) {
				country = "Tanzania";
			} else if (country.equals("256")) {
				country = "Uganda";
			} else if (country.equals("257")) {
				country = "Burundi";
			} else if (country.equals("258")) {
				country = "Mozambique";
			} else if (country.equals("260")) {
				country = "Zambia";
			} else if (country.equals("261")) {
				country = "Madagascar";
			} else if (country.equals("262")) {
				country = "Reunion";
			} else if (country.equals("263")) {
				country = "Zimbabwe";
			} else if (country.equals("264")) {
				country = "Namibia";
			} else if (country.equals("265")) {
				country = "Malawi";
			} else if (country.equals("266")) {
				country = "Lesotho";
			} else if (country.equals("267")) {
				country = "Botswana";
			} else if (country.equals("268")) {
				country = "Swaziland";
			} else if (country.equals("269")) {
				country = "Comoros";
			} else if (country.equals("27")) {
				country = "South Africa";
			} else if (country.equals("290")) {
				country = "Saint Helena";
			} else if (country.equals("291")) {
				country = "Eritrea";
			} else if (country.equals("297")) {
				country = "Aruba";
			} else if (country.equals("298")) {
				country = "Faroe Islands";
			} else if (country.equals("299")) {
				country = "Greenland";
			} else {
				country = "Other";
			}

		} catch (NumberParseException e) {
			// Only the stack trace is printed; country keeps its empty start value, and the row is
			// still filled and returned below.
			e.printStackTrace();
		}
		// Despite the view's id, this view receives the country name. On a recycled row it
		// overwrites whatever country the previous entry showed, including with an empty string
		// after a parse failure.
		TextView text2 = (TextView) view.findViewById(R.id.tv_phone_number);
		text2.setText(country);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * Builds a fresh ContactManager on each call and replaces the shared list with what
	 * getAllContacts() returns. Nothing here calls notifyDataSetChanged(), so a list already on
	 * screen shows the new rows only once that is called.
	 */
	public void populateList() {
		ContactManager mgr = new ContactManager();
		// Assigns the returned list directly, so a null result makes getCount() report zero.
		_entries = mgr.getAllContacts();
	}
}
