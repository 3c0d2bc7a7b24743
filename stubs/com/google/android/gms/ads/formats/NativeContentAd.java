package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Mobile Ads' NativeContentAd: one plain test ad with fixed texts, a blue
 * image and an orange logo.
 */
public class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd contentAd);
    }

    public CharSequence getHeadline() {
        return "Test ad";
    }

    public CharSequence getBody() {
        return "This is a test ad.";
    }

    public CharSequence getCallToAction() {
        return "Open";
    }

    public CharSequence getAdvertiser() {
        return "Test advertiser";
    }

    public List<NativeAd.Image> getImages() {
        return Collections.singletonList(new NativeAd.Image(new ColorDrawable(0xFF3F7FBF)));
    }

    public NativeAd.Image getLogo() {
        return new NativeAd.Image(new ColorDrawable(0xFFE08A1E));
    }
}
