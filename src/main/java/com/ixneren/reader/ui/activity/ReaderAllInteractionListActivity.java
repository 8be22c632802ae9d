/*
 * Shows a user's interaction records as a list. startActivity passes the user id in the intent,
 * and initDatas reads it and attaches the activity to ReaderInterationListPresenter. configViews
 * then sets up the adapter and asks the presenter for that user's list. The presenter answers
 * through showReaderInteractionList, which appends the records to the adapter, or through
 * showError. Tapping a row opens that book's detail page.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.InteractionListData;
import com.ixneren.reader.model.ReaderPageData;
import com.ixneren.reader.ui.adapter.ReaderInteractionListAdapter;
import com.ixneren.reader.ui.contract.ReaderInteractionListContract;
import com.ixneren.reader.ui.presenter.ReaderInterationListPresenter;

import javax.inject.Inject;

/**
 * 阅读器 交互记录
 */
public class ReaderAllInteractionListActivity extends BaseRVActivity<ReaderPageData.Content> implements ReaderInteractionListContract.View {

    public static final String INTENT_ID = "userId";

    @Inject
    public ReaderInterationListPresenter mPresenter;
    @Bind(R.id.tv_title)
    public TextView tv_title;

    public long userId;
    public long pageId=0;


    /**
     * Puts userId under INTENT_ID, the key initDatas reads back.
     */
    public static void startActivity(Context mContext, long userId) {
        mContext.startActivity(new Intent(mContext, ReaderAllInteractionListActivity.class)
                .putExtra(INTENT_ID, userId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_similar_book;
    }

    @Override
    public void configViews() {
        // The adapter must exist before the request is sent, because showReaderInteractionList
        // adds its results into mAdapter.
        initAdapter(ReaderInteractionListAdapter.class, false, false);
        // Uses the userId that initDatas sets. If this ran first, the field would still hold its
        // default of 0.
        mPresenter.getReaderInteractionLIst(userId);
    }

    @Override
    public void initDatas() {
        // A missing extra yields 0, and the list is then requested for id 0.
        userId=getIntent().getLongExtra(INTENT_ID,0);
        mPresenter.attachView(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("交互记录");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter may be null if injection never ran, so detachView is only called when one
        // is present.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void onItemClick(int position) {
        ReaderPageData.Content content=mAdapter.getItem(position);
        // The numeric bid is concatenated into a String for the detail page, together with the
        // row's book name.
        BookDetailActivity.startActivity(mContext,content.bid+"",content.bookName,1);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showError(Exception e) {
        // Any failure from the presenter is shown through the base list's error state, whatever
        // the exception.
        loaddingError();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showReaderInteractionList(InteractionListData data) {
        // Results are appended to earlier items instead of replacing them, so a second call would
        // lengthen the list.
        mAdapter.addAll(data.interList);
    }
}
