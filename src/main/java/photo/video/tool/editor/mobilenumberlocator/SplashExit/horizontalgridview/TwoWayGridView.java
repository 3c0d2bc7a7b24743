/*
 * Wraps one horizontal LinearLayout inside the scroll view and rebuilds it whenever setAdapter is
 * called. Changes to the adapter's data after that are not seen until setAdapter runs again.
 */
package photo.video.tool.editor.mobilenumberlocator.SplashExit.horizontalgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * One row of tiles. setAdapter replaces the row with a view for each of the adapter's items.
 */
public class TwoWayGridView extends TwoWayAdapterView<ListAdapter> {

    private LinearLayout row;

    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        // HorizontalScrollView takes a single child, so all tiles go into this one row.
        addView(row);
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read when the tap happens, so one set after setAdapter still
                    // takes effect.
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(TwoWayGridView.this, view, position, adapter.getItemId(position));
                }
            });
            row.addView(item);
        }
    }
}
