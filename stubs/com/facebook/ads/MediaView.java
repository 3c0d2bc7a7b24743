package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Audience Network's MediaView: a box (usable in a layout) that shows the native test
 * ad's cover as its solid background.
 */
public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only a solid colour is shown, not the ad's image or video as Audience Network shows them.
     */
    public void setNativeAd(NativeAd nativeAd) {
        setBackground(nativeAd.getCover());
    }
}
