package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' UiSettings: the map's controls and gestures. The stand-in map has
 * neither, so it only keeps what it is told.
 */
public final class UiSettings {

    /**
     * Every flag starts false and none can be read back; Google Maps starts most gestures and
     * controls on and has a getter for each.
     */
    private boolean zoomControlsEnabled;
    private boolean myLocationButtonEnabled;
    private boolean compassEnabled;
    private boolean rotateGesturesEnabled;
    private boolean zoomGesturesEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }
}
