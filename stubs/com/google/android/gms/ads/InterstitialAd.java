package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd: a load succeeds later on the main looper with a
 * plain test ad, and show() marks that ad shown and reports it opened. Nothing is fetched.
 */
public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;
    private boolean shown;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored here; Google Mobile Ads needs the unit ID set before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                shown = false;
                if (adListener != null)
                    adListener.onAdLoaded();
            }
        });
    }

    /**
     * An ad that has been shown is used up until the next load.
     */
    public boolean isLoaded() {
        return loaded && !shown;
    }

    /**
     * Nothing opens, so onAdClosed never follows, as it does in Google Mobile Ads.
     */
    public void show() {
        if (!isLoaded())
            return;
        shown = true;
        if (adListener != null)
            adListener.onAdOpened();
    }
}
