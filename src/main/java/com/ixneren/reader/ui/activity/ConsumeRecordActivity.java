/*
 * Shows a paged list of consumption records filtered by year. initDatas attaches the presenter,
 * fills the ChildView year picker and requests page `start` for mYear. Results arrive in
 * showConsumeRecord and go to addData, errors go to loaddingError, and complete() stops the
 * refresh spinner. Picking a year clears the list and reloads from page 1. Load-more and refresh
 * let the base class run first and then fetch with the current start and year. onDestroy detaches
 * the presenter.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ConsumeRecordResult;
import com.ixneren.reader.model.audio.AudioConsumeRecordResult;
import com.ixneren.reader.ui.adapter.ConsumeRecordListAdapter;
import com.ixneren.reader.ui.contract.ConsumeRecordContract;
import com.ixneren.reader.ui.presenter.ConsumeRecordPresenter;
import com.ixneren.reader.view.ChildView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Deprecated
public class ConsumeRecordActivity extends BaseRVActivity<ConsumeRecordResult.DataBean> implements ConsumeRecordContract.View {
    @Bind(R.id.childview)
    public ChildView mChildView;
    @Inject
    public ConsumeRecordPresenter mPresenter;
    /**
     * Debug tag built from the class's simple name.
     */
    public final String TAG = ConsumeRecordActivity.class.getSimpleName();
    /**
     * Picker labels; each label begins with a four-digit year that the select listener parses.
     */
    public List<String> siteData = new ArrayList<>();
    public int mYear;


    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, ConsumeRecordActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consume_record;
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("消费记录");
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        initAdapter(ConsumeRecordListAdapter.class, true, true);
        // Matches the first picker entry, so the first load and the picker agree.
        mYear = 2018;
        siteData.add("2018年");
        siteData.add("2017年");
        siteData.add("2016年");
        siteData.add("2015年");
        siteData.add("2014年");
        siteData.add("2013年");
        siteData.add("2012年");
        siteData.add("2011年");
        mChildView.setData(siteData);
        mChildView.setOnSelectListener((first, position, text) -> {
            // 取所选条目的前四位作为年份，从第一页重新加载
            String syear = siteData.get(position).substring(0, 4);
            // For example, "2015年".substring(0, 4) gives "2015", which parses to 2015.
            mYear = Integer.parseInt(syear);
            // The list is cleared first so rows from the previous year don't mix with the new
            // year's results.
            mAdapter.clear();
            start = 1;
            mPresenter.getConsumeRecord(start, mYear, 0, null);
        });
        // Initial load for the starting year and page.
        mPresenter.getConsumeRecord(start, mYear, 0, null);
    }

    @Override
    public void complete() {
        // Stops the pull-to-refresh indicator once a request finishes.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showAudioConsumeRecord(AudioConsumeRecordResult data) {
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void showConsumeRecord(ConsumeRecordResult data) {
        // Appends the data list of the response to the adapter.
        addData(data.data);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onLoadMore() {
        // The base handling runs before the fetch, so the request uses the start value it leaves.
        super.onLoadMore();
        mPresenter.getConsumeRecord(start, mYear, 0, null);
    }

    @Override
    public void onRefresh() {
        // Same order as onLoadMore: the base refresh runs first, then page `start` is fetched for
        // mYear.
        super.onRefresh();
        mPresenter.getConsumeRecord(start, mYear, 0, null);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before super.onDestroy so that no callbacks reach a destroyed
        // view.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
