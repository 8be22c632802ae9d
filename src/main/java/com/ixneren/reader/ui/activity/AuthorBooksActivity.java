/*
 * Shows a list of one author's books. initDatas reads the author id from the launching Intent and
 * attaches the presenter. configViews sets up the list adapter and asks the presenter for that
 * author's books. The presenter answers through showAuthorBooks, which appends the books to the
 * adapter, or through showError. onDestroy detaches the presenter before the base class tears
 * down.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.common.OnRvItemClickListener;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AuthorBooksData;
import com.ixneren.reader.ui.adapter.AuthorBooksListAdapter;
import com.ixneren.reader.ui.contract.AuthorBooksContract;
import com.ixneren.reader.ui.presenter.AuthorBooksPresenter;

import javax.inject.Inject;

/**
 * 作者的全部书
 */
@Deprecated
public class AuthorBooksActivity extends BaseRVActivity<AuthorBooksData.Book> implements AuthorBooksContract.View,OnRvItemClickListener<AuthorBooksData.Book> {
    @Inject
    public AuthorBooksPresenter mPresenter;

    /**
     * Intent extra key under which startActivity stores the author id and initDatas reads it.
     */
    public static final String INTENT_ID = "id";
    public long authorId;

    @Bind(R.id.tv_title)
    public TextView tv_title;

    public static void startActivity(Context context,long id) {
        // The id is put as a long extra, matching the getLongExtra read in initDatas.
        context.startActivity(new Intent(context,AuthorBooksActivity.class).putExtra(INTENT_ID,id));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_author_books;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void configViews() {
        initAdapter(AuthorBooksListAdapter.class,false,false);
        // authorId must already be read in initDatas, or this request is made with the default 0.
        mPresenter.getAuthorBooks(authorId);
    }

    @Override
    public void initDatas() {
        // A missing extra yields 0, which is then passed as the author id.
        authorId = getIntent().getLongExtra(INTENT_ID,0);
        mPresenter.attachView(this);
    }

    @Override
    public void initToolBar() {
        // The toolbar title is blanked because tv_title carries the visible heading.
        mCommonToolbar.setTitle("");
        tv_title.setText("全部作品");
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void showAuthorBooks(AuthorBooksData authorBooksDatas) {
        // addAll appends, so a second response adds its books after the first rather than
        // replacing them.
        mAdapter.addAll(authorBooksDatas.books);
    }

    @Override
    public void complete() {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(View view, int position, AuthorBooksData.Book data) {

    }

    @Override
    public void onDestroy() {
        // mPresenter is null if injection never ran, so detaching is skipped in that case.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
