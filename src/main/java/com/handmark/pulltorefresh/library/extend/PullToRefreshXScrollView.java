/*
 * Lets an XScrollView be pulled vertically for refresh at either end. createRefreshableView builds
 * the XScrollView with the resource id R.id.scrollview. The readiness checks read
 * mRefreshableView, which holds that view. A pull at the start is allowed only at scroll offset
 * zero, and a pull at the end only once the scroll offset reaches the bottom of the first child.
 */
package com.handmark.pulltorefresh.library.extend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixneren.gluepudding.widget.scrollview.XScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixneren.reader.R;

public class PullToRefreshXScrollView extends PullToRefreshBase<XScrollView> {
	
	public PullToRefreshXScrollView(Context context) {
		super(context);
	}

    public PullToRefreshXScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshXScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshXScrollView(Context context, Mode mode,
            AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    public boolean isReadyForPullEnd() {
    	View scrollViewChild = mRefreshableView.getChildAt(0);
    	boolean shouldLoadMore = false;
		// With no child inside the scroll view, a pull at the end is never reported as ready.
		if (scrollViewChild != null) {
			// The bottom is reached when the scroll offset covers the child's height minus this
			// container's height; for a 2000px child in an 800px container that is scrollY >=
			// 1200.
			shouldLoadMore = (mRefreshableView.getScrollY() >= (scrollViewChild
					.getHeight() - getHeight()));
		}
		return shouldLoadMore;
    }

    @Override
    public boolean isReadyForPullStart() {
        return mRefreshableView.getScrollY() == 0;
    }

	@Override
	public XScrollView createRefreshableView(Context context, AttributeSet attrs) {
		XScrollView scrollView = new XScrollView(context, attrs);
		scrollView.setId(R.id.scrollview);
		return scrollView;
	}
    
}
