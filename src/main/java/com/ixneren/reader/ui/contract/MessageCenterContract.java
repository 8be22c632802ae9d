package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.Messages;

public interface MessageCenterContract {

    interface View extends BaseContract.BaseView {
        void showMessageList(Messages data);

        void showBanner(Messages.Message banner);

        void showReadResult(BaseBean result);

        void onDelMsg(BaseBean result, String ids);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getMessageList(int type, int category, int page);

        void getUnreadMessageCounts();

        /**
         * Takes category before type, the reverse of getMessageList; both are int, so a swapped
         * call still compiles.
         */
        void sendReadMessage(int category, int type, int page);

        void delMessage(String params);
    }

}
