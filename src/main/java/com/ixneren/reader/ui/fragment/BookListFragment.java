/*
 * Shows a paged list of books filtered by channel, class and VIP flag. newInstance stores the
 * three filters as fragment arguments, and initDatas copies them into fields. A refresh resets the
 * page to 1, rebuilds the shared request map and asks the presenter for the list. Load-more only
 * advances the page in that same map. showBookList tags each item and, on the UI thread, replaces
 * the adapter contents for page 1 or appends them for later pages.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.ui.adapter.BookRoomTwoLevelListAdapter;
import com.ixneren.reader.ui.contract.BookRoomTwoLevelContract;
import com.ixneren.reader.ui.presenter.BookRoomTwoLevelPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.HashMap;
import java.util.Map;

@SensorsDataFragmentTitle(title = "青少年书城")
public class BookListFragment
        extends BaseRVFragment<BookRoomTwoLevelPresenter, Book>
        implements BookRoomTwoLevelContract.View {
    public String channelId;
    public String classId;
    public String isVip;
    /**
     * The page number is 1 after a refresh and goes up by one for each load-more.
     */
    public int pageId = 1;
    public String categoryId = "";
    /**
     * The request parameters shared by refresh and load-more. Load-more overwrites only "page" and
     * keeps the filters. For example, a refresh followed by two load-mores sends page "3" with the
     * same channel, class and VIP values.
     */
    public Map<String, String> body = new HashMap<>();

    public static BookListFragment newInstance(String classId, String channelId, String isVip) {
        BookListFragment f = new BookListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putString("classId", classId);
        bundle.putString("isVip", isVip);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void complete() {
        // Stops the pull-to-refresh indicator when the presenter finishes.
        mRecyclerView.setRefreshing(false);

    }

    @Override
    public void configViews() {
        initAdapter(BookRoomTwoLevelListAdapter.class, true, true);
        onRefresh();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_book_list;
    }

    @Override
    public void initDatas() {
        // This assumes the fragment was built by newInstance. Without arguments the bundle is null
        // and the next line throws.
        Bundle bundle = getArguments();
        channelId = bundle.getString("channelId");
        classId = bundle.getString("classId");
        isVip = bundle.getString("isVip");
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is incremented before the request, so the fetch is for the next page, not the
        // one already shown.
        pageId++;
        body.put("page", pageId + "");
        mPresenter.getBookList(body);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        pageId = 1;
        // Clearing first drops every earlier entry before the filters and page 1 are put back.
        body.clear();
        body.put("channelId", channelId);
        body.put("classId", classId);
        body.put("isVIP", isVip);
        body.put("page", pageId + "");
        mPresenter.getBookList(body);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showBookList(CategoryBookList categoryBookList) {
        // Before display, each returned item is stamped with fixed page and module names.
        if (categoryBookList != null && categoryBookList.data != null && categoryBookList.data.lists != null && categoryBookList.data.lists.size() > 0) {
            for (int i = 0; i < categoryBookList.data.lists.size(); i++) {
                categoryBookList.data.lists.get(i).pageName = "青少年书城";
                categoryBookList.data.lists.get(i).moduleName = "电子书";
            }
        }
        // Posting queues the adapter changes on the view's UI thread. pageId is read when the
        // runnable runs, not when the response arrived.
        mRecyclerView.post(() -> {
            // Only a first-page result clears the old items, so a refresh replaces the list and
            // later pages are added to the end.
            if (mAdapter.getCount() > 0 && pageId == 1) {
                mAdapter.clear();
            }
            if (categoryBookList != null && categoryBookList.data != null && categoryBookList.data.lists != null) {
                mAdapter.addAll(categoryBookList.data.lists);
            }
        });
    }

    @Override
    public void showError(Exception ex) {
        // Any failure shows the base class's loading-error state.
        loaddingError();
    }
}
