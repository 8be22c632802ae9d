/*
 * Lets the user pick book categories from a paged chooser and stores the picks locally. On start
 * it marks the step as seen, shows a dialog that can't be cancelled and asks the presenter for the
 * category pages and a boot configuration, which come back through showBooksClassification and
 * saveConfigData, then complete or showError. Ticks made on the pages arrive as
 * ChoosePreferenceSelectionEvent and are written into mData, the shared state that the counter and
 * the save step both read. Next saves the checked ids and opens PreLoginActivity, and retry runs
 * the same fetch again.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import app.util2.ClickThrottles;
import app.util2.MessageUtils;
import app.util2.PreferenceStore;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BootConfigData;
import com.ixneren.reader.model.PreferenceSelectionData;
import com.ixneren.reader.support.ChoosePreferenceSelectionEvent;
import com.ixneren.reader.ui.adapter.PreferenceSelectionPagerAdapter;
import com.ixneren.reader.ui.contract.PreferenceSelectionContract;
import com.ixneren.reader.ui.presenter.PreferenceSelectionPresenter;
import com.ixneren.reader.view.indicator.ViewPagerIndicator;
import com.google.gson.Gson;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户偏好类型选择页面
 */
public class PreferenceSelectionActivity extends BaseFullScreenActivity implements PreferenceSelectionContract.View {
    @Bind(R.id.viewpager_indicator)
    public ViewPagerIndicator mViewpagerIndicator;
    @Bind(R.id.vp_book_sort)
    public ViewPager mVpBookSort;
    @Bind(R.id.tv_next_step)
    public TextView mTvNextStep;
    @Bind(R.id.tv_choose_count)
    public TextView mTvChooseCount;
    @Bind(R.id.tv_retry)
    public TextView mTvRetry;
    @Bind(R.id.tv_interest_title)
    public TextView mTvInterestTitle;
    @Inject
    public PreferenceSelectionPresenter mPresenter;

    @Bind(R.id.ll_empty_view)
    public LinearLayout mLlEmptyView;
    public PreferenceSelectionPagerAdapter mBookSortPagerAdapter;
    /**
     * Holds the last category data from the presenter and is null until showBooksClassification
     * runs, which is why both scanning loops test it. Its isChecked flags are changed in place by
     * onBookChosen and read by saveUserPreference.
     */
    public PreferenceSelectionData mData;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PreferenceSelectionActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_reader_peferenceselection;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
    }

    /**
     * The dialog can't be cancelled, so the user must wait for the requests to finish; it is
     * closed by complete or showError. Both requests start at once, and neither waits for the
     * other.
     */
    private void refresh() {
        /*开始取数据*/
        getDialog().setCancelable(false);
        showDialog();
        /*取图书分类列表*/
        mPresenter.getBooksClassification();
        /*取读书配置*/
        mPresenter.getBootConfig();
    }

    @Override
    public void configViews() {
        // Set before super.configViews() so the base setup runs with the flag already on.
        isLightStatusBar = true;
        super.configViews();
        setSwipeBackEnable(false);
        // Written when the page is set up, before any choice is saved, so the flag is true even if
        // the user picks nothing.
        PreferenceStore.getInstance().putBoolean("has_user_book_category", true);//用户已经选取了阅读偏好
        // Keeps up to three pages on each side of the current one alive, so ticks on pages near
        // the current one are not lost to page recreation.
        mVpBookSort.setOffscreenPageLimit(3);
        mVpBookSort.setPageMargin(50);
        mVpBookSort.setPageTransformer(true, (page, transformPos) -> {

            // Pages shrink vertically with the square of their distance from centre: position 0
            // keeps scale 1.0, ±0.5 gives 0.95 and ±1 gives 0.8.
            float transformValue = Math.abs(transformPos);
            page.setScaleY(1.0f - (float) (transformValue * transformValue * 0.2));
        });
            /*设置viewpager adapter*/
        mBookSortPagerAdapter = new PreferenceSelectionPagerAdapter(getSupportFragmentManager());
        mVpBookSort.setAdapter(mBookSortPagerAdapter);
        mViewpagerIndicator.setFillColor(getResources().getColor(R.color.indicator_fill_color_gray));


        /*重试点击*/
        ClickThrottles.throttleClick(mTvRetry, o -> {
            refresh();
        });
        /*下一步点击*/
        ClickThrottles.throttleClick(mTvNextStep, o -> {
            // The save runs before navigation, so the next screen can already read
            // user_book_category.
            saveUserPreference();
            PreLoginActivity.start(mContext);
        });
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        refresh();

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onBackPressed() {
        // lastBackPressTime starts at 0, so the first press always shows the hint. A second press
        // within 2000 ms of it exits.
        if (System.currentTimeMillis() - lastBackPressTime < 2000)
            super.onBackPressed();
        else {
            MessageUtils.showMessage("再按一次退出应用");
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    public long lastBackPressTime;

    /**
     * 保存用户选择的偏好
     */
    private void saveUserPreference() {
        // Joins the ids of all checked items across every page. For example, checked ids 3 and 7
        // build "3,7,", and the trailing comma is removed to give "3,7". If mData is null or
        // nothing is checked, the stored value is left as it was.
        StringBuilder idBuffer = new StringBuilder();
        for (int i = 0; mData != null && i < mData.pageData.size(); i++) {
            for (int j = 0; j < mData.pageData.get(i).itemData.size(); j++) {
                if (mData.pageData.get(i).itemData.get(j).isChecked) {
                    idBuffer.append(mData.pageData.get(i).itemData.get(j).id).append(",");
                }
            }
        }
        /*保存用户选择的偏好类型*/
        if (idBuffer.toString().length() > 0) {
            idBuffer.deleteCharAt(idBuffer.length() - 1);
            PreferenceStore.getInstance().putString("user_book_category", idBuffer.toString());
        }
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    public void showBooksClassification(PreferenceSelectionData preferenceSelectionData) {
        mData = preferenceSelectionData;
        // The indicator is attached only after the adapter has received its pages.
        mBookSortPagerAdapter.setData(preferenceSelectionData.pageData);
        mViewpagerIndicator.setUpWithViewPager(mVpBookSort);
        mLlEmptyView.setVisibility(View.GONE);
        mVpBookSort.setVisibility(View.VISIBLE);
    }

    @Override
    public void saveConfigData(BootConfigData bootConfigData) {
            /*写入配置信息*/
        Gson gson = new Gson();
        // The whole config is stored as a JSON string under BOOT_CONFIG, to be read back elsewhere
        // by that key.
        PreferenceStore.getInstance().putString("BOOT_CONFIG", gson.toJson(bootConfigData));
    }

    @Override
    public void showError(Exception e) {
        dismissDialog();
        // Swaps the pager for the empty view, which holds the retry button wired in configViews.
        mLlEmptyView.setVisibility(View.VISIBLE);
        mVpBookSort.setVisibility(View.GONE);
    }

    /**
     * Sets isChecked on every item whose id matches, on every page, so an id that appears on more
     * than one page stays in step. The count is then rebuilt from scratch rather than adjusted by
     * one, so a repeated event for the same item can't push it off. For example, two checked items
     * plus a new tick show "已选:3".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookChosen(ChoosePreferenceSelectionEvent event) {
        //修改
        for (int i = 0; mData != null && i < mData.pageData.size(); i++) {
            for (int j = 0; j < mData.pageData.get(i).itemData.size(); j++) {
                if (event.mId == mData.pageData.get(i).itemData.get(j).id) {
                    mData.pageData.get(i).itemData.get(j).isChecked = event.mIsChecked;
                }
            }
        }
        //统计
        int chooseCount = 0;
        for (int i = 0; mData != null && i < mData.pageData.size(); i++) {
            for (int j = 0; j < mData.pageData.get(i).itemData.size(); j++) {
                if (mData.pageData.get(i).itemData.get(j).isChecked)
                    chooseCount++;
            }
        }
        mTvChooseCount.setText(String.format("已选:%d", chooseCount));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter so late callbacks don't reach this finished activity.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
