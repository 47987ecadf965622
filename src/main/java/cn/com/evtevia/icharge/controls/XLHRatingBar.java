/*
 * Builds five star ImageViews in code inside this horizontal LinearLayout, each with a click
 * listener holding its own 1-based count. A tap repaints every star through setRating and then
 * tells the listener the count. The rating lives only in which drawable each star shows.
 */
package cn.com.evtevia.icharge.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obnetor.chargingpile.R;

/**
 * Row of five stars. Tapping the n-th star sets the rating to n (stars 1..n filled) and tells the
 * listener. Starts with no star filled. Placed from a layout.
 */
public class XLHRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onChange(int ratingCount);
    }

    private static final int STAR_COUNT = 5;

    private ImageView[] stars = new ImageView[STAR_COUNT];
    private OnRatingChangeListener listener;

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            // The listener gets 1-based counts: the first star (i = 0) sets a rating of 1.
            final int count = i + 1;
            ImageView star = new ImageView(context);
            star.setPadding(padding, padding, padding, padding);
            star.setImageResource(R.drawable.ic_charge_info_cellect);
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stars are repainted first, so a listener that reads the view sees the
                    // new rating.
                    setRating(count);
                    if (listener != null) {
                        listener.onChange(count);
                    }
                }
            });
            stars[i] = star;
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Replaces any earlier listener; null stops the callbacks, since the click checks for null.
     */
    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Star i is filled when i < count; for count 3, indices 0, 1 and 2 get the chosen drawable and
     * 3 and 4 the plain one. Tapping the same star again repaints the same stars and calls the
     * listener again.
     */
    private void setRating(int count) {
        for (int i = 0; i < STAR_COUNT; i++) {
            stars[i].setImageResource(i < count
                    ? R.drawable.ic_charge_info_cellect_choose : R.drawable.ic_charge_info_cellect);
        }
    }
}
