/*
 * Lists call-log entries in an Android list view, one row per entry, each showing a name, the
 * phone number, a call type and a country name worked out from the number. populateList loads
 * entries from CallLogManager into a static list that every instance of this adapter shares. The
 * list view then calls getCount, getItem, getItemId and getView to build its rows. getView parses
 * each number with libphonenumber, taking Pakistan as the region for numbers written without an
 * international prefix, and turns the resulting calling code into a name through a chain of string
 * comparisons. The constructor has to run before any row is drawn, since it fetches the inflater
 * that getView uses, and it also empties the shared list.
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

/**
 * Serves as the data source for an AdapterView and is also an item-click listener, though the
 * click handler does nothing. Rows come from CallLogsListEntry objects held in the static _entries
 * list, not in instance state. What one instance shows therefore depends on the last constructor
 * or populateList call made by any instance.
 */
public class ShowCallLogsController extends BaseAdapter implements
        AdapterView.OnItemClickListener {

    /**
     * Fetched once in the constructor from the fragment's activity and used only in getView to
     * inflate new rows; recycled rows skip it.
     */
    private final LayoutInflater _inflater;

    /**
     * Static, so it is shared by every instance and reachable from other classes. Each constructor
     * call replaces it with an empty list, and each successful populateList call replaces it with
     * a fresh result, so this class swaps the list rather than filling it in place. getCount
     * treats null as empty, while getItem and getView index it directly.
     */
    public static ArrayList<CallLogsListEntry> _entries;
    /**
     * Used only by the constructor to reach the hosting activity; nothing else in this class reads
     * it.
     */
    private Fragment _fragment;



    /**
     * The fragment must already be attached to an activity, since getActivity() supplies the
     * system service that yields the inflater. A detached fragment's getActivity() returns null,
     * and construction fails at that point. After construction the adapter has zero rows until
     * populateList runs.
     */
    public ShowCallLogsController (Fragment fragment) {
        this._fragment = fragment;
        // Clears the shared list before the inflater is fetched, so any other adapter instance
        // that still shows the old rows will report a count of zero on its next getCount call.
        _entries = new ArrayList<>();
        _inflater = (LayoutInflater) _fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns the size of the shared list, or 0 when the list is null, which happens if
     * getCallLogs returned null. With three loaded entries, the view asks for rows 0, 1 and 2.
     */
    @Override
    public int getCount() {
        if (_entries != null) {
            return _entries.size();
        }
        return 0;
    }

    /**
     * Hands back the entry itself as an Object; a position outside 0 to size minus one makes
     * ArrayList throw IndexOutOfBoundsException.
     */
    @Override
    public Object getItem(int position) {
        return _entries.get(position);
    }

    /**
     * The row position doubles as its id, so ids follow list order and change when populateList
     * loads a list in a different order.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one row. It reuses convertView when the list passes one and otherwise inflates
     * calllogs_list_item. It then writes the entry's name, a country name derived from its number,
     * the number as stored and its type into four TextViews found by id. The country is the only
     * field that can fail to resolve, and parse errors are caught here so the row is still filled
     * and returned.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false lets the row take the parent's layout
            // parameters while leaving it to the list view to add the row itself.
            convertView = _inflater.inflate(R.layout.calllogs_list_item, parent,
                    false);
        }

        // Read again on every bind, so a row always reflects whatever the shared list holds at
        // that moment.
        CallLogsListEntry entry = _entries.get(position);
        // Each bind looks the four TextViews up by id again; none are kept on the row between
        // calls.
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        tv_name.setText(entry.getName());

        TextView countryView = (TextView) convertView.findViewById(R.id.country);
        // getInstance returns the library's shared PhoneNumberUtil, so fetching it once per row
        // does not rebuild its metadata.
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        // The same raw string is parsed here for the country and then shown unchanged in
        // tv_phone_number further down.
        String number =entry.getPhoneNumber();
        // Emptied first, so a recycled row never shows the previous entry's country.
        countryView.setText("");
        try {
            // The second argument is the default region, used only when the string carries no
            // international prefix. A local number such as 03001234567 is read as Pakistani and
            // yields country code 92, while a string starting with +44 carries its own code and
            // yields 44 whatever the default. A string the library cannot read as a number throws
            // NumberParseException and jumps to the catch below.
            PhoneNumber numberProto = phoneUtil.parse(number, "PK");
            // getCountryCode gives the calling code as an int, for example 92 or 1, without a plus
            // sign.
            int code = numberProto.getCountryCode();
            // Turned into text so it can be matched against the string constants below; for
            // example, 971 becomes "971" and matches the United Arab Emirates branch.
            String countryCode= String.valueOf(code);
            // stays null for country codes without a name
            String countryName = null;
            // Each branch compares the whole string with equals, so one-, two- and three-digit
            // codes never match by prefix: "38" does not match "380", and "1" does not match
            // "1xx". The first equal branch wins, and an unlisted code leaves countryName null.
            if (countryCode.equals("92")) {
                // Listed first. Because the parse above defaults to Pakistan, every number written
                // without an international prefix that parses successfully resolves to this
                // branch.
                countryName="Pakistan";
            }
            else if (countryCode.equals("1")) {
                // Code 1 is shared; the number's region tells Canada from the United States.
                countryName = "CA".equals(phoneUtil.getRegionCodeForNumber(numberProto)) ? "Canada" : "United States";
            }
            else if (countryCode.equals("90")) {
                countryName="Turky";
            }
            else if (countryCode.equals("91")) {
                countryName="India";
            }
            else if (countryCode.equals("93")) {
                countryName="Afghanistan";
            }
            else if (countryCode.equals("94")) {
                countryName="Sri Lanka";
            }
            else if (countryCode.equals("95")) {
                countryName="Myanmar";
            }
            else if (countryCode.equals("960")) {
                countryName="Maldives";
            }
            else if (countryCode.equals("961")) {
                countryName="Lebanon";
            }
            else if (countryCode.equals("962")) {
                countryName="Jordan";
            }
            else if (countryCode.equals("963")) {
                countryName="Syria";
            }
            else if (countryCode.equals("964")) {
                countryName="Iraq";
            }
            else if (countryCode.equals("965")) {
                countryName="Kuwait";
            }
            else if (countryCode.equals("966")) {
                countryName="Saudi Arabia";
            }
            else if (countryCode.equals("967")) {
                countryName="Yemen";
            }
            else if (countryCode.equals("968")) {
                countryName="Oman";
            }
            else if (countryCode.equals("970")) {
                countryName="Palestine";
            }
            else if (countryCode.equals("971")) {
                countryName="United Arab Emirates";
            }
            else if (countryCode.equals("972")) {
                countryName="Israel";
            }
            else if (countryCode.equals("973")) {
                countryName="Bahrain";
            }
            else if (countryCode.equals("974")) {
                countryName="Qatar";
            }
            else if (countryCode.equals("976")) {
                countryName="Mongolia";
            }
            else if (countryCode.equals("977")) {
                countryName="Nepal";
            }
            else if (countryCode.equals("98")) {
                countryName="Iran";
            }
            else if (countryCode.equals("992")) {
                countryName="Tajikistan";
            }
            else if (countryCode.equals("993")) {
                countryName="Turkmenistan";
            }
            else if (countryCode.equals("994")) {
                countryName="Azerbaijan";
            }
            else if (countryCode.equals("995")) {
                countryName="Georgia";
            }
            else if (countryCode.equals("996")) {
                countryName="Kyrgyzstan";
            }
            else if (countryCode.equals("998")) {
                countryName="Uzbekistan";
            }
            else if (countryCode.equals("7")) {
                // Only code 1 consults the parsed number's region. Code 7, like every other code,
                // maps to one fixed name, so any number with code 7 shows Russia.
                countryName="Russia";
            }
            else if (countryCode.equals("81")) {
                countryName="Japan";
            }
            else if (countryCode.equals("82")) {
                countryName="South Korea";
            }
            else if (countryCode.equals("84")) {
                countryName="Vietnam";
            }
            else if (countryCode.equals("86")) {
                countryName="China";
            }
            else if (countryCode.equals("850")) {
                countryName="North Korea";
            }
            else if (countryCode.equals("852")) {
                countryName="Hong Kong";
            }
            else if (countryCode.equals("853")) {
                countryName="Macau";
            }
            else if (countryCode.equals("855")) {
                countryName="Cambodia";
            }
            else if (countryCode.equals("856")) {
                countryName="Laos";
            }
            else if (countryCode.equals("886")) {
                countryName="Taiwan";
            }
            else if (countryCode.equals("60")) {
                countryName="Malaysia";
            }
            else if (countryCode.equals("61")) {
                countryName="Australia";
            }
            else if (countryCode.equals("62")) {
                countryName="Indonesia";
            }
            else if (countryCode.equals("63")) {
                countryName="Philippines";
            }
            else if (countryCode.equals("64")) {
                countryName="New Zealand";
            }
            else if (countryCode.equals("65")) {
                countryName="Singapore";
            }
            else if (countryCode.equals("66")) {
                countryName="Thailand";
            }
            else  if (countryCode.equals("670")) {
                countryName="East Timor";
            }
            else  if (countryCode.equals("673")) {
                countryName="Brunei";
            }
            else  if (countryCode.equals("674")) {
                countryName="Nauru";
            }
            else  if (countryCode.equals("675")) {
                countryName="Papua New Guinea";
            }
            else  if (countryCode.equals("676")) {
                countryName="Tonga";
            }
            else  if (countryCode.equals("677")) {
                countryName="Solomon Islands";
            }
            else  if (countryCode.equals("678")) {
                countryName="Vanuatu";
            }
            else  if (countryCode.equals("679")) {
                countryName="Fiji";
            }
            else  if (countryCode.equals("680")) {
                countryName="Palau";
            }
            else  if (countryCode.equals("681")) {
                countryName="Wallis and Futuna";
            }
            else  if (countryCode.equals("682")) {
                countryName="Cook Islands";
            }
            else  if (countryCode.equals("683")) {
                countryName="Niue";
            }
            else  if (countryCode.equals("685")) {
                countryName="Samoa";
            }
            else  if (countryCode.equals("686")) {
                countryName="Kiribati";
            }
            else  if (countryCode.equals("687")) {
                countryName="New Caledonia";
            }
            else  if (countryCode.equals("688")) {
                countryName="Tuvalu";
            }
            else  if (countryCode.equals("689")) {
                countryName="French Polynesia";
            }
            else  if (countryCode.equals("690")) {
                countryName="Tokelau";
            }
            else  if (countryCode.equals("691")) {
                countryName="Federated States of Micronesia";
            }
            else  if (countryCode.equals("692")) {
                countryName="Marshall Islands";
            }
            else if (countryCode.equals("501")) {
                countryName="Belize";
             }
            else if (countryCode.equals("502")) {
                countryName="Guatemala";
            }
            else if (countryCode.equals("503")) {
                countryName="El Salvador";
            }
            else if (countryCode.equals("504")) {
                countryName="Honduras";
            }
            else if (countryCode.equals("505")) {
                countryName="Nicaragua";
            }
            else if (countryCode.equals("506")) {
                countryName="Costa Rica";
            }
            else if (countryCode.equals("507")) {
                countryName="Panama";
            }
            else if (countryCode.equals("508")) {
                countryName="Saint-Pierre and Miquelon";
            }
            else if (countryCode.equals("509")) {
                countryName="Haiti";
            }
            else if (countryCode.equals("51")) {
                countryName="Peru";
            }
            else if (countryCode.equals("52")) {
                countryName="Mexico";
            }
            else if (countryCode.equals("53")) {
                countryName="Cuba";
            }
            else if (countryCode.equals("54")) {
                countryName="Argentina";
            }
            else if (countryCode.equals("55")) {
                countryName="Brazil";
            }
            else if (countryCode.equals("56")) {
                countryName="Chile";
            }
            else if (countryCode.equals("57")) {
                countryName="Colombia";
            }
            else if (countryCode.equals("58")) {
                countryName="Venezuela";
            }
            else if (countryCode.equals("590")) {
                countryName="Guadeloupe";
            }
            else if (countryCode.equals("591")) {
                countryName="Bolivia";
            }
            else if (countryCode.equals("592")) {
                countryName="Guyana";
            }
            else if (countryCode.equals("593")) {
                countryName="Ecuador";
            }
            else if (countryCode.equals("594")) {
                countryName="French Guiana";
            }
            else if (countryCode.equals("595")) {
                countryName="Paraguay";
            }
            else if (countryCode.equals("596")) {
                countryName="Martinique";
            }
            else if (countryCode.equals("597")) {
                countryName="Suriname";
            }
            else if (countryCode.equals("598")) {
                countryName="Uruguay";
            }
            else if (countryCode.equals("599")) {
                countryName="Netherlands Antilles";
            }
            else if (countryCode.equals("590")) {
                countryName="Guadeloupe";
            }
            else if (countryCode.equals("30")) {
                countryName="Greece";
            }
            else if (countryCode.equals("31")) {
                countryName="Netherlands";
            }
            else if (countryCode.equals("32")) {
                countryName="Belgium";
            }
            else if (countryCode.equals("33")) {
                countryName="France";
            }
            else if (countryCode.equals("34")) {
                countryName="Spain";
            }
            else if (countryCode.equals("350")) {
                countryName="Gibraltar";
            }
            else if (countryCode.equals("351")) {
                countryName="Portugal";
            }
            else if (countryCode.equals("352")) {
                countryName="Luxembourg";
            }
            else if (countryCode.equals("353")) {
                countryName="Ireland";
            }
            else if (countryCode.equals("354")) {
                countryName="Iceland";
            }
            else if (countryCode.equals("355")) {
                countryName="Albania";
            }
            else if (countryCode.equals("356")) {
                countryName="Malta";
            }
            else if (countryCode.equals("357")) {
                countryName="Cyprus";
            }
            else if (countryCode.equals("358")) {
                countryName="Finland";
            }
            else if (countryCode.equals("359")) {
                countryName="Bulgaria";
            }
            else if (countryCode.equals("36")) {
                countryName="Hungary";
            }
            else if (countryCode.equals("370")) {
                countryName="Lithuania";
            }
            else if (countryCode.equals("371")) {
                countryName="Latvia";
            }
            else if (countryCode.equals("372")) {
                countryName="Estonia";
            }
            else if (countryCode.equals("373")) {
                countryName="Moldova";
            }
            else if (countryCode.equals("374")) {
                countryName="Armenia";
            }
            else if (countryCode.equals("375")) {
                countryName="Belarus";
            }
            else if (countryCode.equals("376")) {
                countryName="Andorra";
            }
            else if (countryCode.equals("377")) {
                countryName="Monaco";
            }
            else if (countryCode.equals("378")) {
                countryName="San Marino";
            }
            else if (countryCode.equals("379")) {
                countryName="Vatican City";
            }
            else if (countryCode.equals("38")) {
                countryName="Socialist Federal";
            }
            else if (countryCode.equals("380")) {
                countryName="Ukraine";
            }
            else if (countryCode.equals("381")) {
                countryName="Serbia";
            }
            else if (countryCode.equals("382")) {
                countryName="Montenegro";
            }
            else if (countryCode.equals("383")) {
                countryName="Kosovo";
            }
            else if (countryCode.equals("385")) {
                countryName="Croatia";
            }
            else if (countryCode.equals("386")) {
                countryName="Slovenia";
            }
            else if (countryCode.equals("387")) {
                countryName="Bosnia/Herzegovina";
            }
            else if (countryCode.equals("389")) {
                countryName="Macedonia";
            }
            else if (countryCode.equals("39")) {
                countryName="Italy";
            }
            else if (countryCode.equals("40")) {
                countryName="Romania";
            }
            else if (countryCode.equals("41")) {
                countryName="Switzerland";
            }
            else if (countryCode.equals("420")) {
                countryName="Czech Republic";
            }
            else if (countryCode.equals("421")) {
                countryName="Slovakia";
            }
            else if (countryCode.equals("423")) {
                countryName="Liechtenstein";
            }
            else if (countryCode.equals("43")) {
                countryName="Austria";
            }
            else if (countryCode.equals("44")) {
                // A number written as +44 followed by a national number parses to country code 44
                // and ends here, independent of the Pakistani default region.
                countryName="United Kingdom";
            }
            else if (countryCode.equals("45")) {
                countryName="Denmark";
            }
            else if (countryCode.equals("46")) {
                countryName="Sweden";
            }
            else if (countryCode.equals("47")) {
                countryName="Norway";
            }
            else if (countryCode.equals("48")) {
                countryName="Poland";
            }
            else if (countryCode.equals("49")) {
                countryName="Germany";
            }
            else if (countryCode.equals("20")) {
                countryName="Egypt";
            }
            else if (countryCode.equals("211")) {
                countryName="South Sudan";
            }
            else if (countryCode.equals("212")) {
                countryName="Morocco";
            }
            else if (countryCode.equals("213")) {
                countryName="Algeria";
            }
            else if (countryCode.equals("216")) {
                countryName="Tunisia";
            }
            else if (countryCode.equals("218")) {
                countryName="Libya";
            }
            else if (countryCode.equals("220")) {
                countryName="Gambia";
            }
            else if (countryCode.equals("221")) {
                countryName="Senegal";
            }
            else if (countryCode.equals("222")) {
                countryName="Mauritania";
            }
            else if (countryCode.equals("223")) {
                countryName="Mali";
            }
            else if (countryCode.equals("224")) {
                countryName="Guinea";
            }
            else if (countryCode.equals("225")) {
                countryName="Ivory Coast";
            }
            else if (countryCode.equals("226")) {
                countryName="Burkina Faso";

                }
            else if (countryCode.equals("227")) {
                countryName="Niger";
            }
            else if (countryCode.equals("228")) {
                countryName="Togo";
            }
            else if (countryCode.equals("229")) {
                countryName="Benin";
            }
            else if (countryCode.equals("230")) {
                countryName="Mauritius";
            }
            else if (countryCode.equals("231")) {
                countryName="Liberia";
            }
            else if (countryCode.equals("232")) {
                countryName="Sierra Leone";
            }
            else if (countryCode.equals("233")) {
                countryName="Ghana";
            }
            else if (countryCode.equals("234")) {
                countryName="Nigeria";
            }
            else if (countryCode.equals("235")) {
                countryName="Chad";
            }
            else if (countryCode.equals("236")) {
                countryName="Central African Republic";
            }
            else if (countryCode.equals("237")) {
                countryName="Cameroon";
            }
            else if (countryCode.equals("238")) {
                countryName="Cape Verde";
            }
            else if (countryCode.equals("239")) {
                countryName="Sao Tome And Principe";
            }
            else if (countryCode.equals("240")) {
                countryName="Equatoria Guinea";
            }
            else if (countryCode.equals("241")) {
                countryName="Gabon";
            }
            else if (countryCode.equals("242")) {
                countryName="Republic of the Congo";
            }
            else if (countryCode.equals("243")) {
                countryName="Democratic Republic of the Congo";
            }
            else if (countryCode.equals("244")) {
                countryName="Angola";
            }
            else if (countryCode.equals("245")) {
                countryName="Guinea-Bissau";
            }
            else if (countryCode.equals("246")) {
                countryName="British Indian Ocean Territory";
            }
            else if (countryCode.equals("247")) {
                countryName="Ascension Island";
            }
            else if (countryCode.equals("248")) {
                countryName="Seychelles";
            }
            else if (countryCode.equals("249")) {
                countryName="Sudan";
            }
            else if (countryCode.equals("250")) {
                countryName="Rwanda";
            }
            else if (countryCode.equals("251")) {
                countryName="Ethiopia";
            }
            else if (countryCode.equals("252")) {
                countryName="Somalia";
            }
            else if (countryCode.equals("253")) {
                countryName="Djibouti";
            }
            else if (countryCode.equals("254")) {
                countryName="Kenya";
            }
            else if (countryCode.equals("255")) {
                countryName="Tanzania";
            }
            else if (countryCode.equals("256")) {
                countryName="Uganda";
            }
            else if (countryCode.equals("257")) {
                countryName="Burundi";
            }
            else if (countryCode.equals("258")) {
                countryName="Mozambique";
            }
            else if (countryCode.equals("260")) {
                countryName="Zambia";
            }
            else if (countryCode.equals("261")) {
                countryName="Madagascar";
            }
            else if (countryCode.equals("262")) {
                countryName="Reunion";
            }
            else if (countryCode.equals("263")) {
                countryName="Zimbabwe";
            }
            else if (countryCode.equals("264")) {
                countryName="Namibia";
            }
            else if (countryCode.equals("265")) {
                countryName="Malawi";
            }
            else if (countryCode.equals("266")) {
                countryName="Lesotho";
            }
            else if (countryCode.equals("267")) {
                countryName="Botswana";
            }
            else if (countryCode.equals("268")) {
                countryName="Swaziland";
            }
            else if (countryCode.equals("269")) {
                countryName="Comoros";
            }
            else if (countryCode.equals("27")) {
                countryName="South Africa";
            }
            else if (countryCode.equals("290")) {
                countryName="Saint Helena";
            }
            else if (countryCode.equals("291")) {
                countryName="Eritrea";
            }
            else if (countryCode.equals("297")) {
                countryName="Aruba";
            }
            else if (countryCode.equals("298")) {
                countryName="Faroe Islands";
            }
            else if (countryCode.equals("299")) {
                countryName="Greenland";
            }

            // unknown country codes leave the field empty
            if (countryName != null) {
                countryView.setText(countryName);
            }

        } catch (NumberParseException e) {
            // A number that cannot be parsed only logs the stack trace. Name, number and type are
            // still filled in below, and the country field stays empty.
            e.printStackTrace();
        }

        // Shows the number exactly as the entry holds it, not a formatted form of the parsed
        // PhoneNumber, so it appears with or without a prefix just as stored.
        TextView tv_phone_number = (TextView) convertView.findViewById(R.id.tv_phone_number);
        tv_phone_number.setText(entry.getPhoneNumber());

        // The type text comes straight from the entry's getType and is not interpreted here.
        TextView type = (TextView) convertView.findViewById(R.id.type);
        type.setText(entry.getType());

        // Returns the recycled or newly inflated view; the list view keeps it and may pass it back
        // as convertView for another position.
        return convertView;
    }

    /**
     * Does nothing, so a list that registers this adapter as its click listener gets no reaction
     * to taps.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }



    /**
     * Replaces the shared list with the result of CallLogManager.getCallLogs, on the calling
     * thread. It does not call notifyDataSetChanged, so a list already on screen keeps its old
     * rows until it is told the data changed.
     */
    public void populateList() {

        // Catching Throwable keeps any exception or error from the load away from the caller. The
        // stack trace is printed, and the previous list, which is empty right after construction,
        // stays in place.
        try {

            // The assignment happens only after getCallLogs returns, so a throw leaves _entries
            // untouched. A null return is stored as is, and getCount then reports zero rows.
            _entries = new CallLogManager().getCallLogs();

        }catch (Throwable e)
        { e.printStackTrace(); }
    }
}
