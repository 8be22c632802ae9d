/*
 * Shows book categories as pages in a ViewPager so the user can pick favourites before moving on
 * to login. The presenter fetches the data and calls back showBooksClassification, showError or
 * complete. Checked-state changes arrive as ChooseBooksClassificationEvent on the main thread and
 * are written into the shared mData, which is also recounted for the label. Next step turns the
 * checked ids into a comma-separated preference before starting PreLoginActivity.
 */
package com.ixneren.reader.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BooksClassificationData;
import com.ixneren.reader.observer.BaseObserver;
import com.ixneren.reader.support.ChooseBooksClassificationEvent;
import com.ixneren.reader.ui.adapter.BooksClassificationPagerAdapter;
import com.ixneren.reader.ui.contract.BooksClassificationContract;
import com.ixneren.reader.ui.presenter.BooksClassficationPrensenter;
import app.util2.AppHelper;
import app.util2.ClickThrottles;
import com.ixneren.readerapi.utils.AndroidUtils;
import app.util2.PermissionHelper;
import app.util2.PreferenceStore;
import app.util2.MessageUtils;
import com.ixneren.reader.view.indicator.ViewPagerIndicator;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc：书籍分类页
 */

public class BooksClassificationActivity extends BaseFullScreenActivity implements BooksClassificationContract.View{
    @Bind(R.id.tv_interest_title)
    TextView mTvInterestTitle;
    @Bind(R.id.tv_choose_count)
    TextView mTvChooseCount;
    @Bind(R.id.vp_book_sort)
    ViewPager mVpBookSort;
    @Bind(R.id.viewpager_indicator)
    ViewPagerIndicator mViewpagerIndicator;
    @Bind(R.id.tv_next_step)
    TextView mTvNextStep;
    @Bind(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @Bind(R.id.tv_retry)
    TextView mTvRetry;
    @Inject
    BooksClassficationPrensenter mPresenter;

    private BooksClassificationPagerAdapter mBookSortPagerAdapter;
    private long lastBackPressTime;
    private BooksClassificationData mData;


    @Override
    public int getLayoutId() {
        return R.layout.act_reader_booksclassification;
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, BooksClassificationActivity.class));
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initDatas() {
        // The view must be attached before refresh so the presenter has something to call back
        // with the result.
        mPresenter.attachView(this);
        refresh();
    }

    @Override
    public void configViews() {
        // Set before super.configViews() so that call sees the flag.
        isLightStatusBar = true;
        super.configViews();
        setSwipeBackEnable(false);
        //获取电话和定位权限
        PermissionHelper.requestPermissions(this, new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    String iMEI = AndroidUtils.getIMEI(mContext);
                    PreferenceStore.getInstance().putString("IMEI", iMEI);
                    //有权限时保存IMEI
                    AppHelper.getInstance().syncDeviceInfo();
                }
            }
        }, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);

        PreferenceStore.getInstance().putBoolean("has_user_book_category", true);
        //缓存页数设置为3
        mVpBookSort.setOffscreenPageLimit(3);
        mVpBookSort.setPageMargin(50);
        // Shrinks pages vertically by distance from centre: position 0 keeps scale 1.0, 0.5 gives
        // 1 − 0.25·0.2 = 0.95, and ±1 gives 0.8.
        mVpBookSort.setPageTransformer(true, (view, position) -> {
            float scale = Math.abs(position);
            view.setScaleY(1.0f - (float) (scale * scale * 0.2));
        });
        mBookSortPagerAdapter = new BooksClassificationPagerAdapter(getSupportFragmentManager());
        mVpBookSort.setAdapter(mBookSortPagerAdapter);
        mViewpagerIndicator.setFillColor(getResources().getColor(R.color.indicator_fill_color_gray));

        ClickThrottles.throttleClick(mTvRetry, v -> refresh());
        ClickThrottles.throttleClick(mTvNextStep, v -> {
            //保存偏好设置;进入下一个页面
            saveUserPreference();
            PreLoginActivity.start(mContext);
        });
    }

    @Override
    public void showBooksClassification(BooksClassificationData data) {
        // Kept so that choose events and saving work on the same objects the pager shows.
        mData = data;
        mBookSortPagerAdapter.setData(data.pageData);
        // Linked after the adapter has its pages so the indicator can match the page count.
        mViewpagerIndicator.setUpWithViewPager(mVpBookSort);
        mLlEmptyView.setVisibility(View.GONE);
        mVpBookSort.setVisibility(View.VISIBLE);
    }

    private void refresh() {
        // The dialog is closed by complete() or showError().
        showDialog();
        mPresenter.getBooksClassification();
    }

    @Override
    public void showError(Exception e) {
        dismissDialog();
        // Swaps the pager for the empty view whose retry button calls refresh again.
        mLlEmptyView.setVisibility(View.VISIBLE);
        mVpBookSort.setVisibility(View.GONE);
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    public void onBackPressed() {
        // The first press shows a hint and records the time, and only a second press within 2000
        // ms exits: presses at 0 and 1500 ms exit, while 0 and 2500 ms show the hint again.
        // Because lastBackPressTime starts at 0, the first press never exits.
        if (System.currentTimeMillis() - lastBackPressTime < 2000L) {
            super.onBackPressed();
            return;
        }
        MessageUtils.showMessage("再按一次退出应用");
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Guarded because injection may not have run if the activity failed early.
            mPresenter.detachView();
        }

    }

    /**
     * Every item whose id matches is updated on every page, so a category listed twice stays
     * consistent. The total is then recounted from scratch; with no data yet, both loops are
     * skipped and the count is 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookChosen(ChooseBooksClassificationEvent event) {
        //更新数据
        for (int i = 0; mData != null && i < mData.pageData.size(); i++) {
            for (int j = 0; j < mData.pageData.get(i).itemData.size(); j++) {
                if (event.mId == mData.pageData.get(i).itemData.get(j).id) {
                    mData.pageData.get(i).itemData.get(j).isChecked = event.mIsChecked;
                }
            }
        }

        //计算选择的个数
        int count = 0;
        for (int i = 0; mData != null && i < mData.pageData.size(); i++) {
            for (int j = 0; j < mData.pageData.get(i).itemData.size(); j++) {
                if (mData.pageData.get(i).itemData.get(j).isChecked) {
                    count++;
                }
            }
        }
        //更新提示Text
        mTvChooseCount.setText(String.format("", count));
    }

    /**
     * Joins the checked ids in page and item order, for example 3 and 7 become "3,7" after the
     * trailing comma is removed. With nothing checked, nothing is written and any earlier saved
     * value stays.
     */
    private void saveUserPreference() {
        StringBuilder sb = new StringBuilder();
        //拼接已选分类的id
        for (int i = 0; mData != null && i < mData.pageData.size(); i++) {
            for (int j = 0; j < mData.pageData.get(i).itemData.size(); j++) {
                if (mData.pageData.get(i).itemData.get(j).isChecked) {
                    sb.append(mData.pageData.get(i).itemData.get(j).id).append(",");
                }
            }
        }
        if (sb.toString().length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            //偏好缓存
            PreferenceStore.getInstance().putString("user_book_category", sb.toString());
        }
    }


}
