/*
 * Shows one message's title, time and content, loaded by an injected presenter. The message is
 * identified by the "id" and "group" intent extras, which are joined as "id-group", the same key
 * form the list screen uses. A loading dialog is shown in configViews and dismissed in complete. A
 * null result shows an error message instead of filling the views.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.ImageHelper;
import app.util2.MessageUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.MyMessageDetailResult;
import com.ixneren.reader.ui.contract.MyMessageDetailContract;
import com.ixneren.reader.ui.presenter.MyMessageDetailPresenter;

import javax.inject.Inject;

@Deprecated
public class MyMessageDetailActivity extends BaseActivity implements MyMessageDetailContract.View {

    @Bind(R.id.notice_time_tv)
    public TextView noticeTimeTv;

    @Bind(R.id.notice_title_tv)
    public TextView noticeTitleTv;

    @Bind(R.id.notice_summary_tv)
    public TextView noticeSummaryTv;

    /**
     * Holds the most recently loaded detail. It is assigned only in showMessageDetail.
     */
    public MyMessageDetailResult.MyMessageDetail myMessageDetail;
    @Inject
    public MyMessageDetailPresenter myMessageDetailPresenter;

    public static void startActivity(Context context, String id, String group) {
        if (context == null) return;
        // As in MyMessageActivity, the launch runs inside the runAfterLogin callback. A null
        // context returns early.
        ImageHelper.runAfterLogin(context, () -> {
            Intent intent = new Intent(context, MyMessageDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("group", group);
            context.startActivity(intent);
        });
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    public void configViews() {
        // The dialog is opened before the request that initDatas sends. Only complete dismisses
        // it.
        showDialog();
    }

    @Override
    public void initDatas() {
        myMessageDetailPresenter.attachView(this);
        // Both extras are read from the launching intent, which startActivity fills in. The "1"
        // argument matches the one sent with the read mark in MyMessageActivity.
        myMessageDetailPresenter.getMessageDetail(getIntent().getStringExtra("id") + "-" + getIntent().getStringExtra("group"), "1");
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myMessageDetailPresenter != null) {
            myMessageDetailPresenter.detachView();
        }
    }

    @Override
    public void showMessageDetail(MyMessageDetailResult result) {
        // A missing response or missing data leaves the views unchanged and shows an error message
        // tied to this activity's TAG.
        if (result == null || result.data == null) {
            MessageUtils.showMessageInActivity(TAG, "消息错误");
            return;
        }
        myMessageDetail = result.data;
        // The title fills both the toolbar title and the body heading.
        tv_title.setText(result.data.title);
        noticeTitleTv.setText(result.data.title);
        noticeTimeTv.setText(result.data.created_at);
        noticeSummaryTv.setText(result.data.content);
    }

    /**
     * Errors change nothing on screen here. The dialog closes only through complete.
     */
    @Override
    public void showError(Exception e) {

    }
}
