/*
 * Shows paged search results for a keyword in a list, with a two-tab drop-down menu for sorting
 * and filtering. The keyword is read from SearchActivity's static field when the views are
 * configured, and later arrives through SearchEvent posts. Each refresh, page load or filter
 * choice writes paging, sort and filter entries into the shared body map and passes it to the
 * presenter. The presenter answers through showSearchResultList, showError and complete, and
 * results are merged into the adapter with a diff callback. On the first page, a search analytics
 * event is reported while the fragment is visible to the user.
 */
package com.ixneren.reader.ui.fragment;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.util2.AppConstants2;
import app.util2.ListDataUtils;
import app.analytics.AnalyticsReporter;
import app.model.FilterConfig;

import butterknife.Bind;

import filter.listener.FilterDoneListener;

import com.baiiu.filter.DropDownMenu;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.support.SearchEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.adapter.SearchResultListAdapter;
import com.ixneren.reader.ui.adapter.dropdownmenuadapter.SearchDropMenuAdapter;
import com.ixneren.reader.ui.contract.SearchResultContract;
import com.ixneren.reader.ui.presenter.SearchResultPresenter;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultFragment extends BaseRVFragment<SearchResultPresenter, SearchResult.BookData> implements SearchResultContract.View, FilterDoneListener {

    /**
     * Kept across requests, so sort and filter entries set in onFilterDone stay in later refreshes
     * and page loads until they are replaced or removed.
     */
    public Map<String, String> body = new HashMap<>() ;
    /**
     * When false, the adapter is put in post-creation mode and results are narrowed to items of
     * type 0.
     */
    public boolean mNeedShowAuthorTab;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_searchresult;
    }

    @Override
    public void configViews() {
        // Defaults to true when the fragment was created without arguments rather than through
        // newInstance.
        mNeedShowAuthorTab = true;
        if (getArguments() != null) {
            mNeedShowAuthorTab = getArguments().getBoolean("needShowAuthorTab", true);
        }
        initAdapter(SearchResultListAdapter.class, true, true);
        ((SearchResultListAdapter) mAdapter).setFromCreatePost(!mNeedShowAuthorTab);
        mRecyclerView.addItemDivider(getResources().getColor(R.color.white), 10, 0, 0);

        // A search starts at once only if SearchActivity already holds a non-empty keyword;
        // otherwise the list waits for a SearchEvent.
        key = SearchActivity.sSearchKey;
        if (!TextUtils.isEmpty(key)) {
            onRefresh();
        }
        configChoiceView();
        // In teenager mode the menu is disabled, so sort and filter cannot be changed.
        if (MainActivity.getTeenagerMode()) {
            mDropDownMenu.disableMenu();
        }
    }

    /**
     * 配置choiceView
     */
    private void configChoiceView() {
        // The title order fixes the positions reported to onFilterDone: 0 is the sort tab and 1 is
        // the filter tab.
        String[] titles = new String[]{"综合排序","筛选"};
        SearchDropMenuAdapter dropMenuAdapter = new SearchDropMenuAdapter(mContext, titles,this);
        mDropDownMenu.setMenuAdapter(dropMenuAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreate already registers, and EventBus rejects a second registration, so the check
        // matters; after onDestroyView unregisters, a recreated view registers again here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initDatas() {

    }

    /**
     * start is the page counter kept by the base class and is sent as the page number; the page
     * size is fixed at 20.
     */
    private void getData() {

        body.put("keyword", key);
        body.put("fuzzySearchType", "1");
        body.put("page", start + "");
        body.put("num", "20");
        mPresenter.getSearchResultList(body, 0);
        ((SearchResultListAdapter) mAdapter).searchKey = key;
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showSearchResultList(SearchResult searchList) {
        // A result that arrives while RecyclerView is computing layout is dropped, and the dialog
        // stays up, because RecyclerView rejects adapter changes during layout.
        if (mRecyclerView.getRecyclerView().isComputingLayout()) return;
        dismissDialog();
        List<SearchResult.BookData> childList = new ArrayList<>();

        // With the author tab shown, the list is used as delivered; otherwise only items of type 0
        // are kept. A response without a data object leaves the list empty.
        if (mNeedShowAuthorTab) {
            if (searchList.data != null) {
                childList = searchList.data.lists;
            }
        } else {
            SearchResult.DataBean data = searchList.data;
            if (data != null) {
                List<SearchResult.BookData> allData = data.lists;
                if (allData != null && allData.size() > 0) {
                    for (SearchResult.BookData temp : searchList.data.lists) {
                        if (temp.type == 0) {
                            childList.add(temp);
                        }
                    }
                }
            }
        }
        // Items count as the same when their ids match; as unchanged when book name and author id
        // match and the search word is unchanged, so a new keyword makes every kept item rebind.
        addData(childList, new ListDataUtils.DiffCallback<SearchResult.BookData>() {
            @Override
            public boolean isItemSame(SearchResult.BookData oldItem, SearchResult.BookData newItem) {
                return oldItem.id == newItem.id;
            }

            @Override
            public boolean isContentSame(SearchResult.BookData oldItem, SearchResult.BookData newItem) {
                // A missing author counts as id 0, so two author-less items compare equal on
                // author.
                long newId = newItem.authors == null ? 0 : newItem.authors.id;
                long oldId = oldItem.authors == null ? 0 : oldItem.authors.id;
                return newItem.bookName.equals(oldItem.bookName) && newId == oldId && !mSearchWordHasChanged;
            }
        });
        // has_result is taken from the raw list before any type filtering, and only the first page
        // reports.
        if (start == 1) {
            trace(searchList.data != null && searchList.data.lists != null && searchList.data.lists.size() > 0);
        }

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

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // The base refresh runs first so its paging state is in place before getData reads start.
        super.onRefresh();
        refreshData();

    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        getData();
    }

    private void refreshData() {
        getData();
    }
    /**
     * Stores the flag in the arguments, where configViews reads it back when the view is set up.
     */
    public static SearchResultFragment newInstance(boolean needShowAuthorTab) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putBoolean("needShowAuthorTab", needShowAuthorTab);
        fragment.setArguments(args);
        return fragment;
    }

    public String key ;
    public int mSearchType = 0;

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // For the sort tab, the indicator text comes from FilterConfig's current type and selected
        // value; the filter tab's indicator is left as it is.
        if (position != 1) {
            mDropDownMenu.setPositionIndicatorText(FilterConfig.getInstance().type, FilterConfig.getInstance().selectedValue);
        }
        // Any choice in either tab restarts from page 1.
        start = 1;
        mDropDownMenu.close();
        body.put("page", start + "");
        if (position == 0) {
            // The sort title is looked up in LIST_SORT_VALUES; a missing or empty mapping removes
            // sort, so the request carries no sort entry.
            if (!TextUtils.isEmpty(AppConstants2.LIST_SORT_VALUES.get(positionTitle))) {
                body.put("sort", AppConstants2.LIST_SORT_VALUES.get(positionTitle));
            }else {
                body.remove("sort");
            }
        }else if (position == 1) {
            // filter values arrive as "payType&bookStatus&wordCount"
            String[] types = positionTitle.split("&");
            // All three pay flags are cleared first, so at most one remains; "-1" leaves none.
            body.remove("isChoice");
            body.remove("isVIP");
            body.remove("isMonthly");
            if (!types[0].equals("-1")) {
                // The pay type is mapped to a request key, and that key is mapped to the flag
                // value sent with it.
                String typeKey = AppConstants2.PAY_TYPE_TO_KEY.get(types[0]);
                body.put(typeKey, AppConstants2.KEY_TO_FLAG.get(typeKey));
            }
            if (!types[1].equals("-1")) {
                body.put("bookStatus", getBookStatus(types[1]));
            }else {
                body.remove("bookStatus");
            }
            if (!types[2].equals("-1")) {
                body.put("wordCountRange", getWordCount(types[2]));
            }else {
                body.remove("wordCountRange");
            }

        }
        showDialog();
        // Sends the same body with page 1; the result comes back through showSearchResultList.
        mPresenter.getSearchResultList(body, 0);

        Log.e("iiiiiiii", "position=" + position + "   " + positionTitle + "    " + urlValue);
    }

    /**
     * Every comma-separated entry overwrites the result, so only the last one counts: "连载,完本"
     * gives "3" and "完本,连载" gives "1"; any entry other than 完本 gives "1".
     */
    private String getBookStatus(String s) {
        if (s.equals("-1")) {
            return s;
        }
        String str = "";
        for (int i = 0; i < s.split(",").length; i ++) {
            if (s.split(",")[i].equals("完本")) {
                str = "3";
            }else {
                str = "1";
            }

        }
        return str;
    }

    /**
     * Maps each comma-separated entry through WORD_COUNT_RANGE_MAP and joins the mapped values
     * with commas, e.g. "a,b" becomes map(a) + "," + map(b); an unmapped entry is appended as the
     * text "null".
     */
    private String getWordCount(String s) {
        if (s.equals("-1")) {
            return s;
        }
        String str = "";
        for (int i = 0; i < s.split(",").length; i ++) {
            if (i == s.split(",").length - 1) {
                str += AppConstants2.WORD_COUNT_RANGE_MAP.get(s.split(",")[i]);
            }else {
                str += AppConstants2.WORD_COUNT_RANGE_MAP.get(s.split(",")[i]) + ",";
            }
        }
        return str;
    }
    @Bind(R.id.drop_down_menu)
    public DropDownMenu mDropDownMenu;
    /**
     * Starts true, so the first results are all treated as changed by the diff.
     */
    public boolean mSearchWordHasChanged = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startSearch(SearchEvent event) {
        mDropDownMenu.close();
        mRecyclerView.setRefreshing(true);
        // True when there was no previous keyword or it differs; repeating the same word lets the
        // diff keep unchanged items.
        mSearchWordHasChanged = key == null || !key.equals(event.key);
        key = event.key;
        onRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregistration in onDestroyView; onViewCreated registers
        // again if the view is recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Nothing is reported while the fragment is not marked visible to the user.
     */
    private void trace(boolean success) {
        if (getUserVisibleHint()) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("keyword", key);
            jsonObject.addProperty("has_result", success);
            jsonObject.addProperty("is_historyword_used", SearchActivity.isHistoryWordUsed);
            jsonObject.addProperty("is_recommendword_used", SearchActivity.isRecommendWordUsed);
            AnalyticsReporter.getInstance().reportEvent("search", jsonObject);
        }
    }

}
