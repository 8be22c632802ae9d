// Replacement for com.handmark.pulltorefresh.library.OverscrollHelper (PullToRefresh fork, not
// served): when a fling runs past the start or end of the wrapped view, the loading layout shows
// for a moment and springs back.
package com.handmark.pulltorefresh.library;

public final class OverscrollHelper {
    private OverscrollHelper() {
    }

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
            boolean isTouchEvent) {
        if (isTouchEvent || view.isRefreshing() || view.getMode() == PullToRefreshBase.Mode.DISABLED) {
            return;
        }
        int delta = view.getPullToRefreshScrollDirection() == PullToRefreshBase.Orientation.HORIZONTAL ? deltaX : deltaY;
        if (delta == 0) {
            return;
        }
        boolean atStart = delta < 0 && view.getMode().showHeaderLoadingLayout();
        boolean atEnd = delta > 0 && view.getMode().showFooterLoadingLayout();
        if (atStart || atEnd) {
            view.setHeaderScroll(delta / 2);
            view.smoothScrollTo(0);
        }
    }
}
