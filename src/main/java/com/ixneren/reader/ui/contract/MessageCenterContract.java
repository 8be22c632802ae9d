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
        void getMessageList(int page, int rows, int typeId);

        void getUnreadMessageCounts();

        /**
         * Takes type before noticeId, while getMessageList takes typeId last; all are int, so a
         * swapped call still compiles.
         */
        void sendReadMessage(int type, int noticeId, int status);

        void delMessage(String msgId);
    }

}
