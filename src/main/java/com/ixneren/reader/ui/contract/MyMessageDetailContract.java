package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MyMessageDetailResult;

public interface MyMessageDetailContract {
    interface View extends BaseContract.BaseView {
        void showMessageDetail(MyMessageDetailResult result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * msgId comes first here, as in MyMessageContract; both are Strings, so a swap
         * compiles.
         */
        void getMessageDetail(String msgId, String accessToken);
    }

}
