package com.facebook.ads;

/**
 * Stand-in for Audience Network's Ad: the common type of the interstitial and native test ads.
 */
public interface Ad {
}
