/*
 * Shows a Google map centred on AddresscodeLocation.latitude and .longitude with a red marker
 * there, plus a button that steps through map types. onCreate sets the layout and asks the map
 * fragment for its map, and onResume asks again; each ready map arrives in onMapReady. There the
 * UI controls are enabled, the marker is added, and the camera animates to zoom 15. Location
 * permission is requested if it is missing, and the button listener is attached to the map that
 * was received.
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

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class CurrentLocationMap extends FragmentActivity implements OnMapReadyCallback {
	String markerTitle;
	 Button mapTypeButton;
	 int mapTypeIndex;

	private void setUpMapIfNeeded() {
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		
		// getMapAsync calls back onMapReady on this activity once the map is loaded; because
		// onResume also calls this method, the callback can run again.
		mapFragment.getMapAsync(this);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.currentlocation);

		setUpMapIfNeeded();

	

	}

	
	
	@Override
	protected void onResume() {
		super.onResume();
		setUpMapIfNeeded();
	}

	@Override
	public void onMapReady(final GoogleMap googleMap) {
		googleMap.getUiSettings().setZoomControlsEnabled(true);
		googleMap.getUiSettings().setMyLocationButtonEnabled(true);
		googleMap.getUiSettings().setCompassEnabled(true);
		googleMap.getUiSettings().setRotateGesturesEnabled(true);
		googleMap.getUiSettings().setZoomGesturesEnabled(true);
		// Marker and camera both use AddresscodeLocation.latitude and .longitude, so the map opens
		// centred on the marker.
		MarkerOptions marker = new MarkerOptions().position(
				new LatLng(AddresscodeLocation.latitude, AddresscodeLocation.longitude))
				.title(markerTitle);
		marker.icon(BitmapDescriptorFactory
				.defaultMarker(BitmapDescriptorFactory.HUE_RED));
		googleMap.addMarker(marker);

		CameraPosition cameraPosition = new CameraPosition.Builder()
				.target(new LatLng(AddresscodeLocation.latitude,
						AddresscodeLocation.longitude)).zoom(15f).build();

		googleMap.animateCamera(CameraUpdateFactory
				.newCameraPosition(cameraPosition));
		
		// A request is made only when neither fine nor coarse location is granted, and only on
		// Android M or later, where requestPermissions exists; it asks just for fine location,
		// with request code 1.
		if (ContextCompat.checkSelfPermission(CurrentLocationMap.this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(CurrentLocationMap.this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
						1);
			}
		}
		

		mapTypeButton = (Button) findViewById(R.id.button1);

		// Each click switches to the next map type
		mapTypeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// mapTypeIndex starts at 0 and keeps its value between clicks: clicks one to five
				// give normal, hybrid, satellite, terrain and none; the sixth sets no type and
				// resets the counter to 0, so the seventh gives normal again.
				mapTypeIndex++;
				if (mapTypeIndex == 1) {
					googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				}
				if (mapTypeIndex == 2) {
					googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				}
				if (mapTypeIndex == 3) {
					googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				}
				if (mapTypeIndex == 4) {
					googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
				}
				if (mapTypeIndex == 5) {
					googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
				}
				if (mapTypeIndex > 5) {
					mapTypeIndex = 0;
				}

			}
		});
	}
}
