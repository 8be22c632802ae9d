package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MyMessageListResult;

public interface MyMessageContract {
    interface View extends BaseContract.BaseView {
        void showMessageList(MyMessageListResult result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getMessageList(int category, String deviceId);

        /**
         * category is a String here but an int in getMessageList, so callers convert between them.
         */
        void sendReadMessageDetail(String category, String deviceId);
    }
}
