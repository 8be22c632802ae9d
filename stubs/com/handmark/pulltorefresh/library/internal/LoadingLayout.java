// Replacement for com.handmark.pulltorefresh.library.internal.LoadingLayout (PullToRefresh fork, not
// served): the header or footer shown while pulling: a spinner and a label that follows the state
// (pull, release, refreshing), with an optional "last updated" line.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation;

/**
 * This stub is a concrete class with a spinner and two labels but no indicator image or pull
 * animation, whereas the library's LoadingLayout is abstract and its subclasses draw the image.
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {
    private final LinearLayout mInner;
    private final ProgressBar mProgress;
    private final TextView mHeaderText;
    private final TextView mSubHeaderText;
    private final Orientation mScrollDirection;
    private CharSequence mPullLabel;
    private CharSequence mRefreshingLabel;
    private CharSequence mReleaseLabel;

    public LoadingLayout(Context context, Mode mode, Orientation scrollDirection) {
        super(context);
        mScrollDirection = scrollDirection;
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mInner = new LinearLayout(context);
        mInner.setOrientation(scrollDirection == Orientation.VERTICAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        mInner.setGravity(Gravity.CENTER);
        mInner.setPadding(pad, pad, pad, pad);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setVisibility(INVISIBLE);
        mInner.addView(mProgress);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        mHeaderText = new TextView(context);
        mHeaderText.setTextColor(Color.GRAY);
        mHeaderText.setTextSize(14);
        mHeaderText.setGravity(Gravity.CENTER);
        mSubHeaderText = new TextView(context);
        mSubHeaderText.setTextColor(Color.GRAY);
        mSubHeaderText.setTextSize(12);
        mSubHeaderText.setVisibility(GONE);
        texts.addView(mHeaderText);
        texts.addView(mSubHeaderText);
        texts.setPadding(pad / 2, 0, pad / 2, 0);
        mInner.addView(texts);
        addView(mInner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        boolean start = mode != Mode.PULL_FROM_END;
        // The labels are fixed Chinese strings here and the release label is the same at both
        // ends, while the library reads them from its string resources.
        mPullLabel = start ? "下拉刷新" : "上拉加载更多";
        mReleaseLabel = "释放立即刷新";
        mRefreshingLabel = "正在加载...";
        reset();
    }

    /** The size of the layout along the pull direction. */
    public final int getContentSize() {
        return mScrollDirection == Orientation.HORIZONTAL ? mInner.getWidth() : mInner.getHeight();
    }

    public final void hideAllViews() {
        setChildrenVisibility(INVISIBLE);
    }

    public final void showInvisibleViews() {
        setChildrenVisibility(VISIBLE);
    }

    private void setChildrenVisibility(int visibility) {
        mHeaderText.setVisibility(visibility);
        if (!TextUtils.isEmpty(mSubHeaderText.getText())) {
            mSubHeaderText.setVisibility(visibility);
        }
        if (visibility != VISIBLE) {
            mProgress.setVisibility(visibility);
        }
    }

    public final void pullToRefresh() {
        mHeaderText.setText(mPullLabel);
    }

    public final void releaseToRefresh() {
        mHeaderText.setText(mReleaseLabel);
    }

    public final void refreshing() {
        mHeaderText.setText(mRefreshingLabel);
        mProgress.setVisibility(VISIBLE);
    }

    public final void reset() {
        mHeaderText.setText(mPullLabel);
        mProgress.setVisibility(INVISIBLE);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        mSubHeaderText.setText(label);
        mSubHeaderText.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
        // Besides storing the label this also changes the shown text when the spinner is not
        // visible, whereas the library's setter only stores it.
        if (mProgress.getVisibility() != View.VISIBLE) {
            mHeaderText.setText(pullLabel);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }
}
