/*
 * Carries one ad from load to show: loadPubAd picks an entry and fetches its banner, and a success
 * stores the entry, bitmap and loaded flag that showPubAds then needs. showPubAds passes itself to
 * PubAdActivity through a static field and starts it; that screen reports onPubAdClosed. All
 * outcomes go to a single OnPubAdListener, a do-nothing instance until setPubAdListener replaces
 * it.
 */
package pubads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import java.util.ArrayList;
import java.util.Random;

import photo.video.tool.editor.mobilenumberlocator.SplashExit.global.Globals;

/**
 * In-house interstitial: one app of pubAdsList, shown with its banner in PubAdActivity. The screen
 * starts from the application context, so the ad can appear after the screen that asked is gone.
 */
public class PublisherInterstitial {

    /**
     * Filled by the skip screen from the server's ads list or its cached copy.
     */
    public static ArrayList<PubAdsList> pubAdsList = new ArrayList<PubAdsList>();
    Context context;
    /**
     * A no-op default, so callbacks fire without null checks before a listener is set.
     */
    OnPubAdListener onPubAdListener = new OnPubAdListener();
    PubAdsList pubAd;
    Bitmap banner;
    private boolean isAdLoaded;

    public PublisherInterstitial(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isAdLoaded() {
        return isAdLoaded;
    }

    /**
     * Picks a random entry of pubAdsList and fetches its banner. onPubAdLoad follows once the
     * banner is in; an empty list or a failed fetch reports onPubAdFailedToLoad.
     */
    public void loadPubAd() {
        if (pubAdsList.isEmpty()) {
            onPubAdListener.onPubAdFailedToLoad("No ads in the list");
            return;
        }
        // nextInt(size) returns 0 to size-1; with 3 entries, each of indices 0, 1 and 2 is equally
        // likely.
        final PubAdsList ad = pubAdsList.get(new Random().nextInt(pubAdsList.size()));
        // A maximum width and height of 0 decode the banner at its full size.
        Globals.getRequestQueue(context).add(new ImageRequest(ad.getAdsBanner(), new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                // Written only on success; a failed fetch leaves any earlier ad and flag
                // unchanged.
                pubAd = ad;
                banner = response;
                isAdLoaded = true;
                onPubAdListener.onPubAdLoad();
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onPubAdListener.onPubAdFailedToLoad("Banner failed to load: " + error);
            }
        }));
    }

    public void setPubAdListener(OnPubAdListener listener) {
        onPubAdListener = listener;
    }

    /**
     * Shows the loaded ad full screen; nothing happens before one has loaded. Each loaded ad shows
     * once.
     */
    public void showPubAds() {
        if (!isAdLoaded)
            return;
        // Cleared before the start, so a second call does nothing until another load succeeds.
        isAdLoaded = false;
        PubAdActivity.publisherInterstitial = this;
        // NEW_TASK is needed because an application context, not an activity, starts the screen.
        context.startActivity(new Intent(context, PubAdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Callers override the callbacks they need.
     */
    public static class OnPubAdListener {
        public void onPubAdClosed() {
        }

        public void onPubAdFailedToLoad(String s) {
        }

        public void onPubAdLoad() {
        }
    }
}
