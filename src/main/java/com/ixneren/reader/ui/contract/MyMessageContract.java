package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MyMessageListResult;

public interface MyMessageContract {
    interface View extends BaseContract.BaseView {
        void showMessageList(MyMessageListResult result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getMessageList(int page, String accessToken);

        /**
         * msgId is a String here, while getMessageList takes an int page.
         */
        void sendReadMessageDetail(String msgId, String accessToken);
    }
}
