package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Audience Network's InterstitialAd: a load succeeds later on the main looper with a
 * plain test ad, and show() marks that ad shown and reports it displayed. Nothing is fetched.
 */
public class InterstitialAd implements Ad {

    private InterstitialAdListener adListener;
    private boolean loaded;
    private boolean shown;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                shown = false;
                if (adListener != null)
                    adListener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    /**
     * An ad that has been shown is used up until the next load.
     */
    public boolean isAdLoaded() {
        return loaded && !shown;
    }

    /**
     * No ad screen opens, so onInterstitialDismissed is never called, and loadAd never fails, so
     * onError never comes either; Audience Network calls both.
     */
    public void show() {
        if (!isAdLoaded())
            return;
        shown = true;
        if (adListener != null)
            adListener.onInterstitialDisplayed(this);
    }
}
