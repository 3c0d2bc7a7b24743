package photo.video.tool.editor.mobilenumberlocator;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Looks up a dialling prefix typed by the user and marks that country on a hybrid map.
 */
public class LocationActivity extends FragmentActivity implements OnMapReadyCallback {

    GoogleMap map;
    Button searchButton;
    EditText searchEditText;
    boolean matchFound = false;
    String currentCode;
    /**
     * codes, countryNames and coordinates are index-aligned: entry i of each refers to the same
     * country.
     */
    String[] codes = {"0092", "0091", "0030", "0031", "0032"};
    String[] countryNames = {"Pak", "Ind", "Greec", "Netherland", "Belgium"};
    double defaultLatitude = 33.74;
    double defaultLongitude = 74.89;
    String enteredCode = "";
    /**
     * A marker found before the map is ready, placed by onMapReady.
     */
    LatLng pendingMarker;


    //declare latlng matrix
    private final String[][] coordinates = new String[][]{
            {"30.3753", "69.3451"},
            {"20.5937", "78.9629"},
            {"39.0742", "21.8243"},
            {"52.1326", "5.2913"},
            {"50.5039", " 4.4699"}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_location1);

        //initialize variables
        searchEditText = (EditText) findViewById(R.id.et_search);
        searchButton = (Button) findViewById(R.id.search_btn);
        ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        //call listener for search button
        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getlatlng(searchEditText.getText().toString());
            }
        });
    }

    /**
     * Only the first four characters are compared. For example, "00923001234" gives "0092". Input
     * shorter than four characters matches no code.
     */
    public void getlatlng(String input) {
        enteredCode = "";
        matchFound = false;

        for (int a = 0; a < 4 && a < input.length(); a++) {
            currentCode = Character.toString(input.charAt(a));
            enteredCode += currentCode;

            Log.d(enteredCode, " Code is ");
        }

        //loop through the codes array to find a match
        for (int i = 0; i < codes.length; i++) {
            if (enteredCode.equals(codes[i])) {
                matchFound = true;
                Toast.makeText(this, enteredCode, Toast.LENGTH_SHORT).show();
                Toast.makeText(this, countryNames[i], Toast.LENGTH_SHORT).show();
                Toast.makeText(this, coordinates[i][0] + "," + coordinates[i][1], Toast.LENGTH_SHORT).show();

                // Play services are checked on every match, before the map is touched.
                int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());

                if (status != ConnectionResult.SUCCESS) { // Google Play Services are not available

                    // Request code 10 identifies the result of this error dialog.
                    Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this, 10);
                    dialog.show();

                } else {
                    // parseDouble trims surrounding whitespace, so " 4.4699" parses as 4.4699.
                    markerOption(new LatLng(Double.parseDouble(coordinates[i][0]), Double.parseDouble(coordinates[i][1])));
                }
            }
        }
        if (!matchFound) {
            Toast.makeText(this, "Dosnt match", Toast.LENGTH_SHORT).show();
        }
    }

    public void markerOption(LatLng m) {
        // Clearing first means repeated searches leave a single marker. Zoom 5 frames a
        // country-sized area. Before the map is ready, the marker waits for it.
        if (map == null) {
            pendingMarker = m;
            return;
        }
        map.clear(); //clear markers of all types

        //create an instance of marker option
        MarkerOptions mo = new MarkerOptions();
        mo.position(m);
        mo.title("Postion is :");
        mo.snippet("Latitude:" + m.latitude + ",Longitude" + m.longitude);

        //adding  the marker to the map
        map.addMarker(mo);

        //set zoom level 1 = world
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(m, 5));

    }

    private void drawMarker(LatLng m) {
        //remove the previous marker
        map.clear();

        //creating an instance of marker option
        MarkerOptions mo = new MarkerOptions();
        mo.position(m);
        mo.title("Position");
        mo.snippet("Latitude:" + m.latitude + ",Longitude" + m.longitude);

        //adding  the marker to the map
        map.addMarker(mo);


        //set zoom level 1 = world
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(m, 5));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // map, requested once in onCreate, is assigned here. markerOption and setUpMap both read it.
        this.map = googleMap;
        setUpMap();
        if (pendingMarker != null) {
            markerOption(pendingMarker);
        }
    }

    public void setUpMap() {

        map.setMapType(GoogleMap.MAP_TYPE_HYBRID);

        // The my-location layer needs a granted location permission, else the Maps API throws a
        // SecurityException; without one the layer stays off.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }
        map.setTrafficEnabled(true);
        map.setIndoorEnabled(true);

        //3D buildings
        map.setBuildingsEnabled(true);

        map.getUiSettings().setZoomControlsEnabled(true);

    }
}
