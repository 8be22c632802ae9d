package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import app.util2.AppConstants2;

import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.MyMessageUnreadResult;
import com.ixneren.reader.ui.contract.MessageCenterContainerContract;
import com.ixneren.reader.ui.presenter.MessageCenterContainerPresenter;

import javax.inject.Inject;

/**
 * The message centre with its unread counts from the server: the announcement tab counts the
 * platform messages, the notice tab the system messages.
 */
public class MessageCenterActivityNew extends MessageCenterActivity implements MessageCenterContainerContract.View {

    @Inject
    public MessageCenterContainerPresenter mPresenter;

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, MessageCenterActivityNew.class));
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getUnreadMessageCounts();
    }

    @Override
    public void showUnreadMessageCount(MyMessageUnreadResult result) {
        if (result == null || result.data == null) return;
        AppConstants2.UNREAD_MESSAGE_COUNT = result.getUnreadMsgCount();
        AppConstants2.UNREAD_ANNOUNCEMENT_COUNT = result.data.platformNum;
        AppConstants2.UNREAD_NOTICE_COUNT = result.data.systemNum;
        updateUnreadMsgStatus(null);
    }

    @Override
    public void showReadResult(BaseBean result, String type) {
        if (result == null || result.status == null || result.status.code != 0) return;
        if ("1".equals(type)) {
            AppConstants2.UNREAD_ANNOUNCEMENT_COUNT = 0;
        } else {
            AppConstants2.UNREAD_NOTICE_COUNT = 0;
        }
        updateUnreadMsgStatus(null);
    }

    @Override
    public void showError(Exception e) {
    }

    @Override
    public void complete() {
    }

    @Override
    public void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
