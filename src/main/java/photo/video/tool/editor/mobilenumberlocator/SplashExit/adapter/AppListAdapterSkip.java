/*
 * Serves TwoWayGridView as a BaseAdapter. getView builds a new tile on every call, paints the row
 * background, and fills the tile through AppListAdapter.setTile, which queues the icon on the
 * shared Volley queue.
 */
package photo.video.tool.editor.mobilenumberlocator.SplashExit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.RequestQueue;

import java.util.ArrayList;

import photo.video.tool.editor.mobilenumberlocator.R;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.global.Globals;
import photo.video.tool.editor.mobilenumberlocator.SplashExit.model.AppList;

/**
 * One row of the skip screen, with the same tiles as AppListAdapter; taps go to the row's
 * OnItemClickListener. The skip screen passes isOddRow true for rows 1 and 3 and false for rows 2
 * and 4; it picks the tiles' background, so neighbouring rows are told apart. The second flag is
 * false for every row and changes nothing.
 */
public class AppListAdapterSkip extends BaseAdapter {

    private Context context;
    private ArrayList<AppList> appLists;
    /**
     * Fixed for the adapter's lifetime; getView reads it to choose the row colour.
     */
    private boolean isOddRow;
    private RequestQueue requestQueue;

    public AppListAdapterSkip(Context context, ArrayList<AppList> appLists, boolean isOddRow, boolean unused) {
        this.context = context;
        this.appLists = appLists;
        this.isOddRow = isOddRow;
        requestQueue = Globals.getRequestQueue(context);
    }

    @Override
    public int getCount() {
        return appLists.size();
    }

    @Override
    public Object getItem(int position) {
        return appLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id. TwoWayGridView passes it to the click listener, so the
        // id is the index into appLists.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused. TwoWayGridView always passes null and calls getView once
        // per item in setAdapter, so each call inflates a fresh tile.
        View tile = LayoutInflater.from(context).inflate(R.layout.splashexit_app_tile, parent, false);
        tile.setBackgroundResource(isOddRow ? R.color.splashexit_row_odd : R.color.splashexit_row_even);
        AppListAdapter.setTile(tile, appLists.get(position), requestQueue);
        return tile;
    }
}
