/*
 * Shows a map with traffic drawn and a red marker placed on the coordinates held in
 * AddresscodeLocation's static fields. onCreate() sets the layout, starts loading a full-screen ad
 * that shows itself once loaded, and requests the map once. onMapReady() then configures the map,
 * places the marker, zooms in, asks for location permission on newer devices when none is granted,
 * and wires a button that cycles the map type.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class TrraifcCurrentLocationMap extends FragmentActivity implements
		InterstitialAdListener, OnMapReadyCallback {
	/**
	 * Counts button presses for the map-type cycle; it starts at 0 and is reset after passing 5.
	 */
	int mapTypeIndex;
	Button mapTypeButton;
	private InterstitialAd interstitialAdOld;
	String markerTitle;
	/**
	 * Set on the first map request, so later setUpMapIfNeeded() calls return at once and the
	 * callback is registered only once.
	 */
	boolean mapRequested;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.currentlocation);
		showFbFullAd();

		setUpMapIfNeeded();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The map is requested once, by onCreate, so this call does nothing.
		setUpMapIfNeeded();
	}

	/**
	 * Requests the map asynchronously, once; {@link #onMapReady(GoogleMap)} is
	 * called once it is available.
	 */
	private void setUpMapIfNeeded() {
		if (mapRequested)
			return;
		mapRequested = true;
		SupportMapFragment mapFrag = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		// Requires the layout set in onCreate() to contain the map fragment; otherwise mapFrag is
		// null here.
		mapFrag.getMapAsync(this);
	}

	@Override
	public void onMapReady(final GoogleMap map) {
		map.getUiSettings().setZoomControlsEnabled(true);
		map.getUiSettings().setMyLocationButtonEnabled(true);
		map.getUiSettings().setCompassEnabled(true);
		map.getUiSettings().setRotateGesturesEnabled(true);
		map.getUiSettings().setZoomGesturesEnabled(true);
		map.setTrafficEnabled(true);
		
		// The marker and the camera read AddresscodeLocation's coordinates at the moment the map
		// becomes ready, so later changes to those fields do not move either of them.
		MarkerOptions marker = new MarkerOptions()
		.position(
				new LatLng(AddresscodeLocation.latitude,
						AddresscodeLocation.longitude))
		.title(markerTitle);

		marker.icon(BitmapDescriptorFactory
				.defaultMarker(BitmapDescriptorFactory.HUE_RED));

		// adding marker
		map.addMarker(marker);

		map.animateCamera(CameraUpdateFactory
				.newCameraPosition(new CameraPosition.Builder()
						.target(new LatLng(
								AddresscodeLocation.latitude,
								AddresscodeLocation.longitude))
						.zoom(15).build()));
		// permission for api 23
        if (   (ContextCompat.checkSelfPermission(TrraifcCurrentLocationMap.this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        		 &&  (ContextCompat.checkSelfPermission(TrraifcCurrentLocationMap.this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
		 && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
		            // Reached only on API 23 or later when neither fine nor coarse location is
		            // granted; the request asks for fine location with request code 1.
		            requestPermissions(
		                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
		                    1);
		            
    
		    }
		    
		
		   mapTypeButton = (Button) findViewById(R.id.button1);
	        mapTypeButton.setOnClickListener(new View.OnClickListener() 
		{ 
		      @Override
		      public void onClick(View v) 
		      { 
		            // Presses one to five set normal, hybrid, satellite, terrain and none. The
		            // sixth press raises the index to 6, changes nothing and resets it to 0, so
		            // the seventh press returns to normal.
		            mapTypeIndex++;
		           if(mapTypeIndex == 1)map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		           if(mapTypeIndex == 2)map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
		           if(mapTypeIndex == 3)map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		           if(mapTypeIndex == 4)map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
		           if(mapTypeIndex == 5)map.setMapType(GoogleMap.MAP_TYPE_NONE);
		           if(mapTypeIndex > 5)mapTypeIndex = 0;
		      } 
		      }); 
	}

	// creating fb ads code
	private void showFbFullAd() {
		// The placement id comes from the fb_inter string resource. The activity is its listener,
		// so onAdLoaded() below receives the result.
		interstitialAdOld = new InterstitialAd(this,
				getString(R.string.fb_inter));
		interstitialAdOld.setAdListener(this);
		interstitialAdOld.loadAd();
	}


	@Override
	public void onError(Ad arg0, AdError arg1) {

	}

	@Override
	public void onAdLoaded(Ad arg0) {
		// Shows the interstitial as soon as it reports loaded, so it appears without any user
		// action.
		if(interstitialAdOld==null){
			return;}
		if (!interstitialAdOld.isAdLoaded()) {
			return;
		} else
			interstitialAdOld.show();
	}

	@Override
	public void onAdClicked(Ad arg0) {

	}

	@Override
	public void onLoggingImpression(Ad arg0) {

	}

	@Override
	public void onInterstitialDisplayed(Ad arg0) {

	}

	@Override
	public void onInterstitialDismissed(Ad arg0) {

	}
}
