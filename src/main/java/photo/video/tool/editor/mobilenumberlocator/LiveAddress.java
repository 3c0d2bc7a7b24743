/*
 * Tracks the device through the network or GPS provider, turns each fix into a street address with
 * the Geocoder, fills eight text views with it and centres a map on it. It also loads an
 * interstitial ad on create and shows it as soon as it loads. onCreate registers the location
 * listener, finds the views and asks for the map asynchronously. onMapReady stores the map and
 * shows any fix already held in the static coordinates. From then on, every listener fix moves the
 * camera and calls setAddress. onDestroy unregisters the listener.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

/**
 * This class shows all the information of the current location.
 */
public class LiveAddress extends AppCompatActivity implements InterstitialAdListener, OnMapReadyCallback {
    /**
     * The eight views are found in onCreate and written only by setAddress, each text prefixed
     * with "- ".
     */
    TextView addressView;
    TextView cityView;
    TextView stateView;
    TextView knowAddressView;
    TextView countyView;
    TextView postalCodeView;
    TextView latitudeView;
    TextView longitudeView;
    /**
     * Minimum time between updates in milliseconds, passed to requestLocationUpdates together with
     * a minimum distance of 10 metres.
     */
    private static final long LOCATION_REFRESH_TIME = 5000;
    private LocationManager locationManager;
    private Listener listener;
    private InterstitialAd interstitialAdOld;
    /**
     * Set in onMapReady; later fixes move its camera and refill the fields.
     */
    private GoogleMap map;

    /**
     * This method set the values of the current address in the corresponding fields.
     *
     * @param longi Longitude of the current location.
     * @param lati  Latitude of the current location
     */
    private void setAddress(double longi, double lati) {
        Geocoder geocoder;
        List<Address> addresses;
        // The default locale makes place names come back in the device's language.
        geocoder = new Geocoder(this.getApplicationContext(),
                Locale.getDefault());
        try {
            // getFromLocation takes latitude first while setAddress takes longitude first, so the
            // order flips here; at most one result is asked for. For example, setAddress(74.89,
            // 33.74) queries latitude 33.74, longitude 74.89.
            addresses = geocoder.getFromLocation(lati, longi, 1);
            if (addresses != null) {
                // An empty list makes get(0) throw, which lands in the catch below and is only
                // logged, so the views keep their earlier text; Address fields that are null print
                // as "- null".
                String address = addresses.get(0).getAddressLine(0);
                String cityName = addresses.get(0).getLocality();
                String stateName = addresses.get(0).getAdminArea();
                String countryName = addresses.get(0).getCountryName();
                String postalCodeName = addresses.get(0).getPostalCode();
                String knownName = addresses.get(0).getFeatureName();
                addressView.setText("- " + address);
                cityView.setText("- " + cityName);
                stateView.setText("- " + stateName);
                knowAddressView.setText("- " + knownName);
                postalCodeView.setText("- " + postalCodeName);
                countyView.setText("- " + countryName);
                // Coordinates are shown as raw doubles, without rounding.
                latitudeView.setText("- " + lati);
                longitudeView.setText("- " + longi);
            } else {
                Log.w("", "My Current loction address" + "," + "No Address returned!");
            }
        } catch (Exception e) {
            // A geocoder I/O failure, such as no network, also ends here and leaves all fields
            // unchanged.
            try {
                e.printStackTrace();
                Log.w("", "My Current loction address" + "," + "Canont get Address!");
            } catch (Exception e1) {

            }
        }
    }

    /**
     * Set up the location using GPS or Wifi location.
     */
    private void setUpLoation() {
        listener = new Listener();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        String locationProvider;
        // The network provider is preferred; GPS is used only when the network provider is off.
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (isNetworkEnabled) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
            locationManager.requestLocationUpdates(locationProvider, LOCATION_REFRESH_TIME, 10, listener);
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
            locationManager.requestLocationUpdates(locationProvider, LOCATION_REFRESH_TIME, 10, listener);
        } else {
            // With neither provider enabled nothing is registered, so no fix arrives and the
            // fields stay empty apart from the toast.
            locationManager.removeUpdates(listener);
            Toast.makeText(this, getString(R.string.no_wifi_location), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Location listener which stores the latest coordinates.
     */
    private class Listener implements LocationListener {
        @Override
        public void onLocationChanged(android.location.Location loc) {
            // Stores the fix, and once the map is ready shows it as onMapReady does.
            LiveAddress.latitude1 = loc.getLatitude();
            LiveAddress.longitude1 = loc.getLongitude();
            if (map != null) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude1, longitude1), 15));
                setAddress(longitude1, latitude1);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    /**
     * This activity is the ad listener, so onAdLoaded shows the ad; load errors go to onError,
     * which ignores them.
     */
    private void showFbFullAd() {
        interstitialAdOld = new InterstitialAd(this, getString(R.string.fb_inter));
        interstitialAdOld.setAdListener(this);
        interstitialAdOld.loadAd();
    }


    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the updates that setUpLoation asked for in onCreate.
        locationManager.removeUpdates(listener);
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_address);
        showFbFullAd();
        // This can run before the views are found, because the listener touches them only once the
        // map is ready.
        setUpLoation();

        knowAddressView = (TextView) findViewById(R.id.knowAddressText);
        cityView = (TextView) findViewById(R.id.cityText);
        addressView = (TextView) findViewById(R.id.addressText);
        longitudeView = (TextView) findViewById(R.id.longitudeText);
        latitudeView = (TextView) findViewById(R.id.latitudeText);
        postalCodeView = (TextView) findViewById(R.id.postalCodeText);
        stateView = (TextView) findViewById(R.id.stateText);
        countyView = (TextView) findViewById(R.id.countyText);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the ad the moment it finishes loading, over whatever is on screen.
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

    public static Double longitude;
    /**
     * Static, so the last fix outlives this activity instance; a value of 0 is read by onMapReady
     * as no fix yet.
     */
    public static double latitude1;
    public static double longitude1;


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The my-location layer needs a granted location permission, else the Maps API throws a
        // SecurityException; without one the layer stays off.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
        // Stored before the held fix is shown, so every later listener callback also updates the
        // map.
        map = googleMap;
        try {
            // A fix with either coordinate exactly 0 is skipped here, though the listener still
            // shows the next one. Zoom 15 gives a street-level view.
            if (longitude1!=0 && latitude1!=0) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude1, longitude1), 15));
                setAddress(longitude1, latitude1);
            }
        } catch (Exception e) {
            // Any exception from the map or the geocoder in this block is only printed.
            e.printStackTrace();
        }
    }
    }
