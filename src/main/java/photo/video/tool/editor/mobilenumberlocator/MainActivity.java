/*
 * onCreate keeps the application context, prepares the database, asks for call log, contacts and
 * location permissions, and wires every button to onClick. onClick either starts a separate
 * activity or swaps a fragment into the container, each new fragment replacing the one before. The
 * three list screens share ListScreenFragment and are told apart only by the pressed button's id
 * passed as an argument.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import photo.video.tool.editor.mobilenumberlocator.blocker.BlockListActivity;
import photo.video.tool.editor.mobilenumberlocator.blocker.BlockLogActivity;
import photo.video.tool.editor.mobilenumberlocator.db.DBManager;

/**
 * The hub: one button per feature. Screens of their own are started, the lists and the caller
 * info settings are shown in the container below the buttons.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Kept from the start, like DBManager's context: CallLogManager and ContactManager read the
     * device's content resolver through it.
     */
    static Context mContext;

    /**
     * Every id here must exist in activity_main, or findViewById returns null and onCreate fails.
     * A new button also needs a case in onClick, otherwise it falls to the default branch and
     * opens the ISD list.
     */
    private static final int[] BUTTONS = {R.id.btnNumberLocator, R.id.btnLocationTools,
            R.id.btnIsdMap, R.id.btnCallLogs, R.id.btnContacts, R.id.btnIsdCodes,
            R.id.btnCallerInfo, R.id.btnBlockList, R.id.btnBlockLog};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The application context survives this activity, so the static field does not hold the
        // activity itself.
        mContext = getApplicationContext();
        // The ISD code list reads the database that createDataBase copies from the assets.
        DBManager.initialized(mContext);
        // Runs after initialized on every creation of this activity, including after a rotation.
        DBManager.getDatabaseHelperInstanceNow().createDataBase();
        // The dialog is shown asynchronously. The buttons are wired at once, and nothing here
        // reacts to the answer.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNumberLocator:
                startActivity(new Intent(this, LocationTracker.class));
                break;
            case R.id.btnLocationTools:
                startActivity(new Intent(this, RouterActivity.class));
                break;
            case R.id.btnIsdMap:
                startActivity(new Intent(this, LocationActivity.class));
                break;
            case R.id.btnBlockList:
                startActivity(new Intent(this, BlockListActivity.class));
                break;
            case R.id.btnBlockLog:
                startActivity(new Intent(this, BlockLogActivity.class));
                break;
            case R.id.btnCallerInfo:
                show(new CallerInfoFragment());
                break;
            default:
                // Call logs, contacts and ISD codes: the list screen picks its controller by the
                // button that opened it.
                Bundle args = new Bundle();
                // The id doubles as the selector that ListScreenFragment switches on.
                args.putInt(ListScreenFragment.BUTTON, v.getId());
                Fragment list = new ListScreenFragment();
                list.setArguments(args);
                show(list);
        }
    }

    private void show(Fragment fragment) {
        // replace removes whatever fragment the container held, so one list or settings screen
        // shows at a time. Without addToBackStack, Back leaves the activity rather than closing
        // the fragment.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
