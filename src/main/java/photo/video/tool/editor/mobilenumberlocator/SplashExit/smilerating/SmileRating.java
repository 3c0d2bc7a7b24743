/*
 * Builds its five children in the constructor, each a TextView with a face above its name, sharing
 * the row's width equally. A tap goes through select, which records the index, repaints every
 * child's background and calls both listeners if they are set. The two listeners get the same tap,
 * one as a 0-based smiley and one as a 1-based level.
 */
package photo.video.tool.editor.mobilenumberlocator.SplashExit.smilerating;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import photo.video.tool.editor.mobilenumberlocator.R;

/**
 * Five smileys in a row, 0 Terrible to 4 Great; a tap chooses one and reports it. -1 means none
 * has been chosen yet.
 */
public class SmileRating extends LinearLayout {

    /**
     * The index is the smiley number. smiley_names must have at least five entries in the same
     * order, or names[i] fails in the constructor.
     */
    private static final int[] FACES = {R.drawable.smiley_terrible, R.drawable.smiley_bad, R.drawable.smiley_okay, R.drawable.smiley_good, R.drawable.smiley_great};
    private int selectedSmile = -1;
    private OnSmileySelectionListener onSmileySelectionListener;
    private OnRatingSelectedListener onRatingSelectedListener;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] names = getResources().getStringArray(R.array.smiley_names);
        for (int i = 0; i < FACES.length; i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int smiley = i;
            TextView face = new TextView(context);
            face.setGravity(Gravity.CENTER);
            face.setText(names[i]);
            face.setCompoundDrawablesWithIntrinsicBounds(0, FACES[i], 0, 0);
            face.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(smiley);
                }
            });
            // A width of 0 with weight 1 gives each face an equal share of the row's width.
            addView(face, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public int getSelectedSmile() {
        return selectedSmile;
    }

    /**
     * Highlights the chosen smiley and reports it as a smiley (0..4) and as a level (1..5).
     */
    private void select(int smiley) {
        // Computed before selectedSmile is overwritten, so tapping the chosen face again reports
        // reselected as true.
        boolean reselected = smiley == selectedSmile;
        selectedSmile = smiley;
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setBackgroundColor(i == smiley ? getResources().getColor(R.color.smiley_selected) : Color.TRANSPARENT);
        if (onSmileySelectionListener != null)
            onSmileySelectionListener.onSmileySelected(smiley, reselected);
        if (onRatingSelectedListener != null)
            onRatingSelectedListener.onRatingSelected(smiley + 1, reselected);
    }

    public void setOnRatingSelectedListener(OnRatingSelectedListener listener) {
        onRatingSelectedListener = listener;
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        onSmileySelectionListener = listener;
    }

    public interface OnRatingSelectedListener {
        void onRatingSelected(int level, boolean reselected);
    }

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }
}
