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
 * List adapter over the call-log entries held in the static _entries list; it also registers as
 * the item click listener, but a click does nothing.
 */
public class ShowCallLogsController extends BaseAdapter implements
        AdapterView.OnItemClickListener {

    private final LayoutInflater _inflater;

    /**
     * Static, so every instance of this adapter reads and writes the same list. Constructing a new
     * controller or calling populateList on any instance replaces the entries for all of them.
     */
    public static ArrayList<CallLogsListEntry> _entries;
    private Fragment _fragment;



    /**
     * The fragment must already be attached to an activity: getActivity() is dereferenced right
     * away to fetch the inflater, so a detached fragment throws here.
     */
    public ShowCallLogsController (Fragment fragment) {
        this._fragment = fragment;
        // Starts from an empty list, so the adapter reports zero rows until populateList runs, and
        // any entries loaded earlier through another instance are dropped.
        _entries = new ArrayList<>();
        _inflater = (LayoutInflater) _fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // populateList can replace the list with whatever the call-log manager returns, so a null
        // list counts as zero rows.
        if (_entries != null) {
            return _entries.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions come from the framework and stay below getCount(), so they index straight into
        // the list.
        return _entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids identify rows only until the list is repopulated.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; a reused row keeps its old text until
        // each field below is set again.
        if (convertView == null) {
            convertView = _inflater.inflate(R.layout.calllogs_list_item, parent,
                    false);
        }

        CallLogsListEntry entry = _entries.get(position);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        tv_name.setText(entry.getName());

        TextView Country = (TextView) convertView.findViewById(R.id.country);
        // getInstance returns one shared PhoneNumberUtil, so fetching it per row costs no new
        // metadata load.
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String number =entry.getPhoneNumber();
        // Emptied first, so a recycled row never shows the previous entry's country.
        Country.setText("");
        try {
            // "PK" is the default region, used only when the number has no leading '+'. A local
            // form such as "03001234567" is read as a Pakistani number and gives country code 92.
            // "+441632960000" carries its own code and gives 44 whatever the default region is.
            PhoneNumber numberProto = phoneUtil.parse(number, "PK");
            int code = numberProto.getCountryCode();
            // The numeric country code is matched as text, e.g. 44 becomes "44".
            String t= String.valueOf(code);
            // stays null for country codes without a name
            String now = null;
            // Each branch compares the whole string with equals, so one-, two- and three-digit
            // codes never match by prefix: "38" does not match "380", and "1" does not match
            // "1xx". The first equal branch wins, and a code with no branch leaves now null.
            if (t.equals("92")) {
                now="Pakistan";
            }
            else if (t.equals("1")) {
                // Code 1 is shared; the number's region tells Canada from the United States.
                now = "CA".equals(phoneUtil.getRegionCodeForNumber(numberProto)) ? "Canada" : "United States";
            }
            else if (t.equals("90")) {
                now="Turky";
            }
            else if (t.equals("91")) {
                now="India";
            }
            else if (t.equals("93")) {
                now="Afghanistan";
            }
            else if (t.equals("94")) {
                now="Sri Lanka";
            }
            else if (t.equals("95")) {
                now="Myanmar";
            }
            else if (t.equals("960")) {
                now="Maldives";
            }
            else if (t.equals("961")) {
                now="Lebanon";
            }
            else if (t.equals("962")) {
                now="Jordan";
            }
            else if (t.equals("963")) {
                now="Syria";
            }
            else if (t.equals("964")) {
                now="Iraq";
            }
            else if (t.equals("965")) {
                now="Kuwait";
            }
            else if (t.equals("966")) {
                now="Saudi Arabia";
            }
            else if (t.equals("967")) {
                now="Yemen";
            }
            else if (t.equals("968")) {
                now="Oman";
            }
            else if (t.equals("970")) {
                now="Palestine";
            }
            else if (t.equals("971")) {
                now="United Arab Emirates";
            }
            else if (t.equals("972")) {
                now="Israel";
            }
            else if (t.equals("973")) {
                now="Bahrain";
            }
            else if (t.equals("974")) {
                now="Qatar";
            }
            else if (t.equals("976")) {
                now="Mongolia";
            }
            else if (t.equals("977")) {
                now="Nepal";
            }
            else if (t.equals("98")) {
                now="Iran";
            }
            else if (t.equals("992")) {
                now="Tajikistan";
            }
            else if (t.equals("993")) {
                now="Turkmenistan";
            }
            else if (t.equals("994")) {
                now="Azerbaijan";
            }
            else if (t.equals("995")) {
                now="Georgia";
            }
            else if (t.equals("996")) {
                now="Kyrgyzstan";
            }
            else if (t.equals("998")) {
                now="Uzbekistan";
            }
            else if (t.equals("7")) {
                now="Russia";
            }
            else if (t.equals("81")) {
                now="Japan";
            }
            else if (t.equals("82")) {
                now="South Korea";
            }
            else if (t.equals("84")) {
                now="Vietnam";
            }
            else if (t.equals("86")) {
                now="China";
            }
            else if (t.equals("850")) {
                now="North Korea";
            }
            else if (t.equals("852")) {
                now="Hong Kong";
            }
            else if (t.equals("853")) {
                now="Macau";
            }
            else if (t.equals("855")) {
                now="Cambodia";
            }
            else if (t.equals("856")) {
                now="Laos";
            }
            else if (t.equals("886")) {
                now="Taiwan";
            }
            else if (t.equals("60")) {
                now="Malaysia";
            }
            else if (t.equals("61")) {
                now="Australia";
            }
            else if (t.equals("62")) {
                now="Indonesia";
            }
            else if (t.equals("63")) {
                now="Philippines";
            }
            else if (t.equals("64")) {
                now="New Zealand";
            }
            else if (t.equals("65")) {
                now="Singapore";
            }
            else if (t.equals("66")) {
                now="Thailand";
            }
            else  if (t.equals("670")) {
                now="East Timor";
            }
            else  if (t.equals("673")) {
                now="Brunei";
            }
            else  if (t.equals("674")) {
                now="Nauru";
            }
            else  if (t.equals("675")) {
                now="Papua New Guinea";
            }
            else  if (t.equals("676")) {
                now="Tonga";
            }
            else  if (t.equals("677")) {
                now="Solomon Islands";
            }
            else  if (t.equals("678")) {
                now="Vanuatu";
            }
            else  if (t.equals("679")) {
                now="Fiji";
            }
            else  if (t.equals("680")) {
                now="Palau";
            }
            else  if (t.equals("681")) {
                now="Wallis and Futuna";
            }
            else  if (t.equals("682")) {
                now="Cook Islands";
            }
            else  if (t.equals("683")) {
                now="Niue";
            }
            else  if (t.equals("685")) {
                now="Samoa";
            }
            else  if (t.equals("686")) {
                now="Kiribati";
            }
            else  if (t.equals("687")) {
                now="New Caledonia";
            }
            else  if (t.equals("688")) {
                now="Tuvalu";
            }
            else  if (t.equals("689")) {
                now="French Polynesia";
            }
            else  if (t.equals("690")) {
                now="Tokelau";
            }
            else  if (t.equals("691")) {
                now="Federated States of Micronesia";
            }
            else  if (t.equals("692")) {
                now="Marshall Islands";
            }
            else if (t.equals("501")) {
                now="Belize";
             }
            else if (t.equals("502")) {
                now="Guatemala";
            }
            else if (t.equals("503")) {
                now="El Salvador";
            }
            else if (t.equals("504")) {
                now="Honduras";
            }
            else if (t.equals("505")) {
                now="Nicaragua";
            }
            else if (t.equals("506")) {
                now="Costa Rica";
            }
            else if (t.equals("507")) {
                now="Panama";
            }
            else if (t.equals("508")) {
                now="Saint-Pierre and Miquelon";
            }
            else if (t.equals("509")) {
                now="Haiti";
            }
            else if (t.equals("51")) {
                now="Peru";
            }
            else if (t.equals("52")) {
                now="Mexico";
            }
            else if (t.equals("53")) {
                now="Cuba";
            }
            else if (t.equals("54")) {
                now="Argentina";
            }
            else if (t.equals("55")) {
                now="Brazil";
            }
            else if (t.equals("56")) {
                now="Chile";
            }
            else if (t.equals("57")) {
                now="Colombia";
            }
            else if (t.equals("58")) {
                now="Venezuela";
            }
            else if (t.equals("590")) {
                now="Guadeloupe";
            }
            else if (t.equals("591")) {
                now="Bolivia";
            }
            else if (t.equals("592")) {
                now="Guyana";
            }
            else if (t.equals("593")) {
                now="Ecuador";
            }
            else if (t.equals("594")) {
                now="French Guiana";
            }
            else if (t.equals("595")) {
                now="Paraguay";
            }
            else if (t.equals("596")) {
                now="Martinique";
            }
            else if (t.equals("597")) {
                now="Suriname";
            }
            else if (t.equals("598")) {
                now="Uruguay";
            }
            else if (t.equals("599")) {
                now="Netherlands Antilles";
            }
            else if (t.equals("590")) {
                now="Guadeloupe";
            }
            else if (t.equals("30")) {
                now="Greece";
            }
            else if (t.equals("31")) {
                now="Netherlands";
            }
            else if (t.equals("32")) {
                now="Belgium";
            }
            else if (t.equals("33")) {
                now="France";
            }
            else if (t.equals("34")) {
                now="Spain";
            }
            else if (t.equals("350")) {
                now="Gibraltar";
            }
            else if (t.equals("351")) {
                now="Portugal";
            }
            else if (t.equals("352")) {
                now="Luxembourg";
            }
            else if (t.equals("353")) {
                now="Ireland";
            }
            else if (t.equals("354")) {
                now="Iceland";
            }
            else if (t.equals("355")) {
                now="Albania";
            }
            else if (t.equals("356")) {
                now="Malta";
            }
            else if (t.equals("357")) {
                now="Cyprus";
            }
            else if (t.equals("358")) {
                now="Finland";
            }
            else if (t.equals("359")) {
                now="Bulgaria";
            }
            else if (t.equals("36")) {
                now="Hungary";
            }
            else if (t.equals("370")) {
                now="Lithuania";
            }
            else if (t.equals("371")) {
                now="Latvia";
            }
            else if (t.equals("372")) {
                now="Estonia";
            }
            else if (t.equals("373")) {
                now="Moldova";
            }
            else if (t.equals("374")) {
                now="Armenia";
            }
            else if (t.equals("375")) {
                now="Belarus";
            }
            else if (t.equals("376")) {
                now="Andorra";
            }
            else if (t.equals("377")) {
                now="Monaco";
            }
            else if (t.equals("378")) {
                now="San Marino";
            }
            else if (t.equals("379")) {
                now="Vatican City";
            }
            else if (t.equals("38")) {
                now="Socialist Federal";
            }
            else if (t.equals("380")) {
                now="Ukraine";
            }
            else if (t.equals("381")) {
                now="Serbia";
            }
            else if (t.equals("382")) {
                now="Montenegro";
            }
            else if (t.equals("383")) {
                now="Kosovo";
            }
            else if (t.equals("385")) {
                now="Croatia";
            }
            else if (t.equals("386")) {
                now="Slovenia";
            }
            else if (t.equals("387")) {
                now="Bosnia/Herzegovina";
            }
            else if (t.equals("389")) {
                now="Macedonia";
            }
            else if (t.equals("39")) {
                now="Italy";
            }
            else if (t.equals("40")) {
                now="Romania";
            }
            else if (t.equals("41")) {
                now="Switzerland";
            }
            else if (t.equals("420")) {
                now="Czech Republic";
            }
            else if (t.equals("421")) {
                now="Slovakia";
            }
            else if (t.equals("423")) {
                now="Liechtenstein";
            }
            else if (t.equals("43")) {
                now="Austria";
            }
            else if (t.equals("44")) {
                now="United Kingdom";
            }
            else if (t.equals("45")) {
                now="Denmark";
            }
            else if (t.equals("46")) {
                now="Sweden";
            }
            else if (t.equals("47")) {
                now="Norway";
            }
            else if (t.equals("48")) {
                now="Poland";
            }
            else if (t.equals("49")) {
                now="Germany";
            }
            else if (t.equals("20")) {
                now="Egypt";
            }
            else if (t.equals("211")) {
                now="South Sudan";
            }
            else if (t.equals("212")) {
                now="Morocco";
            }
            else if (t.equals("213")) {
                now="Algeria";
            }
            else if (t.equals("216")) {
                now="Tunisia";
            }
            else if (t.equals("218")) {
                now="Libya";
            }
            else if (t.equals("220")) {
                now="Gambia";
            }
            else if (t.equals("221")) {
                now="Senegal";
            }
            else if (t.equals("222")) {
                now="Mauritania";
            }
            else if (t.equals("223")) {
                now="Mali";
            }
            else if (t.equals("224")) {
                now="Guinea";
            }
            else if (t.equals("225")) {
                now="Ivory Coast";
            }
            else if (t.equals("226")) {
                now="Burkina Faso";

                }
            else if (t.equals("227")) {
                now="Niger";
            }
            else if (t.equals("228")) {
                now="Togo";
            }
            else if (t.equals("229")) {
                now="Benin";
            }
            else if (t.equals("230")) {
                now="Mauritius";
            }
            else if (t.equals("231")) {
                now="Liberia";
            }
            else if (t.equals("232")) {
                now="Sierra Leone";
            }
            else if (t.equals("233")) {
                now="Ghana";
            }
            else if (t.equals("234")) {
                now="Nigeria";
            }
            else if (t.equals("235")) {
                now="Chad";
            }
            else if (t.equals("236")) {
                now="Central African Republic";
            }
            else if (t.equals("237")) {
                now="Cameroon";
            }
            else if (t.equals("238")) {
                now="Cape Verde";
            }
            else if (t.equals("239")) {
                now="Sao Tome And Principe";
            }
            else if (t.equals("240")) {
                now="Equatoria Guinea";
            }
            else if (t.equals("241")) {
                now="Gabon";
            }
            else if (t.equals("242")) {
                now="Republic of the Congo";
            }
            else if (t.equals("243")) {
                now="Democratic Republic of the Congo";
            }
            else if (t.equals("244")) {
                now="Angola";
            }
            else if (t.equals("245")) {
                now="Guinea-Bissau";
            }
            else if (t.equals("246")) {
                now="British Indian Ocean Territory";
            }
            else if (t.equals("247")) {
                now="Ascension Island";
            }
            else if (t.equals("248")) {
                now="Seychelles";
            }
            else if (t.equals("249")) {
                now="Sudan";
            }
            else if (t.equals("250")) {
                now="Rwanda";
            }
            else if (t.equals("251")) {
                now="Ethiopia";
            }
            else if (t.equals("252")) {
                now="Somalia";
            }
            else if (t.equals("253")) {
                now="Djibouti";
            }
            else if (t.equals("254")) {
                now="Kenya";
            }
            else if (t.equals("255")) {
                now="Tanzania";
            }
            else if (t.equals("256")) {
                now="Uganda";
            }
            else if (t.equals("257")) {
                now="Burundi";
            }
            else if (t.equals("258")) {
                now="Mozambique";
            }
            else if (t.equals("260")) {
                now="Zambia";
            }
            else if (t.equals("261")) {
                now="Madagascar";
            }
            else if (t.equals("262")) {
                now="Reunion";
            }
            else if (t.equals("263")) {
                now="Zimbabwe";
            }
            else if (t.equals("264")) {
                now="Namibia";
            }
            else if (t.equals("265")) {
                now="Malawi";
            }
            else if (t.equals("266")) {
                now="Lesotho";
            }
            else if (t.equals("267")) {
                now="Botswana";
            }
            else if (t.equals("268")) {
                now="Swaziland";
            }
            else if (t.equals("269")) {
                now="Comoros";
            }
            else if (t.equals("27")) {
                now="South Africa";
            }
            else if (t.equals("290")) {
                now="Saint Helena";
            }
            else if (t.equals("291")) {
                now="Eritrea";
            }
            else if (t.equals("297")) {
                now="Aruba";
            }
            else if (t.equals("298")) {
                now="Faroe Islands";
            }
            else if (t.equals("299")) {
                now="Greenland";
            }

            // unknown country codes leave the field empty
            if (now != null) {
                Country.setText(now);
            }

        } catch (NumberParseException e) {
            // A number that cannot be parsed only logs the stack trace. Name, number and type are
            // still filled in below, and the country field stays empty.
            e.printStackTrace();
        }

        TextView tv_phone_number = (TextView) convertView.findViewById(R.id.tv_phone_number);
        // Shows the raw stored string, not the parsed or formatted number, so the text matches the
        // call log exactly.
        tv_phone_number.setText(entry.getPhoneNumber());

        TextView type = (TextView) convertView.findViewById(R.id.type);
        type.setText(entry.getType());

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }



    /**
     * Replaces the shared list with the current call logs. It does not notify the adapter's
     * observers, so the list view redraws only after notifyDataSetChanged is called.
     */
    public void populateList() {

        try {

            // Assigned only if getCallLogs returns normally; on any Throwable the previous list,
            // empty or loaded, stays in place.
            _entries = new CallLogManager().getCallLogs();

        }catch (Throwable e)
        { e.printStackTrace(); }
    }
}
