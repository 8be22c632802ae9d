/*
 * Shows the month-payment screen with a notice line above the book-store fragment. configViews
 * hides the notice and adds the store fragment at most once. initDatas attaches this activity to
 * the injected presenter and asks it for month-payment data. The presenter answers through
 * MonthPaymentContract.View, and showMonthPaymentData reveals the notice only when the data
 * carries a non-empty title. onDestroy detaches the presenter before the base class finishes
 * tearing down.
 */
package com.ixneren.reader.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MonthPaymentData;
import com.ixneren.reader.ui.contract.MonthPaymentContract;
import com.ixneren.reader.ui.fragment.BookStoreMonthPaymentFragment;
import com.ixneren.reader.ui.presenter.MonthPaymentPresenter;

import javax.inject.Inject;

/**
 * 包月书城 (kpath://baoyuebs): the month-payment book store, with the current month-payment notice
 * above it; the notice opens its page.
 */
public class MonthPaymentActivity extends BaseActivity implements MonthPaymentContract.View {

    /**
     * Filled by Dagger through appComponent.inject(this) in setupActivityComponent. initDatas and
     * onDestroy both dereference it.
     */
    @Inject
    public MonthPaymentPresenter mPresenter;

    @Bind(R.id.tv_month_payment_notice)
    public TextView mTvNotice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_month_payment;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("包月");
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        mPresenter.getMonthPayment();
    }

    @Override
    public void configViews() {
        mTvNotice.setVisibility(View.GONE);
        // The tag lookup keeps a recreated activity, whose fragment manager has already restored
        // the fragment, from adding a second copy to the container.
        if (getSupportFragmentManager().findFragmentByTag(BookStoreMonthPaymentFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_month_payment_container, BookStoreMonthPaymentFragment.newInstance(), BookStoreMonthPaymentFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void showMonthPaymentData(MonthPaymentData data) {
        // A missing response, missing inner data or empty title returns early. The notice then
        // stays GONE as configViews left it, with no click handler attached.
        if (data == null || data.data == null || TextUtils.isEmpty(data.data.title)) return;
        MonthPaymentData.MontData montData = data.data;
        mTvNotice.setText(montData.title);
        mTvNotice.setVisibility(View.VISIBLE);
        // A tap opens NoticeActivity with this notice's data, through ClickThrottles rather than a
        // plain click listener.
        ClickThrottles.throttleClick(mTvNotice, v -> NoticeActivity.startActivity(mContext, montData));
    }

    @Override
    public void showError(Exception e) {
    }

    @Override
    public void complete() {
    }

    @Override
    public void onDestroy() {
        // This pairs with attachView in initDatas, so the presenter drops this view before
        // super.onDestroy runs.
        mPresenter.detachView();
        super.onDestroy();
    }
}
