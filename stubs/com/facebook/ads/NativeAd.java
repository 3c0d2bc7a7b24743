package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for Audience Network's NativeAd: a load succeeds later on the main looper with one plain
 * test ad (fixed texts, a green icon, a blue cover). Nothing is fetched; a click on a registered
 * view is reported to the listener.
 */
public class NativeAd implements Ad {

    private AdListener adListener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * A load always succeeds, so onError is never called, unlike Audience Network, which can fail
     * with no fill.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null)
                    adListener.onAdLoaded(NativeAd.this);
            }
        });
    }

    public String getAdTitle() {
        return "Test ad";
    }

    public String getAdSocialContext() {
        return "Test advertiser";
    }

    public String getAdBody() {
        return "This is a test ad.";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public Image getAdIcon() {
        return new Image(new ColorDrawable(0xFF3FA34D));
    }

    Drawable getCover() {
        return new ColorDrawable(0xFF3F7FBF);
    }

    /**
     * The drawable is set at once, with nothing downloaded.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null)
            imageView.setImageDrawable(image.drawable);
    }

    /**
     * A click is only reported. onLoggingImpression is never called and nothing opens, unlike
     * Audience Network.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adListener != null)
                        adListener.onAdClicked(NativeAd.this);
                }
            });
        }
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }
    }
}
