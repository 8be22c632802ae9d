/*
 * Shows the home classification screen, with a tab strip bound to a ViewPager holding one child
 * page per category that the presenter returns. configViews sizes the header and asks the
 * presenter for the list while a loading dialog shows. The presenter then calls back
 * showBookClassificationList, showError or complete, which close the dialog and switch between the
 * pager and an error text. Tapping the error text repeats the request. The selected page sets
 * selectAudioTab, which picks the mode the search button opens, and onResume asks for a light
 * status bar each time the fragment returns.
 */
package com.ixneren.reader.ui.fragment;

import androidx.fragment.app.FragmentPagerAdapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import app.analytics.AnalyticsReporter;
import app.util2.BuildUtils;
import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.ScreenUtils;
import app.util2.StatusBarUtils;
import app.util2.TabLayoutUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ClassificationList;
import com.ixneren.reader.model.audio.AudioCategory;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.contract.BookClassificationContract;
import com.ixneren.reader.ui.presenter.BookClassificationPresenter;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

/**
 * 首页分类
 */
@SensorsDataFragmentTitle(title = "主页分类")
public class BookClassificationMainFragment extends BaseFragment implements BookClassificationContract.View {
    /**
     * Category id that marks the audio tab; onPageSelected compares each selected entry's id with
     * it.
     */
    public static final int AUDIO_CLASS_ID = 5;
    @Bind(android.R.id.tabs)
    public TabLayout mTabs;
    @Bind(R.id.viewpager)
    public ViewPager mViewpager;
    @Bind(R.id.tv_error)
    public TextView mViewError;
    @Bind(R.id.ll_headview)
    public RelativeLayout ll_headview;

    @Inject
    public BookClassificationPresenter mPresenter;

    /**
     * Set by the page-change listener and read by search(); true only after a page whose category
     * id equals AUDIO_CLASS_ID has been selected.
     */
    public boolean selectAudioTab = false;

    /**
     * Category id of the tab to open on; with the default 2, the pager starts on the entry whose
     * id is 2, or on the first tab when no entry matches.
     */
    public int mClassId = 2;
    /**
     * Passed unchanged, together with mOrderTYpe, to every child page that getItem builds.
     */
    public int mLeftMenuId = 0;
    public int mOrderTYpe = 1;

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        // Linking the tabs before any adapter is set lets them take their titles from getPageTitle
        // once setViewPagerData installs the adapter.
        mTabs.setupWithViewPager(mViewpager);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_headview.getLayoutParams();
        // The header height is 42dp plus the status bar height; for example, at density 3 with a
        // 72 px status bar it becomes 126 + 72 = 198 px.
        layoutParams.height = DensityUtils.dp2px(getApplicationContext(), 42.0F) + ScreenUtils.getStatusBarHeight(getApplicationContext());
        ll_headview.setLayoutParams(layoutParams);
        // Throttled, so quick repeated taps on the error text do not start several reloads.
        ClickThrottles.throttleClick(mViewError, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onRefresh();
            }
        });
        onRefresh();
    }

    private void onRefresh() {
        // The dialog shown here is closed by showBookClassificationList, showError or complete.
        getDialog().show();
        mPresenter.getBookClassificationList();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_reader_bookclassification_main_fragment;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }

    @Override
    public void showBookClassificationList(final ClassificationList classificationList) {
        // A null result, a null data list or an empty list all lead to the error view instead of
        // the pager.
        if (classificationList != null && classificationList.data != null && classificationList.data.size() > 0) {
            setViewPagerData(classificationList);
            setDataOkView(true);
        } else {
            setDataOkView(false);
        }
        dismissDialog();
    }


    private void setViewPagerData(final ClassificationList classificationList) {
        if (classificationList == null || classificationList.data == null || classificationList.data.size() <= 0)
            return;
        int curIndex = 0;
        // The loop does not break, so if several entries share mClassId the last one is chosen;
        // with no match curIndex stays 0.
        for (int i = 0; i < classificationList.data.size(); i++) {
            if (classificationList.data.get(i).id == mClassId) {
                curIndex = i;
            }
        }
        mPresenter.saveDataToSharedPreference(classificationList);
        FragmentPagerAdapter pagerFragmentAdapter =
                new FragmentPagerAdapter(getChildFragmentManager()) {

                    @Override
                    public int getCount() {
                        return classificationList.data.size();
                    }

                    @Override
                    public Fragment getItem(int position) {
                        // Each page is built from its entry's name, id and leftmenu plus the
                        // fragment-wide mLeftMenuId and mOrderTYpe.
                        return BookClassificationContainerFragment.getInstance(classificationList.data.get(position).name, classificationList.data.get(position).id, classificationList.data.get(position).leftmenu, mLeftMenuId, mOrderTYpe);
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return classificationList.data.get(position).name;
                    }
                };
        // The limit equals the category count, so every page stays created and its child fragment
        // keeps its state while the user switches tabs.
        mViewpager.setOffscreenPageLimit(classificationList.data.size());
        mViewpager.setAdapter(pagerFragmentAdapter);
        mViewpager.setCurrentItem(curIndex);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectAudioTab = classificationList.data.get(position).id == AUDIO_CLASS_ID;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after setAdapter, so the spacing is adjusted on tabs that already exist.
        TabLayoutUtils.adjustTabLayoutSpacing(mTabs);
    }

    @Override
    public void showAudioCategoryList(List<AudioCategory> categoryList) {

    }

    @Override
    public void showError(Exception e) {
        dismissDialog();
        setDataOkView(false);
    }

    /**
     * Only one of the error text and the pager is visible at a time.
     */
    private void setDataOkView(boolean isSuc) {
        if (isSuc) {
            mViewError.setVisibility(View.GONE);
            mViewpager.setVisibility(View.VISIBLE);
        } else {
            mViewError.setVisibility(View.VISIBLE);
            mViewpager.setVisibility(View.GONE);
        }
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @OnClick(R.id.ll_search)
    public void search() {
        // Passes search mode 2 while the audio tab is selected and 0 otherwise, then reports the
        // click to analytics.
        SearchActivity.startActivity(mContext, selectAudioTab ? 2 : 0, "");
        AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("分类页", "听书搜索"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the utility on devices that support light status bars; otherwise it sets the
        // fullscreen-layout and light-status-bar flags on the decor view directly.
        if (BuildUtils.isStatusBarLightSupported()) {
            StatusBarUtils.setLightStatusBar(getActivity(), true);
        } else {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached here, so later callbacks no longer reach this view.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

}
