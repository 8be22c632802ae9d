/*
 * Shows a paged, refreshable list of featured books and opens a book's detail page when one is
 * tapped. Dagger injects mPresenter through setupActivityComponent, initDatas attaches this view
 * to it, and configViews installs the list adapter and starts the first load. Each refresh or
 * load-more asks the presenter for the page at start. The presenter answers through
 * showJingxuanBooks, showError and complete.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.JingxuanBooksData;
import com.ixneren.reader.ui.adapter.JingXuanBooksListAdapter;
import com.ixneren.reader.ui.contract.JingxuanBooksContract;
import com.ixneren.reader.ui.presenter.JingxuanBooksPresenter;

import javax.inject.Inject;

public class JingXuanBooksActivity extends BaseRVActivity<JingxuanBooksData.DataBean> implements JingxuanBooksContract.View {
    @Bind(R.id.tv_title)
    public TextView tv_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_author_books;
    }

    @Override
    public void initToolBar() {
        // The toolbar's own title is blanked, so the heading is shown through tv_title instead.
        mCommonToolbar.setTitle("");
        tv_title.setText("精选推荐");
    }

    @Inject
    public JingxuanBooksPresenter mPresenter;

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        initAdapter(JingXuanBooksListAdapter.class, true, true);
        // onRefresh is called directly, so the first page loads as soon as the views are
        // configured, without waiting for a pull gesture.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The base call runs before the request, so any change it makes to start is already in
        // place when the page is fetched.
        super.onRefresh();
        mPresenter.getJingxuanBooks(start);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getJingxuanBooks(start);
    }


    @Override
    public void onItemClick(int position) {
        JingxuanBooksData.DataBean bookCityNew = mAdapter.getItem(position);
        // book_id is turned into a String by concatenation before it is passed along with the
        // book's name.
        BookDetailActivity.startActivity(mContext, bookCityNew.book_id + "", bookCityNew.book_name, 1);
    }

    @Override
    public void onDestroy() {
        // Detaching is guarded because mPresenter is only set once injection has run.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, JingXuanBooksActivity.class);
        context.startActivity(intent);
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
    public void showJingxuanBooks(JingxuanBooksData data) {
        addData(data.data);
    }
}
