package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Google Maps' SupportMapFragment (a support-library fragment, usable from a layout
 * fragment tag): its view is a plain text box listing the markers of its stand-in map.
 */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return map.makeBox(inflater.getContext());
    }

    /**
     * The callback runs later on the main looper, never inside this call.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        // The map is handed over even if onCreateView has not run yet, whereas Google Maps delays
        // the callback until the map exists.
        map.postReady(callback);
    }
}
