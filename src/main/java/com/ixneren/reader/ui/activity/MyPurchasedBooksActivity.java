/*
 * Lists the books the user has bought, fetched through an injected presenter when the screen
 * starts and again on each swipe refresh. A loading dialog that cannot be cancelled covers the
 * first load. Result, error and complete all dismiss the dialog and stop the refresh spinner. Each
 * result replaces the whole list with a newly built adapter.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import app.ui.loading.LoadingDialog;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MyPurchasedBooksData;
import com.ixneren.reader.ui.adapter.PurchasedAdapter;
import com.ixneren.reader.ui.contract.PurchasedBookContract;
import com.ixneren.reader.ui.presenter.PurchasedBookPresenter;
import com.ixneren.reader.view.MySwipeRefreshLayout;

import javax.inject.Inject;

public class MyPurchasedBooksActivity extends BaseActivity implements PurchasedBookContract.View {
    @Bind(R.id.rv_rcView)
    public RecyclerView rv_rcView;
    @Inject
    public PurchasedBookPresenter presenter;
    @Bind(R.id.swiperefreshlayout)
    public MySwipeRefreshLayout swiperefreshlayout;
    public PurchasedAdapter adapter;

    /**
     * Created in initDatas. showError, complete and showMyPurchasedBooks all call dismiss on it,
     * so those calls rely on initDatas having run.
     */
    public LoadingDialog dialog;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyPurchasedBooksActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_purchased;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("已购书籍");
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
        presenter.attachView(this);
        dialog = getDialog();
        // The user cannot back out of the first load.
        dialog.setCancelable(false);
        dialog.show();
        presenter.getMyPurchasedBooks();
        // A refresh repeats the same request with no arguments, and the dialog is not shown again.
        swiperefreshlayout.setOnRefreshListener(() -> presenter.getMyPurchasedBooks());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }


    @Override
    public void showError(Exception e) {
        dialog.dismiss();
        // Stops the spinner whether the failure came from the first load or from a refresh.
        swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void complete() {
        dialog.dismiss();
        swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void showMyPurchasedBooks(MyPurchasedBooksData myPurchasedBooksData) {
        dialog.dismiss();
        // A new layout manager and adapter are set on every result, so the old list is replaced
        // rather than appended to.
        rv_rcView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PurchasedAdapter(this, myPurchasedBooksData);
        rv_rcView.setAdapter(adapter);
        swiperefreshlayout.setRefreshing(false);
    }

}
