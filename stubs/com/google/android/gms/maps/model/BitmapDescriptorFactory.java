package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' BitmapDescriptorFactory: default marker icons of a given hue.
 */
public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
