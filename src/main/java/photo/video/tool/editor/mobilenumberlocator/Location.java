/*
 * Shows one place on a map, with a marker titled by an area name, from coordinates passed as the
 * intent extras "latv", "latn" and "area". It also loads an interstitial ad and shows it once
 * loaded. onCreate starts the asynchronous map request and then reads the extras into fields that
 * onMapReady uses. Those fields must therefore be set by the time the map callback runs.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class Location extends AppCompatActivity implements InterstitialAdListener, OnMapReadyCallback {
    private String state;
    private String latv, latn;
    private InterstitialAd interstitialAdOld;

    /**
     * Registering this activity as listener lets onAdLoaded show the ad; failures reach onError
     * and are ignored.
     */
    private void showFbFullAd() {
        interstitialAdOld = new InterstitialAd(this, getString(R.string.fb_inter));
        interstitialAdOld.setAdListener(this);
        interstitialAdOld.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        showFbFullAd();
        Bundle bundle = getIntent().getExtras();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.google_map);
        mapFragment.getMapAsync(this);

        // latv holds the latitude and latn the longitude, as strings that onMapReady parses with
        // Double.valueOf; for example, "30.3753" becomes 30.3753.
        latv = bundle.getString("latv", null);


        latn = bundle.getString("latn", null);
        state = bundle.getString("area", null);
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the ad as soon as it has loaded.
        if (interstitialAdOld != null) {
            if (interstitialAdOld.isAdLoaded()) {
                interstitialAdOld.show();
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The marker sits at the passed coordinates and carries the "area" extra as its title.
        googleMap.addMarker(
                new MarkerOptions().position(new LatLng(Double.valueOf(latv), Double.valueOf(latn))).title(state));
        Log.e("142", "555" + latv);
        Log.e("143", "556" + latn);
        // Move the camera instantly to the location with a zoom of 7.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(latv), Double.valueOf(latn)), 7));

        // Permission is asked for only on Android 6 or later and only when neither fine nor coarse
        // location is granted; it requests fine location alone, with request code 1.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }
}
