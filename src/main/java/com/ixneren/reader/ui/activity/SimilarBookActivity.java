/*
 * 猜你喜欢 screen, a list of books related to a given book id. Callers pass the id through
 * startActivity. initDatas reads it back and attaches this activity as the presenter's view.
 * configViews then sets up the list adapter and asks the presenter for the books. Results come
 * back through showBookList, which hands the data to the adapter, while showError switches to the
 * loading-error state. onDestroy detaches the view again.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.common.OnRvItemClickListener;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.ui.adapter.RankListAdapter;
import com.ixneren.reader.ui.contract.SimilarBookContract;
import com.ixneren.reader.ui.presenter.SimilarBookPresenter;

import javax.inject.Inject;

/**
 * 猜你喜欢列表
 */

public class SimilarBookActivity extends BaseRVActivity<RankingList.Book> implements SimilarBookContract.View,OnRvItemClickListener<RankingList.Book> {

    public static final String INTENT_ID = "id";

    @Inject
    public SimilarBookPresenter mPresenter;
    public String id;

    /**
     * The id is stored under INTENT_ID, the same key that initDatas reads.
     */
    public static void startActivity(Context context, String id){
        context.startActivity(new Intent(context,SimilarBookActivity.class).putExtra(INTENT_ID,id));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_similar_book;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("猜你喜欢");
    }

    @Override
    public void onDestroy() {
        // Guards the case where injection never set the presenter. The view is detached before
        // super.onDestroy runs.
        if (mPresenter != null){
            mPresenter.detachView();
        }
        super.onDestroy();

    }

    @Override
    public void configViews() {
        initAdapter(RankListAdapter.class,false,false);
        // Uses the id field that initDatas fills, so that field has to be read first or a null id
        // goes to the presenter.
        mPresenter.getBookList(id);
    }

    @Override
    public void initDatas() {
        // getStringExtra returns null if the intent carries no id extra.
        id = getIntent().getStringExtra(INTENT_ID);
        mPresenter.attachView(this);
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void showBookList(RankingList bookTypeBean) {
        mAdapter.addAll(bookTypeBean.data);
    }

    @Override
    public void complete() {
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void onItemClick(View view, int id, RankingList.Book book) {
    }
}
