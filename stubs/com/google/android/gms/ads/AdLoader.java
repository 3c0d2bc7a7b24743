package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Stand-in for Google Mobile Ads' AdLoader: a load hands one plain test content ad to the
 * content-ad listener later on the main looper. Nothing is fetched and the load never fails, so
 * the options and the ad listener change nothing.
 */
public class AdLoader {

    private final NativeContentAd.OnContentAdLoadedListener contentAdListener;

    private AdLoader(NativeContentAd.OnContentAdLoadedListener contentAdListener) {
        this.contentAdListener = contentAdListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (contentAdListener != null)
                    contentAdListener.onContentAdLoaded(new NativeContentAd());
            }
        });
    }

    public static class Builder {
        private NativeContentAd.OnContentAdLoadedListener contentAdListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            this.contentAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        /**
         * The listener is dropped, so onAdFailedToLoad, onAdOpened and the rest never fire here,
         * while Google Mobile Ads calls them on those events.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(contentAdListener);
        }
    }
}
