/*
 * Shows one ranking's book list, where books are ordered either by an order type chosen in one
 * picker or by a past month chosen in a second picker. initDatas reads the menu from the arguments
 * and fills both pickers, and configViews wires their listeners. Each listener updates mOrderTime,
 * mYearMonth or mIsRecommendHistory and then calls onRefresh. getNetData uses that shared state to
 * pick one of two presenter requests, and the results are merged in showBooks. Tapping a book
 * records analytics and opens its detail page.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;

import app.util2.ListDataUtils;
import app.analytics.AnalyticsReporter;
import app.analytics.BookClickTracker;
import app.util2.LogUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ClassificationList;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.adapter.RankingListAdapter;
import com.ixneren.reader.ui.contract.RankingListContract;
import com.ixneren.reader.ui.presenter.RankingListPresenter;
import com.ixneren.reader.view.ChildView;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import java.util.ArrayList;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class RankingListFragment extends BaseRVFragment<RankingListPresenter, RankingList.Book> implements RankingListContract.View, ScreenAutoTracker {

    /**
     * mClassName, mClassId and the menu fields below are copied from the arguments in initDatas
     * and passed unchanged to every presenter request.
     */
    public String mClassName;
    public int mClassId;
    public int mType;
    public String mTypeName;
    public int mOrderTime;
    public int mYearMonth;
    public ArrayList<ClassificationList.OrderTime> mRecommendHistoryList;
    public ArrayList<ClassificationList.OrderBean> mOrderTypeData;

    /**
     * When true, getNetData requests a month's history through mYearMonth; when false, it orders
     * the list by mOrderTime.
     */
    public boolean mIsRecommendHistory = false;

    /**
     * Index of the order whose id matches the menu's initial orderTime. It stays 0 when no id
     * matches.
     */
    public int mChildViewDefaultIndex;
    @Bind(R.id.cv_chose_types)
    public ChildView mChildView;
    @Bind(R.id.cv_chose_time)
    public ChildView mChildViewTime;
    @Bind(R.id.tv_menu_title)
    public TextView mTvMenuTitle;
    public String mMenuTitle;

    @Bind(R.id.rl_choose_time)
    public RelativeLayout mRlChooseTime;
    @Bind(R.id.rl_choose_types)
    public RelativeLayout mRlChooseTypes;

    /**
     * The menu travels as a Serializable argument, so leftMenu and its lists must be serializable.
     */
    public static Fragment getInstance(String className, int classId, ClassificationList.LeftMenu leftMenu) {
        RankingListFragment fragment = new RankingListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classId", classId);
        bundle.putString("className", className);
        bundle.putSerializable("leftMenu", leftMenu);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Loads only when the page becomes visible with an empty list, so returning to a filled
        // page does not reload it.
        if (mAdapter.getCount() == 0 && isVisible) {
            getNetData();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void configViews() {
        // The other two flags passed to initAdapter are booleans whose meaning is defined by
        // BaseRVFragment.
        initAdapter(RankingListAdapter.class, true, true, true, false);


        mChildView.setOnSelectListener((parent, position, id) -> {
            // Choosing an order leaves history mode and clears the month selection with -1, so
            // only one picker is ever active at a time.
            mOrderTime = mOrderTypeData.get(position).id;
            mIsRecommendHistory = false;
            mChildViewTime.setSelPosition(-1);
            onRefresh();
        });

        mChildViewTime.setOnSelectListener((parent, position, id) -> {
            // mYearMonth is taken before branching, but only the history branch uses it in
            // getNetData.
            mYearMonth = mRecommendHistoryList.get(position).yearMonth;
            mChildView.setTitle("月榜");
            // Position 0 returns to order mode. The first order whose name contains "月" is
            // selected and reloaded once. Any other position locks the order picker.
            if (position != 0) {
                mIsRecommendHistory = true;
                mChildView.setSelPosition(-1);
                mChildView.setEnabled(false);
                mChildView.setArrowVisibility(View.INVISIBLE);
                onRefresh();
            } else {
                mIsRecommendHistory = false;
                mChildView.setEnabled(true);
                mChildView.setArrowVisibility(View.VISIBLE);
                for (int i = 0; i < mOrderTypeData.size(); i++) {
                    if (mOrderTypeData.get(i).name.contains("月")) {
                        mChildView.setSelPosition(i);
                        mOrderTime = mOrderTypeData.get(i).id;
                        mIsRecommendHistory = false;
                        onRefresh();
                        break;
                    }
                }
            }
        });
        // Relies on initDatas having set mMenuTitle earlier; otherwise the title stays null.
        mTvMenuTitle.setText(mMenuTitle);

    }

    @Override
    public void initDatas() {
        mClassId = getArguments().getInt("classId");
        mClassName = getArguments().getString("className");

        // Without a menu, mOrderTypeData and mRecommendHistoryList stay null, and both pickers are
        // hidden below.
        ClassificationList.LeftMenu leftMenu = (ClassificationList.LeftMenu) getArguments().getSerializable("leftMenu");
        if (leftMenu != null) {
            mOrderTime = leftMenu.orderTime;
            mType = leftMenu.id;
            mTypeName = leftMenu.name;
            mOrderTypeData = leftMenu.order;
            mRecommendHistoryList = leftMenu.time;
            mMenuTitle = leftMenu.title;
        }

        ArrayList<String> orderData = new ArrayList<>();
        if (mOrderTypeData != null) {
            for (ClassificationList.OrderBean orderTime : mOrderTypeData) {
                orderData.add(orderTime.name);
            }
            // Searches for the order matching the menu's orderTime, and a later match overrides an
            // earlier one. For example, orderTime 3 with ids [1, 3, 5] selects index 1.
            for (int i = 0; i < mOrderTypeData.size(); i++) {
                if (mOrderTime == mOrderTypeData.get(i).id) {
                    mOrderTime = mOrderTypeData.get(i).id;
                    mChildViewDefaultIndex = i;
                }
            }
            mChildView.setItemsWithSelection(orderData, mChildViewDefaultIndex);
        } else {
            mChildView.setVisibility(View.GONE);
        }

        ArrayList<String> timeData = new ArrayList<>();
        if (mRecommendHistoryList != null) {
            for (ClassificationList.OrderTime orderTime : mRecommendHistoryList) {
                timeData.add(orderTime.name);
            }
            // Passing -1 starts the month picker with nothing selected, so the first load uses
            // order mode.
            mChildViewTime.setItemsWithSelection(timeData, -1);
        } else {
            mChildViewTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Load-more reuses the current mode and the inherited start value, so the next page
        // matches whatever is on screen.
        getNetData();

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getNetData();
    }

    private void getNetData() {
        // The history request needs mYearMonth, while the order request needs mOrderTime; the
        // other values are the same for both.
        if (mIsRecommendHistory) {
            mPresenter.getRecommendHistory(mClassName, mYearMonth, start, mClassId, mType, mTypeName);
        } else {
            mPresenter.getBooksOrderByType(mClassName, mClassId, mType, mTypeName, mOrderTime, start);
        }
    }


    @Override
    public void showBooks(RankingList rankingList) {
        // A null result adds nothing, but complete() is a separate call that still stops the
        // refresh indicator.
        if (rankingList != null)
            addData(rankingList.data, new ListDataUtils.DiffCallback<RankingList.Book>() {
                @Override
                public boolean isContentSame(RankingList.Book oldItem, RankingList.Book newItem) {
                    // Book names count as equal only when both are non-null and match, so a null
                    // name always forces a redraw.
                    boolean bookNameEquals = false;
                    if (oldItem.bookName != null && newItem.bookName != null)
                        bookNameEquals = oldItem.bookName.equals(newItem.bookName);

                    boolean equals = oldItem.weekRecommentTicket == newItem.weekRecommentTicket;
                    boolean weekMemberPv = oldItem.weekMemberPv == newItem.weekMemberPv;

                    // Remarks count as equal when both are null or both match, and as unequal when
                    // only one of them is null.
                    boolean remarkEquals = false;
                    if ((oldItem.remark != null && newItem.remark != null))
                        remarkEquals = oldItem.remark.equals(newItem.remark);
                    else if (oldItem.remark == null && newItem.remark == null)
                        remarkEquals = true;

                    // By De Morgan's law, this is true only when all four comparisons hold.
                    return !(!bookNameEquals || !equals || !weekMemberPv || !remarkEquals);
                }

                @Override
                public boolean isItemSame(RankingList.Book oldItem, RankingList.Book newItem) {
                    return oldItem.id == newItem.id;
                }
            });
    }

    @Override
    public void showError(Exception exception) {
        loaddingError();
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onItemClick(int position) {
        // The detail page opens before the click event is reported, and the position is sent under
        // the key "postion" exactly as written.
        RankingList.Book bookDetailBean = mAdapter.getItem(position);
        clickBookItem(bookDetailBean);
        Properties properties = new Properties();
        properties.setProperty("eventid", "I29");
        properties.setProperty("pagedata", "" + mMenuTitle);
        properties.setProperty("postion", "" + position);
        AnalyticsReporter.getInstance().trackKvEvent("click", properties);
    }

    // Maps the ranking page name to the source tag used in click statistics
    private String getSourceHeader(RankingList.Book bookDetailBean) {
        // The first keyword found in pageName decides the tag, checked in this order. Any other
        // name, or a null name, is returned unchanged.
        String itemKind = bookDetailBean.pageName;
        if (itemKind != null) {
            if (itemKind.contains("个性化")) {
                itemKind = "PersonalityRank";
            } else if (itemKind.contains("男生")) {
                itemKind = "BoyRank";
            } else if (itemKind.contains("女生")) {
                itemKind = "GirlRank";
            } else if (itemKind.contains("出版")) {
                itemKind = "PublishRank";
            }
        }
        return itemKind;
    }

    public void clickBookItem(RankingList.Book bookDetailBean) {
        BookClickTracker.trackRankingClick(bookDetailBean);

        String itemKind = getSourceHeader(bookDetailBean);
        // sharedMapFour is a static map shared through AnalyticsReporter; clearing it first drops
        // values from any earlier click. For example, a pageName containing "男生" with moduleName
        // "Top" stores Source "BoyRank_Top", and a null pageName gives "null_Top".
        AnalyticsReporter.sharedMapFour.clear();
        AnalyticsReporter.sharedMapFour.put("BookID", String.valueOf(bookDetailBean.id));
        AnalyticsReporter.sharedMapFour.put("BookName", bookDetailBean.bookName);
        AnalyticsReporter.sharedMapFour.put("Source", itemKind + "_" + bookDetailBean.moduleName);

        BookDetailActivity.startActivity(mContext, String.valueOf(bookDetailBean.id),
                bookDetailBean.bookName, 1);
    }

    @Override
    public String getScreenUrl() {
        // No screen URL is reported, so only getTrackProperties describes this screen.
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {

        // Null values are concatenated as "null", so the title is built even before initDatas
        // runs.
        String screenName = "排行榜-" + mClassName + "-" + mTypeName;

        LogUtil.log("TAG=rank=getTrackProperties=title=" + screenName);
        JSONObject properties = new JSONObject();
        properties.put("$title", screenName);
        return properties;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fg_rankinglist;
    }
}
