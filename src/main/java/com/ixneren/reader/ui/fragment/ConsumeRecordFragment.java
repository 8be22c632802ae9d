/*
 * Shows a paged list of consumption records filtered by year, month and the type passed in the
 * arguments, requesting each page from the presenter at the offset start. A DateChangeEvent from
 * EventBus changes the filter and reloads the list. The subscription is held from onCreate to
 * onDestroy, which is longer than the view exists.
 */
package com.ixneren.reader.ui.fragment;

import androidx.annotation.Nullable;

import android.os.Bundle;

import app.util.DateUtils2;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ConsumeRecordResult;
import com.ixneren.reader.model.audio.AudioConsumeRecordResult;
import com.ixneren.reader.support.DateChangeEvent;
import com.ixneren.reader.ui.adapter.ConsumeRecordListAdapter;
import com.ixneren.reader.ui.contract.ConsumeRecordContract;
import com.ixneren.reader.ui.presenter.ConsumeRecordPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsumeRecordFragment extends BaseRVFragment<ConsumeRecordPresenter,ConsumeRecordResult.DataBean> implements ConsumeRecordContract.View {

    /**
     * The filter starts at the current year and month; "2" is the type until initDatas reads the
     * argument.
     */
    public int mYear = DateUtils2.getCurrentYear();
    public int mMonth = DateUtils2.currentMonth();
    public String mType = "2";

    public static ConsumeRecordFragment getInstance(String type) {
        ConsumeRecordFragment fragment = new ConsumeRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void configViews() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fg_consume_record;
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void initDatas() {
       // Reads the type before the first request so it becomes part of the query.
       mType = getArguments().getString("type");
       initAdapter(ConsumeRecordListAdapter.class,true,true);
       onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Every request passes the same four values, so a page loaded after a date change keeps
        // the new year and month.
        mPresenter.getConsumeRecord(start,mYear,mMonth,mType);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getConsumeRecord(start,mYear,mMonth,mType);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void showConsumeRecord(ConsumeRecordResult consumeRecordResult) {
        addData(consumeRecordResult.data);
    }

    @Override
    public void showAudioConsumeRecord(AudioConsumeRecordResult audioConsumeRecordResult) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateChangeEvent(DateChangeEvent dateChangeEvent) {
        // Reloads only when the year or month differs: the same year with a new month refreshes,
        // while a repeated event for the month already shown is ignored.
        if ((mMonth != dateChangeEvent.mMonth) || (mYear != dateChangeEvent.mYear)) {
            mYear = dateChangeEvent.mYear;
            mMonth = dateChangeEvent.mMonth;
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy to match the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
