/*
 * Robolectric tests of LocationTracker's number lookup: each case types a number, clicks track and
 * checks the operator line, location line and logo drawable. Helpers clear the field's error
 * before each entry and assert the found and not-found layouts. The cases cover three dial forms,
 * ranges with a fixed operator, input errors, a miss after a hit, and the map button's handoff to
 * the Location screen and its marker.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {

    /**
     * The company line's text when no operator matches.
     */
    private static final String NOT_FOUND = "Number Not Valid Or Number is not present in Database";

    private LocationTracker activity;
    private EditText number;
    private TextView company;
    private TextView location;
    private ImageView logo;

    @Before
    public void setUp() {
        // A fresh screen for every test, already through create, start and resume.
        activity = Robolectric.buildActivity(LocationTracker.class).setup().get();
        number = activity.findViewById(R.id.editTextPhoneNumber);
        company = activity.findViewById(R.id.textViewCompany);
        location = activity.findViewById(R.id.textViewLocation);
        logo = activity.findViewById(R.id.imageProvider);
    }

    private void track(String text) {
        // Cleared first so an error from the previous entry can't satisfy the next check.
        number.setError(null);
        number.setText(text);
        activity.findViewById(R.id.btnTrackNumber).performClick();
    }

    private void assertResult(String operator, String place, int logoRes) {
        assertEquals("Operating Company : " + operator, company.getText().toString());
        assertEquals("Location : " + place, location.getText().toString());
        assertEquals(View.VISIBLE, location.getVisibility());
        assertEquals(View.VISIBLE, logo.getVisibility());
        // Robolectric's drawable shadow gives the resource the logo was loaded from.
        assertEquals(logoRes, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    private void assertNotFound() {
        assertEquals(NOT_FOUND, company.getText().toString());
        // On a miss the location line leaves the layout while the logo is only hidden.
        assertEquals(View.GONE, location.getVisibility());
        assertEquals(View.INVISIBLE, logo.getVisibility());
    }

    @Test
    public void ordinaryPrefixShowsOperatorLocationAndLogo_inEveryDialForm() {
        // A bare ten digits, +91 and a leading 0 must all give the same result.
        for (String form : new String[]{"9845012345", "+919845012345", "09845012345"}) {
            track(form);
            assertNull(form, number.getError());
            assertResult("Bharti Airtel Ltd.", "Karnataka Circle", R.drawable.airtel);
        }
        track("7021012345");
        assertResult("Reliance Jio Infocomm Ltd.", "Mumbai Metro Circle", R.drawable.jio);
    }

    @Test
    public void specialRangesTakeTheirFixedOperatorAndTheNextTokenAsLocation() {
        track("9212012345");
        assertResult("TATA Teleservices Ltd.", "Delhi Metro Circle", R.drawable.indicom);
        track("9322012345");
        assertResult("Reliance Communication Ltd.", "Mumbai Metro Circle", R.drawable.rel);
        track("9448012345");
        assertResult("Bharat Sanchar Nigam Ltd.", "Karnataka Circle", R.drawable.cellone);
    }

    @Test
    public void badInputIsReportedOnTheField() {
        // Empty, non-digit, under four and over ten digits each give their own error.
        String[][] cases = {
                {"", "Please Enter First 4 digit of Your Mobile Number"},
                {"98a45", "Please Enter Only Digits"},
                {"984", "Please Enter at first first 4 digits of your Mobile Number"},
                {"98450123456", "Mobile Number Can not exceed 10 Digits"},
        };
        for (String[] c : cases) {
            // Blanked so an empty line afterwards proves no lookup ran.
            company.setText("");
            track(c[0]);
            assertEquals(c[0], c[1], String.valueOf(number.getError()));
            assertEquals(c[0], "", company.getText().toString());
        }
    }

    @Test
    public void unknownPrefixAfterAFoundOneShowsNotFound() {
        track("9810012345");
        assertResult("Bharti Airtel Ltd.", "Delhi Metro Circle", R.drawable.airtel);
        // A miss right after a hit must clear the earlier operator, circle and logo.
        track("7000012345");
        assertNotFound();
        track("9810012345");
        // A second hit and a miss with a different prefix show the reset happens every time.
        track("6001234567");
        assertNotFound();
    }

    @Test
    public void mapButtonOpensLocationWithTheLookedUpCircle() {
        track("9447012345");
        activity.findViewById(R.id.btnMap).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Location.class.getName(), intent.getComponent().getClassName());
        // Coordinates travel as strings in the latv and latn extras, and the circle name as area.
        assertEquals("10.8505", intent.getStringExtra("latv"));
        assertEquals("76.2711", intent.getStringExtra("latn"));
        assertEquals("Kerala", intent.getStringExtra("area"));

        Location screen = Robolectric.buildActivity(Location.class, intent).setup().get();
        SupportMapFragment fragment = (SupportMapFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.google_map);
        GoogleMap[] map = new GoogleMap[1];
        // queued after the screen's own request, so it runs once the screen's marker is placed
        fragment.getMapAsync(m -> map[0] = m);
        TestSupport.waitUntil(() -> map[0] != null);
        // One marker, titled with the circle and placed at the coordinates passed in the intent.
        assertEquals(1, map[0].getMarkers().size());
        Marker marker = map[0].getMarkers().get(0);
        assertEquals("Kerala", marker.getTitle());
        assertEquals(10.8505, marker.getPosition().latitude, 1e-9);
        assertEquals(76.2711, marker.getPosition().longitude, 1e-9);
    }
}
