/*
 * Wraps a RecyclerView in a pull-to-refresh layout and stacks three hidden FrameLayouts over it
 * for the progress, empty and error states. An AdapterDataObserver on the current adapter calls
 * update after each data change, so the list and the empty view swap by themselves. showOnly is
 * the one place that decides which layer is visible. Callers set the layout manager and the
 * adapter, and turn on pull-to-refresh by giving a refresh listener.
 */
package com.ixneren.reader.view.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.swipe.reveal.DividerItemDecoration2;

import com.ixneren.reader.R;

/**
 * A list with pull-to-refresh and three state views over it: progress while the first data
 * loads, empty when the adapter has no items, error on demand. The empty view starts as
 * the layout's app:layout_empty, else R.layout.common_empty_view (its text is R.id.tv_empty_text).
 */
public class EasyRecyclerView extends FrameLayout {
    public SwipeRefreshLayout mPtrLayout;
    public RecyclerView mRecycler;
    public FrameLayout mProgressView;
    public FrameLayout mEmptyView;
    public FrameLayout mErrorView;
    public RecyclerView.Adapter mAdapter;
    /** When set, an insert of no items also switches between the list and the empty view. */
    public boolean updateForZeroInsert;

    /**
     * Registered on whichever adapter setAdapterInternal was last given. Every data change
     * recounts the items through update, and this also replaces a progress view shown by
     * setAdapterWithProgress.
     */
    public RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // An insert of zero items cannot change whether the list is empty, so by default it
            // leaves the current state view alone, for example a shown error view.
            if (itemCount > 0 || updateForZeroInsert) {
                update();
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPtrLayout = new SwipeRefreshLayout(context);
        // Pull-to-refresh stays off until setRefreshListener turns it on, so a list without a
        // listener cannot be pulled.
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(context);
        mRecycler.setClipToPadding(false);
        mPtrLayout.addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The state views are added after the refresh layout, so they are drawn above the list and
        // cover it when visible.
        mProgressView = addStateView();
        ProgressBar progressBar = new ProgressBar(context);
        mProgressView.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mEmptyView = addStateView();
        mErrorView = addStateView();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.superrecyclerview);
        // With null attrs, as from the one-argument constructor, getResourceId returns the default
        // layout.
        setEmptyView(a.getResourceId(R.styleable.superrecyclerview_layout_empty, R.layout.common_empty_view));
        a.recycle();
    }

    private FrameLayout addStateView() {
        FrameLayout view = new FrameLayout(getContext());
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private void update() {
        // the footers (load-more, no-more) are no items: an adapter with only them shows the empty view
        int footers = mAdapter instanceof BaseRecyclerAdapter ? ((BaseRecyclerAdapter) mAdapter).getFooterCount() : 0;
        // With one footer, itemCount 1 shows the empty view and itemCount 3 shows the list. A null
        // adapter falls to the else branch and shows the list.
        if (mAdapter != null && mAdapter.getItemCount() == footers) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return mPtrLayout;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        setAdapterInternal(adapter);
        update();
    }

    /**
     * The progress view shows until the adapter first reports data.
     */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        setAdapterInternal(adapter);
        // The count is checked only here. After that, the progress view stays until an observed
        // change calls update, for example an insert of items.
        if (adapter.getItemCount() == 0) {
            showProgress();
        } else {
            showRecycler();
        }
    }

    private void setAdapterInternal(RecyclerView.Adapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer switch this view's
        // states.
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(observer);
        }
        mAdapter = adapter;
        mRecycler.setAdapter(adapter);
        // A null adapter throws here, after the RecyclerView has already been given it.
        adapter.registerAdapterDataObserver(observer);
    }

    public void setUpdateForZeroInsert(boolean update) {
        updateForZeroInsert = update;
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mPtrLayout.setRefreshing(refreshing);
    }

    public boolean isRefreshing() {
        return mPtrLayout.isRefreshing();
    }

    public View getEmptyView() {
        // Returns the first child of the empty container, which for an inflated layout is its root
        // view. Returns null when the container has no children.
        return mEmptyView.getChildCount() > 0 ? mEmptyView.getChildAt(0) : null;
    }

    public void setEmptyView(View view) {
        mEmptyView.removeAllViews();
        // Removing first keeps at most one empty layout in the container.
        mEmptyView.addView(view);
    }

    public void setEmptyView(int layoutId) {
        mEmptyView.removeAllViews();
        // Inflating with mEmptyView as root attaches the layout's root to it, using the
        // container's LayoutParams.
        LayoutInflater.from(getContext()).inflate(layoutId, mEmptyView);
    }

    public void setErrorView(int layoutId) {
        mErrorView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, mErrorView);
    }

    /** Puts the default empty view back. */
    public void setupRecycler() {
        setEmptyView(R.layout.common_empty_view);
    }

    public void setup() {
        setupRecycler();
    }

    /**
     * Each call makes exactly one layer visible and always stops the refresh spinner, so showing
     * any state ends a pull-to-refresh.
     */
    private void showOnly(View view) {
        mProgressView.setVisibility(view == mProgressView ? VISIBLE : GONE);
        mEmptyView.setVisibility(view == mEmptyView ? VISIBLE : GONE);
        mErrorView.setVisibility(view == mErrorView ? VISIBLE : GONE);
        // The list is set INVISIBLE, not GONE, so it keeps its size and layout while a state view
        // covers it.
        mRecycler.setVisibility(view == mRecycler ? VISIBLE : INVISIBLE);
        mPtrLayout.setRefreshing(false);
    }

    public void showProgress() {
        showOnly(mProgressView);
    }

    public void showEmpty() {
        showOnly(mEmptyView);
    }

    public void showError() {
        showOnly(mErrorView);
    }

    public void showRecycler() {
        showOnly(mRecycler);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        mRecycler.smoothScrollToPosition(position);
    }

    /**
     * A line of the given colour and height under each item, inset by paddingLeft and
     * paddingRight.
     */
    public void addItemDivider(int color, int height, int paddingLeft, int paddingRight) {
        // RecyclerView.addItemDecoration adds to the existing decorations, so each call stacks
        // another divider on the list.
        mRecycler.addItemDecoration(new DividerItemDecoration2(color, height, paddingLeft, paddingRight));
    }

    /**
     * addDivider, setDivider and setItemDecoration all forward to addItemDivider. Despite its
     * name, setDivider adds a divider rather than replacing one.
     */
    public void addDivider(int color, int height, int paddingLeft, int paddingRight) {
        addItemDivider(color, height, paddingLeft, paddingRight);
    }

    public void setDivider(int color, int height, int paddingLeft, int paddingRight) {
        addItemDivider(color, height, paddingLeft, paddingRight);
    }

    public void setItemDecoration(int color, int height, int paddingLeft, int paddingRight) {
        addItemDivider(color, height, paddingLeft, paddingRight);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.addOnScrollListener(listener);
    }
}
