/*
 * Shows book categories as tabs over a ViewPager, with one container fragment per category.
 * initDatas attaches the presenter and reads the entry category, left menu id and order type from
 * the intent. configViews then links the tabs and calls onRefresh, which shows the loading dialog
 * and requests the category list. showBookClassificationList either builds the pager or switches
 * to the error view, and tapping that view retries. selectAudioTab tracks whether the current
 * category is the audio one, so the search button can pick its mode.
 */
package com.ixneren.reader.ui.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import app.util2.ClickThrottles;
import app.util2.TabLayoutUtils;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ClassificationList;
import com.ixneren.reader.model.audio.AudioCategory;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.ui.contract.BookClassificationContract;
import com.ixneren.reader.ui.fragment.BookClassificationContainerFragment;
import com.ixneren.reader.ui.presenter.BookClassificationPresenter;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * 书籍分类
 */

public class BookClassificationActivity extends BaseActivity implements BookClassificationContract.View {

    /**
     * The category id treated as audio. initDatas and onPageSelected compare against it.
     */
    public static final int AUDIO_CLASS_ID = 5;

    @Bind(android.R.id.tabs)
    public TabLayout mTabs;

    @Bind(R.id.viewpager)
    public ViewPager mViewpager;

    @Bind(R.id.tv_error)
    public TextView mViewError;

    @Inject
    public BookClassificationPresenter mPresenter;

    /**
     * Set from the entry class id in initDatas and updated on every page selection; search() reads
     * it.
     */
    public boolean selectAudioTab = false;

    //左侧菜单ID, 默认为0
    public static final String INDEX_LEFT_MENU_ID = "menuId";
    //默认进入的分类ID
    public static final String INDEX_CLASSID = "classId";
    //默认进入的分类排序方式
    public static final String INDEX_ORDER_TYPE = "orderType";

    public int mLeftMenuId;
    public int mClassId;
    public int mOrderTYpe;

    /**
     * The extras set here are read in initDatas, where defaults of 2, 0 and 1 apply when they are
     * missing.
     */
    public static void start(Context ctx, int fromClassId, int leftMenuId, int orderType) {
        Intent intent = new Intent(ctx, BookClassificationActivity.class);
        intent.putExtra(INDEX_CLASSID, fromClassId);
        intent.putExtra(INDEX_LEFT_MENU_ID, leftMenuId);
        intent.putExtra(INDEX_ORDER_TYPE, orderType);
        ctx.startActivity(intent);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_reader_bookclassification;
    }

    @Override
    public void showAudioCategoryList(List<AudioCategory> audioCategories) {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    public void configViews() {

        // Tab titles appear only after setViewPagerData sets an adapter, because they come from
        // its getPageTitle.
        mTabs.setupWithViewPager(mViewpager);

        ClickThrottles.throttleClick(mViewError, v -> onRefresh());
        onRefresh();
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        mClassId = getIntent().getIntExtra(INDEX_CLASSID, 2);
        mLeftMenuId = getIntent().getIntExtra(INDEX_LEFT_MENU_ID, 0);
        mOrderTYpe = getIntent().getIntExtra(INDEX_ORDER_TYPE, 1);
        // Entering with AUDIO_CLASS_ID starts search in audio mode before any page is selected.
        selectAudioTab = mClassId == AUDIO_CLASS_ID;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        if(mPresenter != null){
            mPresenter.detachView();
        }
    }

    private void onRefresh() {
        // The dialog is closed by showBookClassificationList, showError or complete.
        getDialog().show();
        mPresenter.getBookClassificationList();

    }

    /**
     * 设置整个view的数据展示
     *
     * @param isOk true 代表数据正常
     */
    private void setDataOkView(boolean isOk) {
        if (isOk) {
            mViewError.setVisibility(View.GONE);
            mViewpager.setVisibility(View.VISIBLE);
        } else {
            mViewError.setVisibility(View.VISIBLE);
            mViewpager.setVisibility(View.GONE);
        }
    }

    private void setViewPagerData(ClassificationList categoryList) {

        if (categoryList != null && categoryList.data != null && categoryList.data.size() > 0) {
            // Finds the page to open, keeping the last index whose id equals mClassId. With ids
            // [1, 2, 5] and mClassId 5, i becomes 2; with no match, i stays 0 and the first tab
            // opens.
            int i = 0;
            for (int j = 0; j < categoryList.data.size(); j++) {
                if (categoryList.data.get(j).id == mClassId) {
                    i = j;
                }
            }
            mPresenter.saveDataToSharedPreference(categoryList);
            FragmentPagerAdapter pagerFragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return categoryList.data.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return BookClassificationContainerFragment.getInstance(categoryList.data.get(position).name,
                            categoryList.data.get(position).id, categoryList.data.get(position).leftmenu, mLeftMenuId, mOrderTYpe);
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return categoryList.data.get(position).name;
                }
            };

            // The limit equals the page count, so every category fragment stays alive once it is
            // created.
            mViewpager.setOffscreenPageLimit(categoryList.data.size());
            // While setAdapter runs, canShowFirstTab reports false unless the target page is the
            // first one. It is reset to true before setCurrentItem moves to the target page.
            enterIsFistTab = i == 0;
            mViewpager.setAdapter(pagerFragmentAdapter);
            enterIsFistTab = true;
            mViewpager.setCurrentItem(i);
            // This listener is added after setCurrentItem, so the first selection does not pass
            // through it. For that page, selectAudioTab keeps the value set in initDatas.
            mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    selectAudioTab = categoryList.data.get(position).id == AUDIO_CLASS_ID;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Runs after the adapter is set, so the tabs it adjusts already exist.
            TabLayoutUtils.adjustTabLayoutSpacing(mTabs);
        }

    }

    @Override
    public void showBookClassificationList(ClassificationList classificationList) {
        // A null or empty list is treated the same as a failure and shows the retry view.
        if (classificationList != null && classificationList.data != null && classificationList.data.size() > 0) {
            setViewPagerData(classificationList);
            setDataOkView(true);
        } else {
            setDataOkView(false);
        }
        dismissDialog();
    }

    @Override
    public void showError(Exception e) {
        dismissDialog();
        setDataOkView(false);
    }

    /**
     * Read through canShowFirstTab; it is false only while the adapter is set for an entry page
     * other than the first.
     */
    public boolean enterIsFistTab = true;

    public boolean canShowFirstTab() {
        return enterIsFistTab;
    }

    @OnClick(R.id.back)
    public void finishActivity() {
        onBackPressed();
    }

    @OnClick(R.id.search)
    public void search() {
        // Passes 2 when the audio category is active and 0 otherwise, then records the click as an
        // analytics event.
        SearchActivity.startActivity(mContext, selectAudioTab ? 2 : 0, "");
        AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("分类页", "听书搜索"));
    }
}
