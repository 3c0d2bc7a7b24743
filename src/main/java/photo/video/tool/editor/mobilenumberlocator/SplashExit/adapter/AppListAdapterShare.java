/*
 * Adds nothing to AppListAdapter. It only gives the share dialog a type of its own, and binding
 * and taps behave exactly as in the parent.
 */
package photo.video.tool.editor.mobilenumberlocator.SplashExit.adapter;

import android.content.Context;

import java.util.ArrayList;

import photo.video.tool.editor.mobilenumberlocator.SplashExit.model.AppList;

/**
 * The thank-you dialog's grid, with the same tiles as AppListAdapter.
 */
public class AppListAdapterShare extends AppListAdapter {

    public AppListAdapterShare(Context context, ArrayList<AppList> appLists) {
        super(context, appLists);
    }
}
