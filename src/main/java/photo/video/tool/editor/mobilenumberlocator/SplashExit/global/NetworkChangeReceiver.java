/*
 * Dispatches on the type of the context it was built with, not on the broadcast's context or
 * intent, so any connectivity change, whether lost or regained, triggers a reload. A context of
 * any other type makes onReceive do nothing.
 */
package photo.video.tool.editor.mobilenumberlocator.SplashExit.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import photo.video.tool.editor.mobilenumberlocator.SplashExit.activity.ExitActivity;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.activity.SkipActivity;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.activity.SplashActivity;

/**
 * Registered by the skip, splash and exit screens for CONNECTIVITY_ACTION; each broadcast makes the
 * screen it was made with load its lists again through setNetworkdetail().
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Only this context decides the target; the c and intent parameters of onReceive are ignored.
     */
    private Context context;

    public NetworkChangeReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        if (context instanceof SkipActivity)
            ((SkipActivity) context).setNetworkdetail();
        else if (context instanceof SplashActivity)
            ((SplashActivity) context).setNetworkdetail();
        else if (context instanceof ExitActivity)
            ((ExitActivity) context).setNetworkdetail();
    }
}
