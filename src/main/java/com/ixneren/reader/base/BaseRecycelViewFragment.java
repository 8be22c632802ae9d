/*
 * Base fragment for list screens: it hosts a RecyclerView inside a swipe-refresh layout, three
 * state containers (progress, empty, error) and a sliding tip bar. attachView attaches the
 * injected presenter and calls initView, which finds the views in parentView and inflates the
 * configured state layouts. initAdapter then installs a layout manager and the adapter through
 * setAdapterWithProgress. That step registers an EasyDataObserver, which picks the one visible
 * container on every later adapter change. Call initAttrs before attachView so the layout ids are
 * set, and attachView before initAdapter because mRecycler is only found in initView;
 * onDestroyView undoes the observer, adapter and presenter links.
 */
package com.ixneren.reader.base;

import androidx.annotation.ColorRes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.DensityUtils;
import app.util2.NetworkUtils;
import app.core.lib.widget.recycler.RecyclerScrollListener;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.lib.widget.recycler.adapter.BaseView;
import app.swipe.reveal.DividerItemDecoration;
import app.swipe.reveal.core.refresh.RefreshListener;

import com.ixneren.reader.R;
import com.ixneren.reader.view.recyclerview.swipe.IxnerenSwipeRefreshLayout;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * T1 is the presenter type injected into mPresenter and T2 is the item type of mAdapter; the
 * fragment itself serves as the refresh, load-more and item-click listener it hands to its views.
 */
public abstract class BaseRecycelViewFragment<T1 extends BaseContract.BasePresenter, T2> extends BaseFragment implements BaseView, RefreshListener, BaseRecyclerAdapter.OnItemClickListener {
    public static final String TAG = "MyRecyclerView";

    public IxnerenSwipeRefreshLayout mPtrLayout;
    public RecyclerView mRecycler;
    public BaseRecyclerAdapter<T2> mAdapter;
    public ViewGroup mEmptyView;
    public ViewGroup mErrorView;
    public ViewGroup mProgressView;
    /**
     * Layout resource ids inflated into the matching containers by initView; 0 means nothing is
     * inflated, except the error id, which falls back to common_net_error_view.
     */
    public int mEmptyId;
    public int mProgressId;
    public int mErrorId;
    public RefreshListener mRefreshListener;
    public RecyclerView.OnScrollListener mInternalOnScrollListener;
    public RecyclerView.OnScrollListener mExternalOnScrollListener;

    public TextView tipView;

    /**
     * Held so onDestroyView can cut the observer's link back to this fragment.
     */
    public EasyDataObserver easyDataObserver;

    public int mScrollbarStyle;
    public int mScrollbar;
    public boolean mClipToPadding;
    public int mPadding;
    public int mPaddingTop;
    public int mPaddingBottom;
    public int mPaddingLeft;
    public int mPaddingRight;

    public static boolean DEBUG = false;

    public int start = 0, limit = 20;

    /**
     * Adapter observer that recomputes which state container is visible after any data change,
     * through the fragment's show methods.
     */
    public static class EasyDataObserver extends RecyclerView.AdapterDataObserver {
        public BaseRecycelViewFragment mBaseRecycelViewFragment;

        public EasyDataObserver(BaseRecycelViewFragment mBaseRecycelViewFragment) {
            this.mBaseRecycelViewFragment = mBaseRecycelViewFragment;
        }

        /**
         * For a BaseRecyclerAdapter the count comes from getCount, otherwise from getItemCount.
         * Example: count 0 while offline shows the error view; count 0 online with two headers
         * shows the list; count 0 online with no headers shows the empty view.
         */
        private void update() {
            // After onDestroy the reference is null, so late notifications return here without
            // touching released views.
            if (mBaseRecycelViewFragment == null) return;
            int count;
            if (mBaseRecycelViewFragment.getAdapter() instanceof BaseRecyclerAdapter) {
                count = ((BaseRecyclerAdapter) mBaseRecycelViewFragment.getAdapter()).getCount();
            } else {
                count = mBaseRecycelViewFragment.getAdapter().getItemCount();
            }

            // The network is only checked when there are no items, so a list with data stays
            // visible when offline.
            if (count == 0 && !NetworkUtils.isNetworkAvailable(mBaseRecycelViewFragment.getContext())) {
                mBaseRecycelViewFragment.showErrorS();
            } else if (count == 0 && (!(mBaseRecycelViewFragment.getAdapter() instanceof BaseRecyclerAdapter)
                    || ((BaseRecyclerAdapter) mBaseRecycelViewFragment.getAdapter()).getHeaderCount() == 0)) {
                mBaseRecycelViewFragment.showEmpty();
            } else {
                mBaseRecycelViewFragment.showRecycler();
            }
        }

        @Override
        public void onChanged() {
            super.onChanged();
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            update();
        }

        /**
         * Drops the fragment reference so the adapter, which holds this observer, no longer keeps
         * the fragment alive.
         */
        public void onDestroy() {
            mBaseRecycelViewFragment = null;
        }
    }


    @Override
    public void onLoadMore() {
    }

    public List<RecyclerView.ItemDecoration> decorations = new ArrayList<>();

    @Inject
    public T1 mPresenter;


    /**
     * caseM adds load-more and no-more footers with this fragment as the load-more listener; caseD
     * turns on pull-to-refresh with this fragment as refresh listener. The error footer is always
     * set up.
     */
    public void initAdapter(boolean caseD, boolean caseM) {
        if (mRecycler != null) {

            // 关闭加载 item 动画（notifyDataSetChanged 时）
            mRecycler.setItemAnimator(null);

            // Exceptions thrown while laying out children are logged instead of crashing, so the
            // list can be left half laid out rather than stopping the app.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getSupportActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return super.canScrollVertically();
                }

                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    try {
                        super.onLayoutChildren(recycler, state);
                    } catch (Exception e) {
                        Logger.e(e, TAG);
                    }
                }
            };

            setLayoutManager(linearLayoutManager);


            // 用带有 progress 的 setAdapter
            setAdapterWithProgress(mAdapter);
        }
        if (mAdapter != null) {
            // Tapping the error footer calls resumeMore to retry the next page, and the click is
            // reported to the auto-tracking helper.
            mAdapter.setError(R.layout.common_error_view)
                    .setOnClickListener(v -> {
                        mAdapter.resumeMore();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
            if (caseM) {
                // onLoadMore in this class is empty, so subclasses that pass caseM override it to
                // fetch the next page.
                mAdapter.setMore(R.layout.common_more_view, this);
                mAdapter.setNoMore(R.layout.ellafen_nomore_view);
            }


            if (caseD) {
                // setRefreshListener uses the swipe layout and error view, which initView finds
                // along with mRecycler.
                if (mRecycler != null) {
                    setRefreshListener(this);
                }
            }
        }

    }


    /**
     * 补充传进来的 attrs
     */
    public void initAttrs(AttributeSet attrs) {
        // Reads the superrecyclerview styleable attributes into the fields. Padding defaults to
        // -1, the side paddings to 0, both scrollbar values to -1, and the error layout to
        // common_net_error_view.
        TypedArray a;
        a = getContext().obtainStyledAttributes(attrs, R.styleable.superrecyclerview);
        try {
            mClipToPadding = a.getBoolean(R.styleable.superrecyclerview_layout_clipToPadding, false);
            mPadding = (int) a.getDimension(R.styleable.superrecyclerview_layout_padding, -1f);
            mPaddingTop = (int) a.getDimension(R.styleable.superrecyclerview_layout_paddingTop, 0f);
            mPaddingBottom = (int) a.getDimension(R.styleable.superrecyclerview_layout_paddingBottom, 0f);
            mPaddingLeft = (int) a.getDimension(R.styleable.superrecyclerview_layout_paddingLeft, 0f);
            mPaddingRight = (int) a.getDimension(R.styleable.superrecyclerview_layout_paddingRight, 0f);

            mScrollbarStyle = a.getInteger(R.styleable.superrecyclerview_scrollbarStyle, -1);
            mScrollbar = a.getInteger(R.styleable.superrecyclerview_scrollbar, -1);

            mEmptyId = a.getResourceId(R.styleable.superrecyclerview_layout_empty, 0);
            mProgressId = a.getResourceId(R.styleable.superrecyclerview_layout_progress, 0);
            mErrorId = a.getResourceId(R.styleable.superrecyclerview_layout_error, R.layout.common_net_error_view);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }
    }

    /**
     * Relies on parentView already holding the inflated fragment layout. Pull-to-refresh starts
     * disabled and is only enabled by setRefreshListener.
     */
    private void initView() {
        this.mPtrLayout = (IxnerenSwipeRefreshLayout) parentView.findViewById(R.id.swiperefreshlayout);
        if (mPtrLayout != null) mPtrLayout.setEnabled(false);

        mProgressView = (ViewGroup) parentView.findViewById(R.id.progress_content);
        if (mProgressId != 0) {
            // Inflating into the container gives it a child; the show methods switch to a
            // container only when it has one.
            LayoutInflater.from(getContext()).inflate(mProgressId, mProgressView);
        }

        mEmptyView = (ViewGroup) parentView.findViewById(R.id.empty);
        if (mEmptyId != 0) {
            LayoutInflater.from(getContext()).inflate(mEmptyId, mEmptyView);
        }
        mErrorView = (ViewGroup) parentView.findViewById(R.id.error);
        // An error id left at 0 is replaced, so the error container always gets a layout inflated
        // into it.
        if (mErrorId == 0) mErrorId = R.layout.common_net_error_view;
        if (R.layout.common_net_error_view != 0) {
            LayoutInflater.from(getContext()).inflate(mErrorId, mErrorView);
        }

        initRecyclerView(parentView);
    }

    /**
     * Finds the list and the tip bar in the given view and adds an anonymous
     * RecyclerScrollListener with no overrides.
     */
    public void initRecyclerView(View v) {
        mRecycler = (RecyclerView) v.findViewById(R.id.recyclerView);

        tipView = (TextView) v.findViewById(R.id.tvTip);


        if (mRecycler != null) {

            mRecycler.addOnScrollListener(new RecyclerScrollListener() {
            });
        }
    }

    public boolean isTipViewVisible() {
        if (tipView.getVisibility() == View.VISIBLE)
            return true;
        else
            return false;
    }


    /**
     * The list becomes INVISIBLE rather than GONE, so it keeps its size in the layout while a
     * state container is shown.
     */
    private void hideAll() {
        mEmptyView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mRecycler.setVisibility(View.INVISIBLE);
    }

    /**
     * If no empty layout was inflated, the list is shown instead of a blank area.
     */
    public void showEmpty() {
        if (mEmptyView.getChildCount() > 0) {
            hideAll();
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showErrorS() {
        if (mErrorView.getChildCount() > 0) {
            hideAll();
            mErrorView.setVisibility(View.VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showProgress() {
        if (mProgressView.getChildCount() > 0) {
            hideAll();
            mProgressView.setVisibility(View.VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showRecycler() {
        // Hiding everything first keeps exactly one of the list and the three containers visible.
        hideAll();
        mRecycler.setVisibility(View.VISIBLE);
    }


    public void scrollToPosition(int position) {
        getRecyclerView().scrollToPosition(position);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.addItemDecoration(itemDecoration);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration, int index) {
        mRecycler.addItemDecoration(itemDecoration, index);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.removeItemDecoration(itemDecoration);
    }

    /**
     * Only decorations held in the decorations list are removed.
     */
    public void removeAllItemDecoration() {
        for (RecyclerView.ItemDecoration itemDecoration : decorations) {
            mRecycler.removeItemDecoration(itemDecoration);
        }
    }

    public void removeOnItemTouchListener(RecyclerView.OnItemTouchListener onItemTouchListener) {
        mRecycler.removeOnItemTouchListener(onItemTouchListener);
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener onItemTouchListener) {
        mRecycler.addOnItemTouchListener(onItemTouchListener);
    }


    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        mRecycler.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
    }

    public void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled) {
        mRecycler.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
    }

    public void setClipToPadding(boolean clipToPadding) {
        mRecycler.setClipToPadding(clipToPadding);
    }


    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        mExternalOnScrollListener = onScrollListener;
    }

    /**
     * Add item divider
     */
    public void setItemDecoration(int left, int top, int right, int bottom) {
        // Adds a divider in the narrow divider color with 10 dp converted to pixels, and it is not
        // drawn after the last item.
        DividerItemDecoration itemDecoration =
                new DividerItemDecoration(
                        getResources().getColor(R.color.common_divider_narrow),
                        DensityUtils.dipToPx(mContext, 10f),
                        0,
                        0);
        itemDecoration.setDrawLastItem(false);
        mRecycler.addItemDecoration(itemDecoration);
    }

    /**
     * The list is shown at once whatever the item count; the registered observer only picks a
     * container on the next change notification.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);

        easyDataObserver = new EasyDataObserver(this);
        adapter.registerAdapterDataObserver(easyDataObserver);

        showRecycler();
    }

    /**
     * Shows the progress container while the adapter has no items. Example: a new adapter with 0
     * items shows progress; when 5 items are inserted, the observer's update sees count 5 and
     * shows the list.
     */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);

        easyDataObserver = new EasyDataObserver(this);
        adapter.registerAdapterDataObserver(easyDataObserver);

        if (adapter instanceof BaseRecyclerAdapter) {
            if (((BaseRecyclerAdapter) adapter).getCount() == 0)
                showProgress();
            else
                showRecycler();
        } else {
            if (adapter.getItemCount() == 0)
                showProgress();
            else
                showRecycler();
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecycler.setItemAnimator(animator);
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecycler.getAdapter();
    }

    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        mRecycler.setOnTouchListener(onTouchListener);
    }

    /**
     * Stores the four values before applying them, so the fields reflect the padding last set
     * here.
     */
    public void setRecyclerPadding(int left, int top, int right, int bottom) {
        this.mPaddingLeft = left;
        this.mPaddingTop = top;
        this.mPaddingRight = right;
        this.mPaddingBottom = bottom;
        mRecycler.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
    }

    /**
     * Returns the first child of the container, or null when nothing was inflated or added.
     */
    public View getEmptyView() {
        if (mEmptyView.getChildCount() > 0)
            return mEmptyView.getChildAt(0);
        else
            return null;
    }

    /**
     * Replaces the container's content, so showEmpty shows this view from now on.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView.removeAllViews();
        mEmptyView.addView(emptyView);
    }

    public void setEmptyView(int layoutId) {
        mEmptyView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, mEmptyView);
    }


    public View getProgressView() {
        if (mProgressView.getChildCount() > 0)
            return mProgressView.getChildAt(0);
        else
            return null;
    }

    public void setProgressView(View progressView) {
        mProgressView.removeAllViews();
        mProgressView.addView(progressView);
    }

    public void setProgressView(int layoutId) {
        mProgressView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, mProgressView);
    }

    public View getErrorView() {
        if (mErrorView.getChildCount() > 0)
            return mErrorView.getChildAt(0);
        else
            return null;
    }

    public void setErrorView(View errorView) {
        mErrorView.removeAllViews();
        mErrorView.addView(errorView);
    }

    public void setErrorView(int layoutId) {
        mErrorView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, mErrorView);
    }

    /**
     * Get the {@link RecyclerView} of this fragment.
     *
     * @return null if not initialized yet, otherwise the variable.
     */
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }


    public IxnerenSwipeRefreshLayout getSwipeToRefresh() {
        return mPtrLayout;
    }

    /**
     * Set up a listener when SwipeRefreshLayout refresh starts.
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        mPtrLayout.setEnabled(true);

        mPtrLayout.setOnRefreshListener(refreshListener);
        View errorView = getErrorView();
        if (errorView != null) {
            errorView.findViewById(R.id.tv_retry).setOnClickListener(v -> {
                refreshListener.onRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        mRefreshListener = refreshListener;
    }

    @Override
    public void onRefresh() {
        setRefreshing(true);
    }


    /**
     * Change the refreshing state.
     *
     * @param refreshing If it's true, it will start drawing.
     */
    public void setRefreshing(boolean refreshing) {
        if (mPtrLayout != null) {
            mPtrLayout.post(() -> {
                if (refreshing) {
                    mProgressView.setVisibility(View.GONE);
                }
                mPtrLayout.setRefreshing(refreshing);
            });
        }
    }

    /**
     * The stored listener is called only when refreshing starts, notifyListener is true and a
     * listener was set.
     */
    public void setRefreshing(boolean refreshing, boolean notifyListener) {
        mPtrLayout.post(() -> {
            mPtrLayout.setRefreshing(refreshing);
            if (refreshing && notifyListener && mRefreshListener != null)
                mRefreshListener.onRefresh();

        });
    }


    /**
     * Set colors used in different states of the refresh indicator.
     */
    public void setRefreshingColor(int... colors) {
        mPtrLayout.setColorSchemeColors(colors);
    }

    /**
     * Set colors used in different states of the refresh indicator.
     */
    public void setRefreshingColorResources(@ColorRes int... colorResIds) {
        mPtrLayout.setColorSchemeResources(colorResIds);
    }

    public void clear() {
        // Detaches the adapter from the list; the state containers keep their current visibility.
        mRecycler.setAdapter(null);
    }

    /**
     * Builds the adapter by reflection and then runs the same setup as initAdapter(caseD, caseM).
     */
    public void initAdapter(Class<? extends BaseRecyclerAdapter<T2>> cls, boolean caseD, boolean caseM) {
        BaseRecyclerAdapter<T2> adapter = (BaseRecyclerAdapter<T2>) createInstance(cls);
        mAdapter = adapter;


        this.initAdapter(caseD, caseM);
    }

    /**
     * Needs a constructor taking exactly one Context; setAccessible lets a non-public one be used.
     * Any failure is swallowed and null is returned.
     */
    public Object createInstance(Class<?> cls) {
        Object instance = null;
        try {
            Constructor constructor = cls.getDeclaredConstructor(new Class[]{Context.class});
            constructor.setAccessible(true);
            instance = constructor.newInstance(mContext);
        } catch (Exception e) {
        }
        return instance;
    }

    /**
     * With no items the adapter is cleared and the error view shown; with items already loaded
     * they stay and only the load-more footer is paused. Either way the spinner stops and the
     * network message slides in as a tip.
     */
    public void loaddingError() {
        if (mAdapter.getCount() < 1) {
            mAdapter.clear();
            showErrorS();
        } else {
            mAdapter.pauseMore();
        }
        setRefreshing(false);
        showTipViewAndDelayClose(getResources().getString(R.string.network_unusable));
    }

    @Override
    public void attachView() {
        // The presenter is attached before the views are looked up.
        if (mPresenter != null)
            mPresenter.attachView(this);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer's back-reference is cleared before the adapter is detached, and the
        // presenter is detached after both.
        if (easyDataObserver != null) {
            easyDataObserver.onDestroy();
            easyDataObserver = null;
        }

        if (mRecycler != null)
            mRecycler.setAdapter(null);
        if (mPresenter != null)
            mPresenter.detachView();
    }

    /**
     * Slides the tip bar in only when it is hidden; if it is already visible, only its text
     * changes.
     */
    public void setTipViewText(String message) {
        if (!isTipViewVisible()) {
            // 加载提示动画并开启动画
            showTipView(message);
        } else {
            tipView.setText(message);
        }
    }

    public void hideTipView(long delayMillis) {
        // After delayMillis the bar slides up by its own height over 500 ms and is set to GONE.
        tipView.postDelayed(() -> {
            Animation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f
                    , TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1f);
            animation.setDuration(500);
            tipView.startAnimation(animation);
            tipView.setVisibility(View.GONE);
        }, delayMillis);

    }

    /**
     * 显示文字提示view，并开启动画
     */
    public void showTipView(String message) {
        tipView.setText(message);

        // The bar starts one full height above its place and slides down to it over 500 ms.
        Animation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f
                , TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        tipView.startAnimation(animation);
        tipView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示文字提示，并延迟关闭
     */
    public void showTipViewAndDelayClose(String message) {
        tipView.setText(message);

        Animation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f
                , TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        tipView.startAnimation(animation);
        tipView.setVisibility(View.VISIBLE);

        // The slide-out starts 2200 ms after the call: 500 ms slide-in, then the bar stays about
        // 1700 ms before sliding up and going GONE.
        tipView.postDelayed(() -> {
            Animation animationH = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f
                    , TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1f);
            animationH.setDuration(500);
            tipView.startAnimation(animationH);
            tipView.setVisibility(View.GONE);
        }, 2000 + 200);
    }

}
