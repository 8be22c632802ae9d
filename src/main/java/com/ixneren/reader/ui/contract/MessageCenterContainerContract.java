/*
 * Serves a message center container: the presenter loads unread counts and marks messages of a
 * type as read, and the view receives each result.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.MyMessageUnreadResult;

public interface MessageCenterContainerContract {
    interface View extends BaseContract.BaseView {
        void showUnreadMessageCount(MyMessageUnreadResult result);

        void showReadResult(BaseBean result, String type);
    }

    /**
     * setAllMsgReaded takes typeId and num as Strings, and the matching showReadResult callback
     * gets a String type next to its BaseBean.
     */
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getUnreadMessageCounts();

        void setAllMsgReaded(String typeId, String num);
    }
}
