/*
 * Keeps the latest accelerometer and magnetometer readings. On every event from either sensor it
 * combines them into a rotation matrix, takes the azimuth, and updates the text and the needle.
 * The readings persist across pause and resume, so the first event after resuming pairs a fresh
 * reading with the older one from the other sensor.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Compass: works out the heading from the accelerometer and the magnetic field sensor, shows it in
 * degrees and turns the needle to north. It listens only while the screen is in front.
 */
public class GPSTester extends AppCompatActivity implements SensorEventListener {
    private SensorManager sensorManager;
    private ImageView needle;
    private TextView headingView;
    /**
     * Each is null until the first event from its sensor. Values are cloned because the framework
     * may reuse the event's array.
     */
    private float[] gravity, geomagnetic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gps_tester);
        needle = (ImageView) findViewById(R.id.compassNeedle);
        headingView = (TextView) findViewById(R.id.compassHeading);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both sensors feed the same callback, since a heading needs one reading of each.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes both sensors at once while the screen is hidden.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            gravity = event.values.clone();
        } else {
            geomagnetic = event.values.clone();
        }
        float[] rotation = new float[9];
        // getRotationMatrix returns false when the readings give no usable matrix. The screen then
        // keeps its last heading.
        if (gravity == null || geomagnetic == null
                || !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        // The azimuth runs from -180 to 180 degrees; the heading from 0 to 359, clockwise from north.
        float[] orientation = SensorManager.getOrientation(rotation, new float[3]);
        // Example: an azimuth of -90 degrees gives (-90 + 360) % 360 = 270, and 45 degrees gives
        // 405 % 360 = 45. A value that rounds to 0 from below still gives 0, not 360.
        int heading = (Math.round((float) Math.toDegrees(orientation[0])) + 360) % 360;
        headingView.setText(getString(R.string.tools_compass_heading, heading));
        // The negative angle turns the needle against the heading so it keeps pointing north. With
        // a heading of 90, it turns 90 degrees counter-clockwise.
        needle.setRotation(-heading);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
