/*
 * Runs as a one-shot hand-off: onCreate picks a provider and asks for a single update,
 * onLocationChanged stores the coordinates and moves on to the map, and onDestroy withdraws the
 * request. If the screen is left before a fix arrives, the pending request is cancelled and the
 * map never opens.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.content.Context;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Current location: waits for one fix from the network provider, else GPS, keeps it in the static
 * fields that CurrentLocationMap and TrraifcCurrentLocationMap read, and opens CurrentLocationMap.
 * With neither provider on it says so and opens the Wi-Fi settings.
 */
public class AddresscodeLocation extends AppCompatActivity implements LocationListener {
    /**
     * Static so the map screens can read them after this activity has finished. They hold 0.0
     * until the first fix in the process, and each later fix overwrites both.
     */
    public static double latitude, longitude;
    private LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addresscode_location);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // The network provider is tried first. A null looper delivers the callback on the
            // calling thread's looper, which here is the main thread.
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, null);
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, null);
        } else {
            Toast.makeText(this, getString(R.string.no_wifi_location), Toast.LENGTH_SHORT).show();
            Utils.openWifi(this);
            // No fix can come, so the screen closes. onDestroy still runs removeUpdates, with
            // nothing registered.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a single update that is still pending when the user leaves before a fix, so the
        // listener does not outlive the activity.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(android.location.Location loc) {
        latitude = loc.getLatitude();
        longitude = loc.getLongitude();
        // The map is started before finish, so this waiting screen drops out of the back stack and
        // Back from the map skips it.
        startActivity(new Intent(this, CurrentLocationMap.class));
        finish();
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
