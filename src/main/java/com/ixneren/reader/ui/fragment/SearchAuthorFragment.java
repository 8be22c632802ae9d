/*
 * Shows the author results for the current search keyword as a paged list. The keyword is taken
 * from SearchActivity when the views are set up, and is replaced by each SearchEvent. configViews,
 * onRefresh, onLoadMore and both EventBus handlers all funnel into getData, which sends the shared
 * body map to the presenter. Replies return through showSearchResultList, showError or complete,
 * which close the loading dialog and update the list. On the first page the result is also
 * reported to analytics.
 */
package com.ixneren.reader.ui.fragment;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.util2.ListDataUtils;

import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.support.SearchEvent;
import com.ixneren.reader.support.SelectionEvent;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.adapter.SearchResultListAdapter;
import com.ixneren.reader.ui.contract.SearchResultContract;
import com.ixneren.reader.ui.presenter.SearchResultPresenter;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Author tab of the search results. Listens on the EventBus from onCreate (and again from each
 * recreated view) to onDestroyView, so new keywords and selection changes reload the list.
 */
public class SearchAuthorFragment extends BaseRVFragment<SearchResultPresenter, SearchResult.BookData> implements SearchResultContract.View {

    /**
     * Keyword sent with every request and handed to the adapter as its searchKey.
     */
    public String key;
    /**
     * Reused for every request; getData overwrites the same four keys each time, so older values
     * never linger.
     */
    public Map<String, String> body = new HashMap<>();
    public int mSearchType = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search_result_author;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        initAdapter(SearchResultListAdapter.class, true, true);
        mRecyclerView.setDivider(getResources().getColor(R.color.white), 10, 0, 0);
        // The keyword is a static field on SearchActivity. An empty value skips the first load, so
        // no request ever goes out without a keyword.
        this.key = SearchActivity.sSearchKey;
        if (!TextUtils.isEmpty(key)) {
            refreshData();
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    private void getData() {
        body.put("keyword", key);
        // start is the page counter from BaseRVFragment, sent as a string; showSearchResultList
        // treats 1 as the first page.
        body.put("page", start + "");
        body.put("num", 20 + "");
        body.put("fuzzySearchType", "2");
        // The request is sent before the adapter's searchKey is updated. Both use the same key in
        // one main-thread call.
        mPresenter.getSearchResultList(body, 1);
        ((SearchResultListAdapter) mAdapter).searchKey = key;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(SearchAuthorFragment.this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here covers the first view. onViewCreated re-registers after onDestroyView
        // has unregistered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if an object registers twice. The check makes the first onViewCreated
        // after onCreate a no-op.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public static final SearchAuthorFragment newInstance() {

        return new SearchAuthorFragment();
    }

    @Override
    public void showSearchResultList(SearchResult result) {
        dismissDialog();
        // RecyclerView does not allow adapter changes during a layout pass. A result that arrives
        // then is dropped without being added.
        if (mRecyclerView.getRecyclerView().isComputingLayout()) {
            return;
        }
        // Only the first page is reported. hasResult is true when the list is non-null and holds
        // at least one book.
        if (start == 1) {
            trace(result.data.lists != null && result.data.lists.size() > 0);
        }
        addData(result.data.lists, new ListDataUtils.DiffCallback<SearchResult.BookData>() {
            @Override
            public boolean isItemSame(SearchResult.BookData oldItem, SearchResult.BookData newItem) {

                return oldItem.id == newItem.id;
            }

            @Override
            public boolean isContentSame(SearchResult.BookData oldItem, SearchResult.BookData newItem) {
                // Two rows count as the same content only when both have a cover and the covers
                // are equal. A null cover on either side always counts as changed.
                if (oldItem.coverImg != null && newItem.coverImg != null && oldItem.coverImg.equals(newItem.coverImg)) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showError(Exception e) {
        dismissDialog();
        loaddingError();
    }

    @Override
    public void complete() {
        dismissDialog();
        mRecyclerView.setRefreshing(false);
    }

    /**
     * 选择作者tab是必须打点
     */
    private void trace(boolean hasResult) {
        // Pages kept offscreen by the container's pager also receive results. This check stops a
        // tab the user cannot see from sending the search event.
        if (!getUserVisibleHint()) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keyword", key);
        jsonObject.addProperty("has_result", hasResult);
        jsonObject.addProperty("is_historyword_used", SearchActivity.isHistoryWordUsed);
        jsonObject.addProperty("is_recommendword_used", SearchActivity.isRecommendWordUsed);
        AnalyticsReporter.getInstance().trackEvent("search", jsonObject);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The base class runs first, then the request is sent with the current start value.
        getData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshData();
    }

    private void refreshData() {
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initCategoryList(SelectionEvent event) {
        // A selection change reloads with the current keyword and shows the refresh spinner first.
        mRecyclerView.setRefreshing(true);
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startSearch(SearchEvent event) {
        mRecyclerView.setRefreshing(true);
        // The new keyword must be stored before onRefresh, because getData reads key when it
        // builds the request.
        key = event.key;
        onRefresh();
    }
}
