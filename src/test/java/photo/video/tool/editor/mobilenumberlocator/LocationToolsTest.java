/*
 * Robolectric tests that open each tool screen from RouterActivity and drive it with shadowed
 * sensors, location providers and a one-place geocoder, then check its text, map markers, camera
 * target and started intents. The helpers open a screen from a router button without creating it,
 * so providers can be set first, wait for a map through TestSupport.waitUntil, build location
 * fixes, and compare positions to 1e-9. AddresscodeLocation and LiveAddress keep their fixes in
 * static fields that outlive a test, so tests reading them set or reset them first. Location
 * permissions are granted before every test; the dialled-code test takes them away.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The location tools, each opened from its RouterActivity button, with the device's sensors,
 * location providers and geocoder played by Robolectric's shadows; the dialling-code map; the
 * helpers in Utils and SaveValue.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationToolsTest {

    /**
     * Robolectric's application for the running test, where permissions are granted and system
     * services are shadowed.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantLocation() {
        // Granted before each test so the location screens may request updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Clicks a RouterActivity button and returns the screen that it starts, not yet created. */
    private static <T extends Activity> ActivityController<T> open(int button, Class<T> screen) {
        // setup takes the router through create, start and resume, so its buttons are wired before
        // the click.
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class).setup().get();
        router.findViewById(button).performClick();
        // Robolectric records started activities instead of launching them; this reads the one the
        // click started.
        Intent intent = shadowOf(router).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built with the router's intent but not created, so a caller can change the screen's
        // location shadow before onCreate runs.
        return Robolectric.buildActivity(screen, intent);
    }

    private static GoogleMap mapOf(Activity screen) {
        // A one-slot array lets the callback lambda hand the map out.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // The map arrives by callback, so the test waits until it has been set.
        TestSupport.waitUntil(() -> map[0] != null);
        return map[0];
    }

    private static ShadowLocationManager locationOf(Activity screen) {
        return shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE));
    }

    private static android.location.Location fix(String provider, double latitude, double longitude) {
        android.location.Location fix = new android.location.Location(provider);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Accuracy, wall time and elapsed-realtime nanoseconds are all set so the fix carries
        // every field a complete Location has.
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void assertAt(double latitude, double longitude, LatLng position) {
        // A 1e-9 tolerance allows for double rounding while still requiring the coordinates the
        // test sent.
        assertEquals(latitude, position.latitude, 1e-9);
        assertEquals(longitude, position.longitude, 1e-9);
    }

    @Test
    public void routerFillsItsNativeAdAndItsLogoOpensTheAdDialogAndTheRewardIconTheInterstitial() throws Exception {
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class).setup().get();
        ImageView logo = (ImageView) router.findViewById(R.id.imgNative);
        ImageView reward = (ImageView) router.findViewById(R.id.imgreward);
        // The ads load asynchronously, so the checks wait until both icons are shown.
        TestSupport.waitUntil(() -> logo.getVisibility() == View.VISIBLE && reward.getVisibility() == View.VISIBLE);
        ViewGroup placeholder = (ViewGroup) router.findViewById(R.id.fl_adplaceholder);
        assertEquals("Test ad", ((TextView) placeholder.findViewById(R.id.contentad_headline)).getText().toString());

        logo.performClick();
        // Robolectric's latest dialog is the one the logo click just opened.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals("Test ad", ((TextView) ad.findViewById(R.id.contentad_headline)).getText().toString());

        // Showing the AdMob interstitial has no effect on the screen: the used-up ad tells it.
        Field field = RouterActivity.class.getDeclaredField("mInterstitialAdHeader");
        // The interstitial field is private, so reflection reads it.
        field.setAccessible(true);
        reward.performClick();
        // Moves the main looper 480 ms ahead so work the click posted with a delay has run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(480));
        assertFalse(((InterstitialAd) field.get(router)).isLoaded());
        // Hidden after use, so the icon can't be tapped again for the spent ad.
        assertEquals(View.INVISIBLE, reward.getVisibility());
    }

    @Test
    public void compassShowsTheHeadingFromTheSensorsAndStopsListeningWhenPaused() {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // Both sensors are registered before the screen is set up, so it has something to listen
        // to.
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
        ActivityController<GPSTester> controller = open(R.id.compass_btn, GPSTester.class).setup();
        GPSTester compass = controller.get();

        // Lying flat with its top to the east: north is on the device's left.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.81f}).build());
        // Gravity lies along +z while the field's horizontal part points along -x; the expected
        // heading is therefore 90°, and the needle is turned by minus the heading, -90°.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{-22f, 0f, -40f}).build());
        assertEquals("90°", text(compass, R.id.compassHeading));
        assertEquals(-90f, compass.findViewById(R.id.compassNeedle).getRotation(), 0.01f);

        // Top to the north-west: the azimuth is negative and the heading wraps to 315.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{15.56f, 15.56f, -40f}).build());
        // Equal x and y components put north 45° to the right of the top, an azimuth of -45°,
        // shown as -45 + 360 = 315.
        assertEquals("315°", text(compass, R.id.compassHeading));

        assertTrue(sensors.hasListener(compass));
        // The screen itself is the registered listener, and pausing must unregister it.
        controller.pause();
        assertFalse(sensors.hasListener(compass));
    }

    @Test
    public void findRouteAsksTheMapsAppForDirectionsAndRejectsAnEmptyDestination() {
        MapsActivity route = open(R.id.find_route_btn, MapsActivity.class).setup().get();
        EditText destination = (EditText) route.findViewById(R.id.destinationText);

        // Whitespace-only text counts as empty: the field shows the error and no activity starts.
        destination.setText("   ");
        route.findViewById(R.id.routeButton).performClick();
        assertEquals(route.getString(R.string.tools_route_empty), destination.getError().toString());
        assertNull(shadowOf(route).getNextStartedActivity());

        destination.setText("Dam Square, Amsterdam");
        route.findViewById(R.id.routeButton).performClick();
        Intent directions = shadowOf(route).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // Spaces in the destination become %20 and the comma %2C in a directions URL with api=1.
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=Dam%20Square%2C%20Amsterdam",
                directions.getDataString());
    }

    @Test
    public void currentLocationIsStoredAndMarkedOnAMapWhoseTypeCyclesOrItsAbsenceIsSaid() {
        // Not yet created, so providers can be switched on this screen's shadow before onCreate
        // checks them.
        ActivityController<AddresscodeLocation> controller = open(R.id.curr_location_btn, AddresscodeLocation.class);
        // Kept to build a second instance from the same intent.
        Intent intent = controller.getIntent();
        ShadowLocationManager location = locationOf(controller.get());
        // With both providers off, the screen is expected to toast, open the Wi-Fi settings and
        // finish.
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        AddresscodeLocation none = controller.setup().get();
        assertEquals(app.getString(R.string.no_wifi_location), ShadowToast.getTextOfLatestToast());
        assertEquals("com.android.settings.wifi.WifiSettings",
                shadowOf(none).getNextStartedActivity().getComponent().getClassName());
        assertTrue(none.isFinishing());

        // A fresh controller, because the first instance has already finished.
        controller = Robolectric.buildActivity(AddresscodeLocation.class, intent);
        location = locationOf(controller.get());
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AddresscodeLocation current = controller.setup().get();
        // The network provider is the one listened to.
        location.simulateLocation(fix(LocationManager.GPS_PROVIDER, 1.5, 2.5));
        location.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 52.37, 4.89));
        // Fixes are delivered through the main looper, so idle runs the listener before the
        // statics are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(52.37, AddresscodeLocation.latitude, 0);
        assertEquals(4.89, AddresscodeLocation.longitude, 0);
        // The screen finishes once it has the fix and has started the map screen.
        assertTrue(current.isFinishing());

        Intent shown = shadowOf(current).getNextStartedActivity();
        assertEquals(CurrentLocationMap.class.getName(), shown.getComponent().getClassName());
        // The started intent is replayed into a real CurrentLocationMap to check what it draws.
        CurrentLocationMap mapScreen = Robolectric.buildActivity(CurrentLocationMap.class, shown).setup().get();
        GoogleMap map = mapOf(mapScreen);
        assertAt(52.37, 4.89, map.getMarkers().get(0).getPosition());
        // Marker and camera both sit on the stored fix.
        assertAt(52.37, 4.89, map.getCameraPosition().target);

        // Clicks 1 to 5 step through the types; the sixth leaves none; the seventh starts again.
        int[] types = {GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_SATELLITE,
                GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_NONE, GoogleMap.MAP_TYPE_NONE, GoogleMap.MAP_TYPE_NORMAL};
        for (int type : types) {
            // Each assertion reads the type left by that click, so the list spells out the whole
            // cycle.
            mapScreen.findViewById(R.id.button1).performClick();
            assertEquals(type, map.getMapType());
        }
    }

    @Test
    public void trafficMapIsOnWithAMarkerAtTheStoredLocation() {
        // The traffic screen's marker comes from these statics, so they are set before it opens
        // and nothing from an earlier test leaks in.
        AddresscodeLocation.latitude = 48.8584;
        AddresscodeLocation.longitude = 2.2945;
        TrraifcCurrentLocationMap traffic = open(R.id.traffic_find_btn, TrraifcCurrentLocationMap.class).setup().get();
        GoogleMap map = mapOf(traffic);
        assertTrue(map.isTrafficEnabled());
        assertAt(48.8584, 2.2945, map.getMarkers().get(0).getPosition());
        assertAt(48.8584, 2.2945, map.getCameraPosition().target);
    }

    /** The device's geocoder, which knows one place. */
    @Implements(Geocoder.class)
    public static class ShadowOnePlaceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            if (latitude != 52.37 || longitude != 4.89)
                return Collections.emptyList();
            // Every field has a distinct value so each text view's source can be told apart.
            Address dam = new Address(Locale.US);
            dam.setAddressLine(0, "Dam 1, 1012 JS Amsterdam");
            dam.setLocality("Amsterdam");
            dam.setAdminArea("North Holland");
            dam.setCountryName("Netherlands");
            dam.setPostalCode("1012 JS");
            dam.setFeatureName("Dam Square");
            return Collections.singletonList(dam);
        }
    }

    @Test
    @Config(shadows = ShadowOnePlaceGeocoder.class)
    public void liveAddressFillsItsFieldsFromTheLocationFixAndTheGeocoder() {
        // These statics persist across tests; zeroing them makes any stored fix here come from
        // this test.
        LiveAddress.latitude1 = 0;
        LiveAddress.longitude1 = 0;
        ActivityController<LiveAddress> controller = open(R.id.live_add_btn, LiveAddress.class);
        Intent intent = controller.getIntent();
        ShadowLocationManager location = locationOf(controller.get());
        // Only the network provider is switched on.
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        LiveAddress first = controller.setup().get();
        // The map is ready before the first fix arrives; the fix still fills the open screen.
        GoogleMap map = mapOf(first);
        location.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 52.37, 4.89));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(52.37, LiveAddress.latitude1, 0);
        assertEquals(4.89, LiveAddress.longitude1, 0);
        // Each field shows its geocoder value after "- "; coordinates print as plain doubles.
        assertEquals("- Dam 1, 1012 JS Amsterdam", text(first, R.id.addressText));
        assertEquals("- Amsterdam", text(first, R.id.cityText));
        assertEquals("- North Holland", text(first, R.id.stateText));
        assertEquals("- Dam Square", text(first, R.id.knowAddressText));
        assertEquals("- 1012 JS", text(first, R.id.postalCodeText));
        assertEquals("- Netherlands", text(first, R.id.countyText));
        assertEquals("- 52.37", text(first, R.id.latitudeText));
        assertEquals("- 4.89", text(first, R.id.longitudeText));
        assertAt(52.37, 4.89, map.getCameraPosition().target);
        // Leaving the screen stops its location updates.
        controller.pause().stop().destroy();
        // An empty listener list shows the screen removed its update request while being left.
        assertTrue(location.getLocationUpdateListeners().isEmpty());

        // The next visit shows the stored fix.
        LiveAddress next = Robolectric.buildActivity(LiveAddress.class, intent).setup().get();
        // No new fix is sent; the screen fills from the stored fix, so the test waits until the
        // text appears.
        TestSupport.waitUntil(() -> !text(next, R.id.cityText).isEmpty());
        assertEquals("- Amsterdam", text(next, R.id.cityText));
        assertAt(52.37, 4.89, mapOf(next).getCameraPosition().target);
    }

    /**
     * Types a number, clicks search and idles the main looper so any toast or marker change is
     * done before the caller checks.
     */
    private static void search(LocationActivity screen, String number) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(number);
        screen.findViewById(R.id.search_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialledCodeMarksItsCountryOnAHybridMap() {
        // Without a location permission, a search made before the map is ready: the marker waits.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Only created, so screen.map is still null when the search runs.
        ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class).create();
        LocationActivity screen = controller.get();
        assertNull(screen.map);
        // The Indian result must be held and applied once the map arrives.
        search(screen, "00919812345678");
        // Starting the screen lets the map fragment deliver the map.
        controller.start().resume().visible();
        TestSupport.waitUntil(() -> screen.map != null);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, screen.map.getMapType());
        assertAt(20.5937, 78.9629, screen.map.getMarkers().get(0).getPosition());

        // Each case is a 00-prefixed number and the marker expected for its country code.
        String[][] cases = {
                {"00923001234567", "30.3753", "69.3451"},   // Pakistan
                {"00919812345678", "20.5937", "78.9629"},   // India
                {"0031612345678", "52.1326", "5.2913"},     // the Netherlands
                {"0032470123456", "50.5039", "4.4699"},     // Belgium
        };
        for (String[] c : cases) {
            search(screen, c[0]);
            // Still one marker after each search, so a new result replaces the old one.
            assertEquals(1, screen.map.getMarkers().size());
            assertAt(Double.parseDouble(c[1]), Double.parseDouble(c[2]), screen.map.getMarkers().get(0).getPosition());
        }

        // After a match, an unknown or too short code still says so and leaves the map as it was.
        for (String code : new String[]{"0044201234567", "009", ""}) {
            search(screen, code);
            assertEquals("Dosnt match", ShadowToast.getTextOfLatestToast());
        }
        // The marker from the last match, Belgium, is unchanged.
        assertAt(50.5039, 4.4699, screen.map.getMarkers().get(0).getPosition());
    }

    @Test
    public void utilsBuildsThePlacesUrlAndTheLanguageList() {
        // Latitude and longitude are joined by a comma, with a fixed 8000 m radius and the
        // requested place type.
        assertEquals("https://maps.googleapis.com/maps/api/place/nearbysearch/json?location=12.5,77.25"
                        + "&radius=8000&type=hospital&sensor=false&key=YOUR_API_KEY",
                Utils.getUrl(12.5, 77.25, "hospital"));

        List<language> languages = Utils.getAllLanguage();
        // Size and three fixed indices pin both the length and the order of the list.
        assertEquals(34, languages.size());
        assertEquals("English", languages.get(0).name);
        assertEquals("en", languages.get(0).code);
        assertEquals("Indonesian", languages.get(13).name);
        assertEquals("in", languages.get(13).code);
        assertEquals("Chinese", languages.get(33).name);
        assertEquals("zh", languages.get(33).code);
    }

    @Test
    public void saveValueKeepsItsDefaultsUntilSetAndStoresEachValue() {
        // Robolectric starts each test with empty preferences, so these are SaveValue's own
        // defaults.
        SaveValue empty = new SaveValue(app);
        assertFalse(empty.getActivation());
        assertEquals(-1, empty.getDistanceForLocationShare());
        assertTrue(empty.getInstrucaionDialog());
        assertEquals("en", empty.getLanguage());
        assertFalse(empty.getLocationActivityOpen());
        assertEquals("", empty.getNumber());
        assertEquals(-1, empty.getTimeIntervalForLocationShare());

        empty.setActive(true);
        empty.setDistanceForLocationShare(250);
        empty.setInstrucationDialog(false);
        empty.setLanguage("nl");
        empty.setLocationActivityOpen(true);
        empty.setNumber("0031612345678");
        empty.setTimeIntervalForLocationShare(15);

        // A new instance reads back what the first wrote, so the setters persist rather than keep
        // values in the object.
        SaveValue stored = new SaveValue(app);
        assertTrue(stored.getActivation());
        assertEquals(250, stored.getDistanceForLocationShare());
        assertFalse(stored.getInstrucaionDialog());
        assertEquals("nl", stored.getLanguage());
        assertTrue(stored.getLocationActivityOpen());
        assertEquals("0031612345678", stored.getNumber());
        assertEquals(15, stored.getTimeIntervalForLocationShare());
    }
}
