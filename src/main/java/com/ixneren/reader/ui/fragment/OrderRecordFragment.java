/*
 * Shows a paged list of order records in a recycler view. initDatas sets up an
 * OrderRecordListAdapter and starts the first refresh. Refresh and load-more both ask the
 * presenter for records beginning at start. Results come back through showOrderRecord, which
 * appends the data, showError, which shows the loading error state, and complete, which stops the
 * refresh indicator.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.OrderRecordResult;
import com.ixneren.reader.ui.adapter.OrderRecordListAdapter;
import com.ixneren.reader.ui.contract.OrderRecordContract;
import com.ixneren.reader.ui.presenter.OrderRecordPresenter;

@Deprecated
public class OrderRecordFragment extends BaseRVFragment<OrderRecordPresenter, OrderRecordResult.DataBean>
        implements  OrderRecordContract.View{

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_record;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void configViews() {

    }
    @Override
    public void initDatas() {
        initAdapter(OrderRecordListAdapter.class, true, true);
        // The refresh runs after initAdapter, because showOrderRecord appends its data into that
        // adapter.
        onRefresh();
    }

    @Override
    public void showOrderRecord(OrderRecordResult mResultBean) {
        // Only the result's data list is appended.
        addData(mResultBean.data);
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
    public void onRefresh() {
        // The base onRefresh runs before the request, so any change it makes to start is already
        // in place when start is passed.
        super.onRefresh();
        // Both refresh and load-more pass start together with the same fixed second argument,
        // 2018.
        mPresenter.getOrderRecord(start,2018);
    }
    @Override
    public void onLoadMore() {
        // The base step runs first here as well, so start is passed to the presenter only after
        // the base onLoadMore has run.
        super.onLoadMore();
        mPresenter.getOrderRecord(start,2018);
    }
    @Override
    public void onItemClick(int position) {
    }
}
