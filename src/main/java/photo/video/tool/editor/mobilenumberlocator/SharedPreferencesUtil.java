/*
 * Static store for boolean switches in the private LOCKSCREEN preferences file, keyed by strings
 * the caller passes. init must run first with a Context, because every other method reads the
 * static mPref it sets. The three getters and three setters behave the same and differ only in
 * name. A getter writes false for a key not yet present and then reads it, while a setter returns
 * without writing when the key is null or init has not run.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    public static final String	SELECTED	= "selected";
    /**
     * Null until init runs; shared by every method and every caller.
     */
    private static		 SharedPreferences mPref		= null;
    private static final String NAME		= "LOCKSCREEN";

    // ----------------------------------------------------------------------
    // Methods
    // ----------------------------------------------------------------------
    public static boolean getIncoming(String key) {
        // For example, getIncoming("a") on a fresh file stores a=false and returns false, and
        // afterwards contains("a") is true.
        if (mPref == null || !mPref.contains(key)) {
            SharedPreferences.Editor editor = mPref.edit();
            editor.putBoolean(key, false);
            editor.commit();
        }
        return mPref.getBoolean(key, false);
    }
    public static boolean getOnOff(String key) {
        if (mPref == null || !mPref.contains(key)) {
            SharedPreferences.Editor editor = mPref.edit();
            editor.putBoolean(key, false);
            editor.commit();
        }
        return mPref.getBoolean(key, false);
    }
    public static boolean getOutgoing(String key) {
        if (mPref == null || !mPref.contains(key)) {
            SharedPreferences.Editor editor = mPref.edit();
            editor.putBoolean(key, false);
            editor.commit();
        }
        return mPref.getBoolean(key, false);
    }
    public static void init(Context context) {
        mPref = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
    public static void setIncoming(String key, boolean value) {
        // A null key or an uninitialised store is ignored, with no write and no error.
        if(key == null || mPref == null) return;
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    public static void setOnOff(String key, boolean value) {
        if(key == null || mPref == null) return;
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    public static void setOutgoing(String key, boolean value) {
        if(key == null || mPref == null) return;
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
