// Stands in for Android-PullToRefresh's loading layout: the header/footer row that shows while refreshing.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

class LoadingLayout extends FrameLayout implements ILoadingLayout {

    private final TextView mText;
    private CharSequence mRefreshingLabel = "Refreshing...";
    private CharSequence mLastUpdatedLabel;

    LoadingLayout(Context context) {
        super(context);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setVisibility(GONE);
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateText();
    }

    void setRefreshing(boolean refreshing) {
        mText.setVisibility(refreshing ? VISIBLE : GONE);
    }

    private void updateText() {
        // The refreshing text, with the last-updated text under it when one is set.
        mText.setText(mLastUpdatedLabel == null ? mRefreshingLabel
                : mRefreshingLabel + "\n" + mLastUpdatedLabel);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        mLastUpdatedLabel = label;
        updateText();
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        // Shown only while a finger drags; refreshes here start without a drag.
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
        updateText();
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        // Shown only while a finger drags; refreshes here start without a drag.
    }
}
