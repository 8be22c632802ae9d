/*
 * Shows a list of book lists in a recycler view and opens the tapped entry as a web page. Refresh
 * and load-more both call the presenter's getBookList with no page argument. showBookList clears
 * the adapter before adding the result, so each answer replaces what was shown. A tapped entry
 * whose share flag is "1" opens WebViewActivity with its share details; others open with just the
 * url.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BookListResult;
import com.ixneren.reader.model.WebShareMode;
import com.ixneren.reader.ui.adapter.BookListAdapter;
import com.ixneren.reader.ui.contract.BookListContract;
import com.ixneren.reader.ui.presenter.BookListPresenter;

import javax.inject.Inject;

public class BookListActivity extends BaseRVActivity<BookListResult.BookListData> implements BookListContract.View {

    @Inject
    public BookListPresenter mPresenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BookListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_similar_book;
    }

    @Override
    public void configViews() {
        initAdapter(BookListAdapter.class, true, false);
        mRecyclerView.setupRecycler();
        // The first load happens here, through the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getBookList();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Load-more sends the same request as refresh, and showBookList clears the adapter first,
        // so the list is replaced rather than extended.
        mPresenter.getBookList();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null)
            mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showBookList(BookListResult bookList) {
        mAdapter.clear();
        mAdapter.addAll(bookList.data);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void complete() {
        // The refresh indicator is cleared when the presenter reports the request finished.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onItemClick(int position) {
        BookListResult.BookListData book = mAdapter.getItem(position);
        if(book==null){
            return;
        }

        // Only the exact string "1" enables sharing; the share fields are then copied from the
        // entry into a WebShareMode for the web page.
        if(book.share!=null&&book.share.equals("1")){
            WebShareMode info=new WebShareMode();
            info.share = book.share;
            info.shareUrl = book.shareUrl;
            info.sharetitle = book.sharetitle;
            info.sharecontent = book.sharecontent;
            info.shareicon = book.shareicon;
            WebViewActivity.startShareActivity(mContext,book.url,info);
        }else{
            WebViewActivity.startActivity(mContext, book.url + "");
        }
    }

}
