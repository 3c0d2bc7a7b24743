/*
 * A tap on the route button checks the field and hands a directions URL to the system. Nothing is
 * computed here, and nothing comes back to this activity.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

/**
 * Find route: a map with a destination field. The device's maps app is asked for directions to
 * the destination; it starts them from the current location.
 */
public class MapsActivity extends FragmentActivity {
    EditText destinationText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_route);
        destinationText = (EditText) findViewById(R.id.destinationText);
        findViewById(R.id.routeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String destination = destinationText.getText().toString().trim();
                // Whitespace-only input counts as empty after trim. The error marks the field and
                // no intent is sent.
                if (destination.equals("")) {
                    destinationText.setError(getString(R.string.tools_route_empty));
                    return;
                }
                // Uri.encode escapes spaces, commas and other reserved characters, so "New Delhi,
                // India" becomes New%20Delhi%2C%20India in the query.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + Uri.encode(destination))));
            }
        });
    }
}
