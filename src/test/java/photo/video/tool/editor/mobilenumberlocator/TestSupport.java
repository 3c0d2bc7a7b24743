/*
 * Helpers for Robolectric tests. startServer points the app's server URLs at the local promo
 * server, waitUntil drives the paused main looper until a condition holds, and connect sends the
 * connectivity broadcast and runs whatever it queued. Globals' URLs are plain static fields, so
 * only reads made after startServer see the local server.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import photo.video.tool.editor.mobilenumberlocator.SplashExit.global.Globals;
import promoserver.PromoServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test helpers: the promoted-apps server stand-in, waiting on the paused main looper, and
 * the connectivity broadcast that starts the screens' list loading.
 */
public class TestSupport {

    public static String startServer() throws IOException {
        String base = PromoServer.start();
        Globals.strURL = base;
        // Banners are fetched from base + "images/", the path under which PromoServer serves image
        // files.
        Globals.strBanner = base + "images/";
        return base;
    }

    public static void waitUntil(BooleanSupplier done) {
        // The deadline is 10 s of wall-clock time. Each pass idles the looper, checks the
        // condition, then sleeps 20 ms so that background threads get time to post their results.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idle before checking, so that runnables already posted, such as the ads' and maps'
            // delayed callbacks, run before the condition is tested.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not reached within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed, which could leave the
                // loop spinning until the deadline.
                throw new AssertionError(e);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static void connect(Activity a) {
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Receivers of the broadcast run on the paused main looper, so they must be idled here
        // before the caller checks any effect.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
