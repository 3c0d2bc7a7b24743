package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener: the callbacks of an interstitial or an ad loader,
 * all empty so that a caller overrides only the ones it needs.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
