/*
 * An IntentService that, when started, sends the app's package name as a token through
 * TokenJSONParser, passing itself as the context that implements TokenListener. OnTokenReceived
 * stops the service. The "sentTokenToServer" preference is written, as false, only when sending
 * throws.
 */
package photo.video.tool.editor.mobilenumberlocator.SplashExit.token;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class RegistrationIntentService extends IntentService implements TokenJSONParser.TokenListener {

    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        super(TAG);
    }

    /**
     * Sends the given token to the server.
     *
     * @param token The token to send.
     */
    private void sendRegistrationToServer(String token) {
        new TokenJSONParser().InsertOrderMaster(this, token);
    }

    @Override
    public void OnTokenReceived(boolean response) {
        // Stops the service whatever the response value is.
        stopSelf();

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // The package name is used as the token
            String token = getPackageName();
            sendRegistrationToServer(token);
            Log.e("rrb", "onHandleIntent: " + token );
        } catch (Exception e) {
            // Reached only if getting the package name or starting the send throws.
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }
    }
}
