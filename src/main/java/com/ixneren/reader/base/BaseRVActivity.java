package com.ixneren.reader.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.lib.widget.recycler.adapter.BaseView;
import app.util2.ListDataUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.view.recyclerview.EasyRecyclerView;

import java.lang.reflect.Constructor;
import java.util.List;


/**
 * Activity of one paged list of T items; each subclass holds its own presenter. Pages
 * are numbered from 1: onRefresh starts again at page 1, and onLoadMore moves start on to the next
 * page, which the subclass then asks for (its callers read start == 1 after the first page's addData).
 */
public abstract class BaseRVActivity<T> extends BaseActivity
        implements BaseView, SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {

    @Bind(R.id.recyclerView)
    public EasyRecyclerView mRecyclerView;
    public BaseRecyclerAdapter<T> mAdapter;

    public int start = 1;
    public int limit = 20;

    /**
     * refreshable turns on pull-to-refresh, loadmoreable the footer that asks for the next page.
     */
    public void initAdapter(boolean refreshable, boolean loadmoreable) {
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapterWithProgress(mAdapter);
        }
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(this);
            mAdapter.setError(R.layout.common_error_view).setOnClickListener(v -> mAdapter.resumeMore());
            if (loadmoreable) {
                mAdapter.setMore(R.layout.common_more_view, this);
                mAdapter.setNoMore(R.layout.ellafen_nomore_view);
            }
            if (refreshable && mRecyclerView != null) {
                mRecyclerView.setRefreshListener(this);
            }
        }
    }

    /**
     * The adapter class must have a constructor that takes a Context.
     */
    public void initAdapter(Class<? extends BaseRecyclerAdapter<T>> clazz, boolean refreshable, boolean loadmoreable) {
        mAdapter = (BaseRecyclerAdapter<T>) createInstance(clazz);
        initAdapter(refreshable, loadmoreable);
    }

    /**
     * The same set-up with the view that the list shows while it is empty.
     */
    public void initAdapter(Class<? extends BaseRecyclerAdapter<T>> clazz, boolean refreshable, boolean loadmoreable,
                            View emptyView) {
        initAdapter(clazz, refreshable, loadmoreable);
        mRecyclerView.setEmptyView(emptyView);
    }

    public Object createInstance(Class<?> cls) {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            return constructor.newInstance(this);
        } catch (Exception e) {
            throw new IllegalArgumentException(cls.getName() + " needs a constructor that takes a Context", e);
        }
    }

    @Override
    public void onRefresh() {
        start = 1;
    }

    @Override
    public void onLoadMore() {
        start++;
    }

    /**
     * One page of items: the first page replaces the list (only the changed items when a callback
     * tells them apart), a later page is appended.
     */
    public void addData(List<T> list) {
        addData(list, null);
    }

    public void addData(List<T> list, ListDataUtils.DiffCallback<T> callback) {
        if (list == null) {
            return;
        }
        if (start == 1) {
            if (callback != null && mAdapter.getCount() > 0) {
                ListDataUtils.diffUpdate(mAdapter, list, callback);
            } else {
                mAdapter.clear();
                mAdapter.addAll(list);
            }
        } else {
            mAdapter.addAll(list);
        }
    }

    /**
     * A failed first page shows the error view; a failed later page pauses the footer until it is
     * tapped.
     */
    public void loaddingError() {
        if (mAdapter.getCount() < 1) {
            mAdapter.clear();
            mRecyclerView.showError();
        } else {
            mAdapter.pauseMore();
            start--; // the tap that resumes asks for the failed page again
        }
        mRecyclerView.setRefreshing(false);
    }
}
