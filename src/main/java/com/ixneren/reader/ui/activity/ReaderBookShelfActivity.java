/*
 * Shows the books on one user's shelf in a list, opened through startActivity with the user id
 * carried as an intent extra. initDatas reads that id and attaches the injected presenter, and
 * configViews builds the adapter and asks the presenter for the shelf, so it relies on initDatas
 * having set userId first. The presenter answers through showReaderBookshelf or showError. Tapping
 * a row opens that book's detail screen, and onDestroy detaches the presenter.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ReaderBookshelfData;
import com.ixneren.reader.model.ReaderPageData;
import com.ixneren.reader.ui.adapter.ReaderBookshelfListAdapter;
import com.ixneren.reader.ui.contract.ReaderBookshelfContract;
import com.ixneren.reader.ui.presenter.ReaderBookshelfPresenter;

import javax.inject.Inject;

public class ReaderBookShelfActivity extends BaseRVActivity<ReaderPageData.Shelf> implements ReaderBookshelfContract.View {

    /**
     * Extra key shared by startActivity, which writes the id, and initDatas, which reads it back.
     */
    public static final String INTENT_ID = "userId";

    @Bind(R.id.tv_title)
    public TextView tv_title;

    @Inject
    public ReaderBookshelfPresenter mPresenter;

    public long userId;

    public static void startActivity(Context mContext, long userId) {
        mContext.startActivity(new Intent(mContext, ReaderBookShelfActivity.class)
                .putExtra(INTENT_ID, userId));
    }

    @Override
    public void configViews() {
        initAdapter(ReaderBookshelfListAdapter.class, false, false);
        mPresenter.getReaderBookshelf(userId);
    }

    @Override
    public void initDatas() {
        // A missing extra yields 0, and that 0 is then passed to the shelf request in configViews.
        userId = getIntent().getLongExtra(INTENT_ID, 0);
        mPresenter.attachView(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("全部书籍");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_similar_book;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter stays null if injection never ran, so the detach is guarded.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void complete() {

    }

    @Override
    public void onItemClick(int position) {
        ReaderPageData.Shelf shelf = mAdapter.getItem(position);
        // The numeric bid is turned into a String by concatenating it with an empty string.
        BookDetailActivity.startActivity(mContext, shelf.bid + "", shelf.bookName, 1);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showReaderBookshelf(ReaderBookshelfData readerBookshelfData) {
        // Rows are appended to what the adapter already holds, so a second callback would add to
        // the list rather than replace it.
        mAdapter.addAll(readerBookshelfData.shelfList);
    }
}
