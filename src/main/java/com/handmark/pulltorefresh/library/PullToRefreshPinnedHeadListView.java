/*
 * A pull-to-refresh wrapper whose scrolling child is a pinned-header list, and which can show its
 * loading indicators as rows of that list. When extras are enabled, handleStyledAttributes adds a
 * header row and a footer row to the list, each a FrameLayout holding a LoadingLayout.
 * onRefreshing then hides the wrapper's own indicator and shows the matching list row; onReset
 * swaps them back and restores the scroll position before delegating to the base class. With
 * extras off, each override just delegates, and onRefreshing also delegates when the list is empty
 * or no view is shown while refreshing. The nested list classes swallow index errors in drawing
 * and touch dispatch, and report overscroll to OverscrollHelper.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.LoadingLayoutProxy;
import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.handmark.pulltorefresh.library.pinnedheader.PinnedHeaderListView;
import com.orhanobut.logger.Logger;
import com.ixneren.reader.R;

public class PullToRefreshPinnedHeadListView extends PullToRefreshAdapterViewBase<ListView> {

    /**
     * Loading rows inside the list; they are only assigned in handleStyledAttributes, so they stay
     * null when extras are disabled.
     */
    public LoadingLayout footerLoadingLayout;
    public LoadingLayout headerLoadingLayout;

    public FrameLayout footerContainer;
    /**
     * Read from the ptrListViewExtrasEnabled attribute with a default of true; it gates the
     * list-row behaviour of the overrides below.
     */
    public boolean extrasEnabled;

    public PullToRefreshPinnedHeadListView(Context context) {
        super(context);
    }

    public PullToRefreshPinnedHeadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshPinnedHeadListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    public PullToRefreshPinnedHeadListView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    public void onRefreshing(boolean doScroll) {
        /**
         * If we're not showing the Refreshing view, or the list is empty, the
         * header/footer views won't show so we use the normal method.
         */
        ListAdapter adapter = mRefreshableView.getAdapter();
        if (!extrasEnabled || !getShowViewWhileRefreshing() || null == adapter || adapter.isEmpty()) {
            super.onRefreshing(doScroll);
            return;
        }

        // The base class runs without scrolling because any scroll is done below, against the list
        // row.
        super.onRefreshing(false);

        final LoadingLayout origLoadingView, listViewLoadingView, oppositeListViewLoadingView;
        final int selectionToScrollToOnComplete, scrollToAfterComplete;

        // Pull-from-end and manual refresh target the footer row at index getCount() - 1, a count
        // that includes header and footer rows; every other mode targets the header row at index
        // 0.
        switch (getCurrentMode()) {
            case MANUAL_REFRESH_ONLY:
            case PULL_FROM_END:
                origLoadingView = getFooterLayout();
                listViewLoadingView = this.footerLoadingLayout;
                oppositeListViewLoadingView = this.headerLoadingLayout;
                selectionToScrollToOnComplete = mRefreshableView.getCount() - 1;
                // The wrapper scroll is moved by the footer size, e.g. scrollY 150 with a 100 px
                // footer gives 50; the header case adds instead, so -150 with a 100 px header
                // gives -50.
                scrollToAfterComplete = getScrollY() - getFooterSize();
                break;
            case PULL_FROM_START:
            default:
                origLoadingView = getHeaderLayout();
                listViewLoadingView = this.headerLoadingLayout;
                oppositeListViewLoadingView = this.footerLoadingLayout;
                selectionToScrollToOnComplete = 0;
                scrollToAfterComplete = getScrollY() + getHeaderSize();
                break;
        }

        origLoadingView.reset();
        origLoadingView.hideAllViews();

        oppositeListViewLoadingView.setVisibility(View.GONE);
        listViewLoadingView.setVisibility(View.VISIBLE);
        listViewLoadingView.refreshing();

        if (doScroll) {
            disableLoadingLayoutVisibilityChanges();

            // Scroll so that the ListView's header/footer is at the
            // same Y position as the normal header/footer
            setHeaderScroll(scrollToAfterComplete);

            // Make sure the ListView is scrolled to show the loading
            // header/footer
            mRefreshableView.setSelection(selectionToScrollToOnComplete);
            smoothScrollTo(0);
        }
    }

    /**
     * Undoes the swap made by onRefreshing when the list row is still visible, then always calls
     * the base reset.
     */
    @Override
    public void onReset() {
        if (!extrasEnabled) {
            super.onReset();
            return;
        }

        final LoadingLayout originalLoadingLayout, listViewLoadingLayout;
        final int scrollToHeight, selectionToScrollToOnComplete;
        final boolean scrollLvToEdge;

        switch (getCurrentMode()) {
            case MANUAL_REFRESH_ONLY:
            case PULL_FROM_END:
                originalLoadingLayout = getFooterLayout();
                listViewLoadingLayout = this.footerLoadingLayout;
                selectionToScrollToOnComplete = mRefreshableView.getCount() - 1;
                scrollToHeight = getFooterSize();
                // scrollLvToEdge holds when the visible edge is within one position of the target
                // row: with 20 rows, last visible 18 against target 19 gives 1, true, while 17
                // gives 2, false.
                scrollLvToEdge = Math.abs(mRefreshableView.getLastVisiblePosition() - selectionToScrollToOnComplete) <= 1;
                break;
            case PULL_FROM_START:
            default:
                originalLoadingLayout = getHeaderLayout();
                listViewLoadingLayout = this.headerLoadingLayout;
                scrollToHeight = -getHeaderSize();
                selectionToScrollToOnComplete = 0;
                scrollLvToEdge = Math.abs(mRefreshableView.getFirstVisiblePosition() - selectionToScrollToOnComplete) <= 1;
                break;
        }

        // If the ListView header loading layout is showing, then we need to
        // flip so that the original one is showing instead
        if (listViewLoadingLayout.getVisibility() == View.VISIBLE) {

            // The wrapper's indicator views, hidden in onRefreshing, are made visible again before
            // the list row goes away.
            originalLoadingLayout.showInvisibleViews();

            // Hide the ListView Header/Footer
            listViewLoadingLayout.setVisibility(View.GONE);

            /**
             * Scroll so the View is at the same Y as the ListView
             * header/footer, but only if the list is near that edge and
             * the refresh was not started manually
             */
            if (scrollLvToEdge && getState() != State.MANUAL_REFRESHING) {
                mRefreshableView.setSelection(selectionToScrollToOnComplete);
                setHeaderScroll(scrollToHeight);
            }
        }

        // Finally, call parent
        super.onReset();
    }

    /**
     * Adds the list rows to the proxy built by the base class, but only for the ends the caller
     * asked for and the current mode shows.
     */
    @Override
    public LoadingLayoutProxy createLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        LoadingLayoutProxy proxy = super.createLoadingLayoutProxy(includeStart, includeEnd);

        if (extrasEnabled) {
            Mode mode = getMode();

            if (includeStart && mode.showHeaderLoadingLayout()) {
                proxy.addLayout(headerLoadingLayout);
            }
            if (includeEnd && mode.showFooterLoadingLayout()) {
                proxy.addLayout(footerLoadingLayout);
            }
        }

        return proxy;
    }

    public ListView createPinnedHeaderListView(Context context, AttributeSet attrs) {
        return new PinnedHeaderListView(context,attrs);
    }

    /**
     * The list is always built by createPinnedHeaderListView, which a subclass can override, and
     * it is given android.R.id.list.
     */
    @Override
    public ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView lv;
        lv = createPinnedHeaderListView(context, attrs);

        lv.setId(android.R.id.list);
        return lv;
    }

    /**
     * Runs the base attribute handling first, then builds the list rows; mRefreshableView must
     * already exist because both rows are added to it here.
     */
    @Override
    public void handleStyledAttributes(TypedArray a) {
        super.handleStyledAttributes(a);

        extrasEnabled = a.getBoolean(R.styleable.PullToRefresh_ptrListViewExtrasEnabled, true);

        if (extrasEnabled) {
            // One layout params object serves both frames: full width, content height, centred
            // horizontally.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

            FrameLayout frame = new FrameLayout(getContext());
            headerLoadingLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_START, a);
            // Both rows start GONE and become visible only when onRefreshing shows them.
            headerLoadingLayout.setVisibility(View.GONE);
            frame.addView(headerLoadingLayout, lp);
            // The header row is added now as a non-selectable item; the footer row is added below
            // the same way.
            mRefreshableView.addHeaderView(frame, null, false);

            footerContainer = new FrameLayout(getContext());
            footerLoadingLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_END, a);
            footerLoadingLayout.setVisibility(View.GONE);
            footerContainer.addView(footerLoadingLayout, lp);
            mRefreshableView.addFooterView(footerContainer, null, false);

            // Scrolling while refreshing is turned on only when the attribute is absent; an
            // explicitly set value is kept.
            if (!a.hasValue(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled)) {
                setScrollingWhileRefreshingEnabled(true);
            }
        }
    }

    /**
     * ListView that hands its empty view handling to the enclosing
     * {@link PullToRefreshPinnedHeadListView} and swallows index errors
     * while drawing or dispatching touches.
     */
    public class InternalListView extends ListView implements EmptyViewMethodAccessor {
        /**
         * Guards setAdapter so that footerContainer is added at most once per list.
         */
        public boolean footerAdded = false;

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * An IndexOutOfBoundsException during drawing is logged and dropped instead of
         * propagating.
         */
        @Override
        public void dispatchDraw(Canvas canvas) {
            try {
                super.dispatchDraw(canvas);
            } catch (IndexOutOfBoundsException e) {
                Logger.e(e, "");
            }
        }

        /**
         * The same guard applies to touches; a touch that hits the exception is reported as not
         * handled by returning false.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            try {
                return super.dispatchTouchEvent(ev);
            } catch (IndexOutOfBoundsException e) {
                Logger.e(e, "");
            }
            return false;
        }

        /**
         * Empty views go through the enclosing view; setEmptyViewInternal is the route to
         * ListView's own handling.
         */
        @Override
        public void setEmptyView(View emptyView) {
            PullToRefreshPinnedHeadListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }

        @Override
        public void setAdapter(ListAdapter adapter) {
            // Add the Footer View at the last possible moment
            if (null != footerContainer && !footerAdded) {
                addFooterView(footerContainer, null, false);
                footerAdded = true;
            }

            super.setAdapter(adapter);
        }
    }

    /**
     * Adds overscroll reporting for API 9 and later, where View.overScrollBy exists.
     */
    @TargetApi(9)
    public final class InternalListViewSDK9 extends InternalListView {
        public InternalListViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            // The list's own overscroll result is computed first and returned unchanged;
            // OverscrollHelper gets the same values, with the arguments reordered as deltaX,
            // scrollX, deltaY, scrollY.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

            OverscrollHelper.overScrollBy(PullToRefreshPinnedHeadListView.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

            return returnValue;
        }
    }

}
