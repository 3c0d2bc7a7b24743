package com.facebook.ads;

/**
 * Stand-in for Audience Network's InterstitialAdListener: the ad callbacks plus the interstitial's
 * display and dismissal.
 */
public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
