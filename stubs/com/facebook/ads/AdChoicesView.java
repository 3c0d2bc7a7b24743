package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for Audience Network's AdChoicesView: a small "AdChoices" label beside the native ad.
 */
public class AdChoicesView extends TextView {

    /**
     * The ad and the expandable flag are ignored, unlike Audience Network, whose view shows the
     * AdChoices icon that opens the ad's choices page.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
