/*
 * Stateless static helpers. They build a fixed list of language names and codes, compose a
 * nearby-places search URL from coordinates and a place type, and check whether location services
 * and a network connection are on. A further helper opens the system Wi-Fi settings screen. Each
 * method stands alone and reads only its arguments or system state.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    private static final String TAG = "Utils==";


    /**
     * Builds a new list of 34 entries on each call, with English first. The codes "in" and "iw"
     * are the legacy ISO 639 forms that java.util.Locale has long used for Indonesian and Hebrew.
     */
    public static List<language> getAllLanguage() {
        List<language> languageList = new ArrayList<>();
        try {
            languageList.add(new language("English", "en"));
            languageList.add(new language("Arabic", "ar"));
            languageList.add(new language("Bulgarian", "bg"));
            languageList.add(new language("Catalan", "ca"));
            languageList.add(new language("Czech", "cs"));
            languageList.add(new language("Danish", "da"));
            languageList.add(new language("German", "de"));
            languageList.add(new language("Greek", "el"));
            languageList.add(new language("Spanish", "es"));
            languageList.add(new language("Finnish", "fi"));
            languageList.add(new language("Hindi", "hi"));
            languageList.add(new language("Croatian", "hr"));
            languageList.add(new language("Hungarian", "hu"));
            languageList.add(new language("Indonesian", "in"));
            languageList.add(new language("Italian", "it"));
            languageList.add(new language("Hebrew", "iw"));
            languageList.add(new language("Japanese", "ja"));
            languageList.add(new language("Korean", "ko"));
            languageList.add(new language("Lithuanian", "lt"));
            languageList.add(new language("Latvian", "lv"));
            languageList.add(new language("Norwegian", "nb"));
            languageList.add(new language("Dutch", "nl"));
            languageList.add(new language("Polish", "pl"));
            languageList.add(new language("Portuguese", "pt"));
            languageList.add(new language("Romanian", "ro"));
            languageList.add(new language("Russian", "ru"));
            languageList.add(new language("Slovak", "sk"));
            languageList.add(new language("Slovenian", "sl"));
            languageList.add(new language("Serbian", "sr"));
            languageList.add(new language("Swedish", "sv"));
            languageList.add(new language("Thai", "th"));
            languageList.add(new language("Turkish", "tr"));
            languageList.add(new language("Ukrainian", "uk"));
            languageList.add(new language("Chinese", "zh"));
        } catch (Exception e) {
            e.printStackTrace();
            return languageList;
        }

        return languageList;
    }

    public static String getUrl(double latitude, double longitude, String nearbyPlace) {
        // For latitude 12.5, longitude 77.25 and type "cafe", the query becomes
        // location=12.5,77.25&radius=8000&type=cafe&sensor=false&key=..., with doubles written by
        // Double.toString.
        StringBuilder googlePlacesUrl=null;
        try {
            googlePlacesUrl = new StringBuilder("https://maps.googleapis.com/maps/api/place/nearbysearch/json?");
            googlePlacesUrl.append("location="+latitude+","+longitude);
            Log.d(TAG, "getUrl: ");
            // The radius is fixed at 8000 meters, whatever the caller passes.
            googlePlacesUrl.append("&radius="+8000);
            // The place type is appended as-is without URL encoding, so it should be a plain token
            // with no spaces or '&'.
            googlePlacesUrl.append("&type="+nearbyPlace);
            googlePlacesUrl.append("&sensor=false");
            googlePlacesUrl.append("&key=YOUR_API_KEY");
            Log.d("getUrl", googlePlacesUrl.toString());

        } catch (Exception e) {
            e.printStackTrace();
            return googlePlacesUrl.toString();
        }
        return googlePlacesUrl.toString();
    }
    public static boolean isLocationEnabled(Context context) {
        // From KitKat onward, reads the global location mode: any mode other than OFF counts as
        // enabled, and a missing setting gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        }
        // Older releases store the allowed providers as a comma-separated string, so null or empty
        // means location is off.
        String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        return !TextUtils.isEmpty(locationProviders);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = null;
        try {
            // Any failure getting the service or network info leaves the value null, and the
            // method then reports no network.
            activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // There must be an active network and it must be connected; a network that is still
        // connecting gives false.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    public static void openWifi(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // NEW_TASK lets this start from a non-Activity context such as an application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Names the settings app's Wi-Fi screen by component. If that component is absent, the
            // exception is caught and only logged, so nothing opens.
            intent.setClassName("com.android.settings", "com.android.settings.wifi.WifiSettings");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
