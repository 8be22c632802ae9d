/*
 * Shows a refreshable recycler list of month-payment books and gets its data through a presenter.
 * configViews sets up the adapter and then starts the first refresh. The presenter answers with
 * showVerticalRecommendList and complete, or with showError on failure. Both complete and
 * showError set the isLoadFinish flag held by the base class.
 */
package com.ixneren.reader.ui.fragment;

import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MonthPaymentBookStoreData;
import com.ixneren.reader.ui.adapter.BookStoreMonthPaymentListAdapter;
import com.ixneren.reader.ui.contract.BookStoreMonthPaymentContract;
import com.ixneren.reader.ui.presenter.BookStoreMonthPaymentPresenter;

public class BookStoreMonthPaymentFragment
        extends BaseRVFragment<BookStoreMonthPaymentPresenter, MonthPaymentBookStoreData.OuterList>
        implements BookStoreMonthPaymentContract.View {
    public static final String TAG = BookStoreMonthPaymentFragment.class.getSimpleName();

    @Bind(R.id.tvTip)
    public TextView tipView;

    public static BookStoreMonthPaymentFragment newInstance() {
        return new BookStoreMonthPaymentFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookstore_monthpayment;
    }

    @Override
    public void configViews() {
        // This must run before onRefresh, because the data callback writes into mAdapter.
        initAdapter(BookStoreMonthPaymentListAdapter.class, true, false, false);
        onRefresh();
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showVerticalRecommendList(MonthPaymentBookStoreData data) {
        // This replaces the list instead of appending to it. Old items are cleared so that each
        // refresh shows only the latest result.
        if(mAdapter.getCount() > 0){
            mAdapter.clear();
        }
        mAdapter.addAll(data.data.list);
    }

    @Override
    public void complete() {
        // complete also stops the pull-to-refresh spinner. showError instead calls loaddingError.
        isLoadFinish = true;
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getVerticalRecommendList();
    }

    @Override
    public void showError(Exception e) {
        isLoadFinish = true;
        loaddingError();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(int position) {

    }
}
