/*
 * Holds static state for the SplashExit screens: the server address and path pieces, the app lists
 * each screen fills and reads, and one shared Volley queue. The preference helpers wrap the
 * default SharedPreferences, reading with false or empty defaults and writing with apply. Only
 * getRequestQueue is synchronized; the lists and strings have no locking.
 */
package photo.video.tool.editor.mobilenumberlocator.SplashExit.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import photo.video.tool.editor.mobilenumberlocator.Utils;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.model.AppList;

/**
 * Settings of the promoted-apps server, the app lists the three screens share, and the app's
 * preferences.
 */
public class Globals {

    /**
     * Base address of the promoted-apps server, ending with "/". A test or the start runner may
     * point it elsewhere.
     */
    public static String strURL = "http://localhost:8080/";
    public static String AppId = "1";
    public static String strURLSplashHalf = "splash";
    public static String strURLExitHalf = "exit";
    public static String strURLSkipHalf = "skip";
    public static String adsstr = "ads";
    /**
     * Prefix of the in-house ads' banner file names.
     */
    public static String strBanner = "http://localhost:8080/images/";

    public static String accountLink = "";
    public static String privacyPolicy = "";

    /**
     * Created once per process, so every screen that reads a list sees the same object.
     */
    public static ArrayList<AppList> splashAppLists = new ArrayList<>();
    public static ArrayList<AppList> exitAppLists = new ArrayList<>();
    public static ArrayList<AppList> skipAppLists = new ArrayList<>();
    /**
     * The four rows of the skip screen, kept separate from skipAppLists.
     */
    public static ArrayList<AppList> skipAppList1 = new ArrayList<>();
    public static ArrayList<AppList> skipAppList2 = new ArrayList<>();
    public static ArrayList<AppList> skipAppList3 = new ArrayList<>();
    public static ArrayList<AppList> skipAppList4 = new ArrayList<>();

    /**
     * Set once the rate dialog has been shown in this process.
     */
    public static boolean isRate = false;

    private static RequestQueue requestQueue;

    /**
     * The app's one Volley queue: its threads start once and serve every request.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        // Synchronized so two threads cannot both see null and build two queues. The application
        // context keeps the queue from holding the activity that asked first.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        return requestQueue;
    }

    public static boolean CheckNet(Context context) {
        return Utils.isNetworkAvailable(context);
    }

    private static SharedPreferences getPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * An unset key gives false.
     */
    public static boolean getPrefBoolean(Context context, String key) {
        return getPref(context).getBoolean(key, false);
    }

    /**
     * An unset key gives an empty string.
     */
    public static String getPrefString(Context context, String key) {
        return getPref(context).getString(key, "");
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        // apply returns at once and writes to disk in the background. A read right after already
        // sees the new value, because the in-memory map is updated first.
        getPref(context).edit().putBoolean(key, value).apply();
    }

    public static void setPrefString(Context context, String key, String value) {
        getPref(context).edit().putString(key, value).apply();
    }
}
