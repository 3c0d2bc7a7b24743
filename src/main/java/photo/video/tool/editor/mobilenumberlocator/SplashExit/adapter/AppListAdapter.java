/*
 * Binds each AppList to a tile inflated from splashexit_app_tile. setTile fills the name and
 * starts the icon download on the shared Globals queue; it is static so AppListAdapterSkip draws
 * its tiles the same way. A tap sends the app's URL to ACTION_VIEW, with a toast when nothing can
 * open it. The list passed in is used as it is, and changes to it show only after the adapter is
 * notified.
 */
package photo.video.tool.editor.mobilenumberlocator.SplashExit.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

import java.util.ArrayList;

import photo.video.tool.editor.mobilenumberlocator.R;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.global.Globals;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.model.AppList;

/**
 * Grid of app tiles: the icon from icon_link and the name. A tap opens the app's link.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {

    /**
     * Used both to inflate tiles and to start the link activity.
     */
    private Context context;
    private ArrayList<AppList> appLists;
    private RequestQueue requestQueue;

    public AppListAdapter(Context context, ArrayList<AppList> appLists) {
        this.context = context;
        this.appLists = appLists;
        // Globals hands out one queue, so every adapter shares its threads.
        requestQueue = Globals.getRequestQueue(context);
    }

    /**
     * Shows the name and the placeholder icon, then the icon fetched through Volley. The tile's
     * tag keeps the address, so a reused tile never takes an earlier app's icon.
     */
    static void setTile(View tile, AppList appList, RequestQueue requestQueue) {
        ((TextView) tile.findViewById(R.id.tvAppName)).setText(appList.getAppName());
        final ImageView icon = (ImageView) tile.findViewById(R.id.ivAppIcon);
        final String url = appList.getAppImage();
        // The placeholder goes in first, so a recycled tile does not keep showing the previous
        // app's bitmap while the new one loads.
        icon.setImageResource(R.drawable.splashexit_icon_placeholder);
        icon.setTag(url);
        // A maximum width and height of 0 let Volley decode at full size. The null error listener
        // leaves the placeholder in place when the download fails.
        requestQueue.add(new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                // Example: a tile is bound to app A, then recycled for app B before A's icon
                // arrives. The tag now holds B's address, so A's bitmap is dropped.
                if (url.equals(icon.getTag()))
                    icon.setImageBitmap(response);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null));
    }

    @Override
    public int getItemCount() {
        return appLists.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AppList appList = appLists.get(position);
        setTile(holder.itemView, appList, requestQueue);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The catch covers devices where no app handles the link.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appList.getAppUrl())));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself. The parent is still
        // passed so the tile's layout params are resolved.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.splashexit_app_tile, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
