/*
 * Shows a filterable, paged list of books for one category, fetched through
 * BookRoomTwoLevelPresenter using the request map body. configViews fills body from the arguments
 * set by getInstance and installs the dropdown menu. Menu choices arrive in onFilterDone, which
 * rewrites body, resets start to 1 and reloads. Every load path goes through getBookList, which
 * writes the page into body first, and showBookList tags the returned books before adding them. A
 * MemberBookSearchEvent closes an open menu while the fragment is registered, between initDatas
 * and onDestroy.
 */
package com.ixneren.reader.ui.fragment;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.Bind;

import app.model.FilterConfig;
import app.search.SearchFilterUtils;
import app.util2.AppConstants2;
import app.util2.DensityUtils;
import app.util2.ListDataUtils;
import filter.listener.FilterDoneListener;

import com.baiiu.filter.DropDownMenu;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.model.base.CategoryFirst;
import com.ixneren.reader.support.MemberBookSearchEvent;
import com.ixneren.reader.ui.adapter.BookRoomTwoLevelListAdapter;
import com.ixneren.reader.ui.adapter.dropdownmenuadapter.MemberBookStoreDropMenuAdapter;
import com.ixneren.reader.ui.contract.BookRoomTwoLevelContract;
import com.ixneren.reader.ui.presenter.BookRoomTwoLevelPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MemberBookFragment extends BaseRVFragment<BookRoomTwoLevelPresenter, Book> implements BookRoomTwoLevelContract.View, FilterDoneListener {

    /**
     * Request parameters shared by every load; filter choices add, replace or remove keys here,
     * and those keys stay for later pages.
     */
    public Map<String, String> body = new HashMap<>();

    @Bind(R.id.dropdownmenu)
    public DropDownMenu mDropdownMenu;

    public String mBookStatus;
    public CategoryFirst mCategoryFirst;
    public String mClassName;
    public MemberBookStoreDropMenuAdapter memberBookStoreDropMenuAdapter;
    public String mChargeStatus;
    public boolean mIsFreeChannel;//免费频道

    private void getBookList(Map<String, String> body, int start) {
        // Every caller passes this field, so the page lands in the map that is sent; for example,
        // start 3 puts page "3".
        this.body.put("page", start + "");
        mPresenter.getBookList(body);
    }

    /**
     * @param bookStatus      状态
     * @param chargeStatus    付费状态
     * @param isFreeChannel   是否免费频道
     */
    public static Fragment getInstance(CategoryFirst categoryFirst, String className
            , int classId, String bookStatus, String chargeStatus, boolean isFreeChannel) {
        // These argument keys must match the ones read in configViews and initDatas.
        Fragment fragment = new MemberBookFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classId", classId);
        bundle.putString("className", className);
        bundle.putString("bookStatus", bookStatus);
        bundle.putString("chargeStatus", chargeStatus);
        bundle.putSerializable("categoryFirst", categoryFirst);
        bundle.putBoolean("isFreeChannel", isFreeChannel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void configViews() {
        mBookStatus = getArguments().getString("bookStatus");
        mChargeStatus = getArguments().getString("chargeStatus");
        mIsFreeChannel = getArguments().getBoolean("isFreeChannel");
        mCategoryFirst = (CategoryFirst) getArguments().getSerializable("categoryFirst");
        // A missing classId is sent as "0".
        body.put("classId", getArguments().getInt("classId", 0) + "");
        if (!TextUtils.isEmpty(mBookStatus)) {
            body.put("bookStatus", mBookStatus);
        }
        // An empty chargeStatus defaults to "3". This default also goes to the dropdown adapter,
        // even on the free channel, where body gets isFreeChannelUsing instead of chargeStatus.
        if (TextUtils.isEmpty(mChargeStatus)) {
            mChargeStatus = "3";
        }

        if (mIsFreeChannel) {//免费频道
            body.put("isFreeChannelUsing", "1");
        } else {
            body.put("chargeStatus", mChargeStatus);
        }
        // The initial sort is "2". setDropdownMenu runs last because the menu adapter needs
        // mCategoryFirst and mChargeStatus, which are read above.
        body.put("sort", "2");
        setDropdownMenu();
    }

    @Override
    public void initDatas() {
        initAdapter(BookRoomTwoLevelListAdapter.class, true, true, false);
        //自定义ItemDecoration
        mRecyclerView.addItemDivider(ContextCompat.getColor(mContext,R.color.common_divider_narrow), DensityUtils.dip2px(mContext, 1.0F), 0, 0);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mClassName = getArguments().getString("className");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // The first load happens when the tab shows with an empty list; later visits keep the
            // books already loaded.
            if (mAdapter.getCount() == 0) {
                getBookList(body, start);
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getBookList(body, start);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        getBookList(body, start);
    }

    @Override
    public void showBookList(CategoryBookList list) {

        List<Book> lists = list.data.lists;
        // Each book is tagged with this page's label and the className argument before it is
        // handed to the list.
        if (lists != null) {
            for (Book book : lists) {
                book.pageName = "包月会员书库";
                book.moduleName = mClassName;
            }
        }

        // Books count as the same entry when their ids match, and as unchanged when their coverImg
        // strings are equal.
        addData(list.data.lists, new ListDataUtils.DiffCallback<Book>() {
            @Override
            public boolean isItemSame(Book oldItem, Book newItem) {
                return oldItem.id == newItem.id;
            }

            @Override
            public boolean isContentSame(Book oldItem, Book newItem) {
                return oldItem.coverImg.equals(newItem.coverImg);
            }
        });
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fg_memberbook;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    public void setDropdownMenu(){

        // Header 0 is the sort menu and header 1 is the filter, matching the positions
        // onFilterDone tests.
        final String[] bookStoreHeaders = new String[]{"默认排序", "筛选",};

        memberBookStoreDropMenuAdapter = new MemberBookStoreDropMenuAdapter(mContext, bookStoreHeaders, mCategoryFirst, this, mDropdownMenu, mChargeStatus);

        mDropdownMenu.setMenuAdapter(memberBookStoreDropMenuAdapter);
        if (!TextUtils.isEmpty(mBookStatus)) {
            // A bookStatus of "1" preselects the "连载" label, and any other non-empty value
            // preselects "完本".
            memberBookStoreDropMenuAdapter.setBookState(mBookStatus.equals("1") ? "连载" : "完本");
        }
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {

        // The filter header keeps its title; other menus show the label that FilterConfig holds
        // for the chosen menu index.
        if (position != 1) {
            mDropdownMenu.setPositionIndicatorText(FilterConfig.getInstance().menuIndex, FilterConfig.getInstance().selectedLabel);
        }
        mDropdownMenu.close();

        if (position == 0) {
            // The chosen sort title is looked up in BOOK_SORT_VALUES.
            body.put("sort", AppConstants2.BOOK_SORT_VALUES.get(positionTitle));
        } else {
            // 二级分类
            if (!SearchFilterUtils.getSecondCategoryIds(positionTitle.split("&")[0], mCategoryFirst.child).equals("-1")) {
                // positionTitle holds three "&"-separated parts (category, status and word count),
                // e.g. "A&B&C". SearchFilterUtils maps each part, and a "-1" result removes that
                // key instead of setting it.
                body.put("channelId", SearchFilterUtils.getSecondCategoryIds(positionTitle.split("&")[0], mCategoryFirst.child));
            } else {
                body.remove("channelId");
            }
            // 状态
            if (!SearchFilterUtils.getBookStatus(positionTitle.split("&")[1]).equals("-1")) {
                body.put("bookStatus", SearchFilterUtils.getBookStatus(positionTitle.split("&")[1]));
            } else {
                body.remove("bookStatus");
            }
            // 字数
            if (!SearchFilterUtils.getWordCount(positionTitle.split("&")[2]).equals("-1")) {
                body.put("wordCount", SearchFilterUtils.getWordCount(positionTitle.split("&")[2]));
            } else {
                body.remove("wordCount");
            }
        }
        // Paging restarts at 1 so the filtered list is fetched from its first page.
        start = 1;
        getBookList(body, start);
        Log.e("iiiiiiii", "position=" + position + "   " + positionTitle + "    " + urlValue);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeMenu(MemberBookSearchEvent memberBookSearchEvent) {
        // The null check covers a field that is not yet bound or has been cleared by the binder's
        // unbind; only an open menu is closed.
        if (mDropdownMenu != null && !mDropdownMenu.isClosed()) {
            mDropdownMenu.close();
        }
    }
}
