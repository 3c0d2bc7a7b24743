/*
 * Stores the location-sharing settings in one private preferences file: whether sharing is active,
 * the distance and time interval, a language code, a phone number, whether to show the instruction
 * dialog and whether the location screen is open. Each getter reads its key with a fixed default.
 * Each setter writes one key and commits it synchronously through one shared editor.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveValue {
    private final String MyPREFERENCES = "myFriendLocationPreferences";
    private static final String KEY_SHOW_DIALOG = "showDialogOrNot";
    private static final String KEY_SET_ACTIVATION = "shareLocationActiveOrNot";
    private static final String KEY_DISTANCE = "setDistance";
    private static final String KEY_TIME_INTERVAL = "setTimeForAfterLocationShare";
    private static final String KEY_LANGUAGE = "selectedLangage";
    private static final String KEY_NUMBER = "numberToSendLocation";
    private static final String KEY_ACTIVITY_OPEN = "isLocationActivityOpen";
    private SharedPreferences sharedpreferences;
    /**
     * Made once in the constructor and reused by every setter; each setter commits only the value
     * it just put.
     */
    private SharedPreferences.Editor editor;
    private boolean activation;
    private String number;

    public SaveValue(Context context) {
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
    }

    public boolean getActivation() {
        return sharedpreferences.getBoolean(KEY_SET_ACTIVATION, false);
    }

    /**
     * Returns -1 when no distance was ever saved, which keeps that case apart from a saved 0.
     */
    public int getDistanceForLocationShare() {
        return sharedpreferences.getInt(KEY_DISTANCE, -1);
    }

    /**
     * Defaults to true, so the instruction dialog counts as wanted until
     * setInstrucationDialog(false) is stored.
     */
    public boolean getInstrucaionDialog() {
        return sharedpreferences.getBoolean(KEY_SHOW_DIALOG, true);
    }

    /**
     * Returns "en" until a language is saved.
     */
    public String getLanguage() {
        return sharedpreferences.getString(KEY_LANGUAGE, "en");
    }

    public boolean getLocationActivityOpen() {
        return sharedpreferences.getBoolean(KEY_ACTIVITY_OPEN, false);
    }

    /**
     * Returns an empty string when no number was saved.
     */
    public String getNumber() {
        return sharedpreferences.getString(KEY_NUMBER, "");
    }

    /**
     * Returns -1 when unset, as the distance getter does.
     */
    public int getTimeIntervalForLocationShare() {
        return sharedpreferences.getInt(KEY_TIME_INTERVAL, -1);
    }

    /**
     * commit writes before returning; its success result is not checked.
     */
    public void setActive(boolean active) {
        editor.putBoolean(KEY_SET_ACTIVATION, active).commit();
    }

    public void setDistanceForLocationShare(int distance) {
        editor.putInt(KEY_DISTANCE, distance).commit();
    }

    public void setInstrucationDialog(boolean show) {
        editor.putBoolean(KEY_SHOW_DIALOG, show).commit();
    }

    public void setLanguage(String language) {
        editor.putString(KEY_LANGUAGE, language).commit();
    }

    public void setLocationActivityOpen(boolean open) {
        editor.putBoolean(KEY_ACTIVITY_OPEN, open).commit();
    }

    public void setNumber(String number) {
        editor.putString(KEY_NUMBER, number).commit();
    }

    public void setTimeIntervalForLocationShare(int timeInterval) {
        editor.putInt(KEY_TIME_INTERVAL, timeInterval).commit();
    }
}
