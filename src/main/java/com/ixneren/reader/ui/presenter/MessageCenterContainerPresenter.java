/*
 * Presenter for the message center container, which asks BookApi for unread message counts and
 * marks every message of one type as read. Both operations use the user id held by UserSession and
 * return early without a request when that id is 0. Successful responses reach the view through
 * SampleProgressObserver subscriptions registered with addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import app.util2.UserSession;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.MyMessageUnreadResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.MessageCenterContainerContract;

import javax.inject.Inject;

public class MessageCenterContainerPresenter extends RxPresenter<MessageCenterContainerContract.View>
        implements MessageCenterContainerContract.Presenter<MessageCenterContainerContract.View> {
    public BookApi bookApi;

    @Inject
    public MessageCenterContainerPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * With a user id of 0 no request is made and the view is never called. Otherwise the id is
     * sent as a decimal string, so 57 becomes "57".
     */
    @Override
    public void getUnreadMessageCounts() {
        int userId = UserSession.getInstance().getUserId();
        if (userId == 0) {
            return;
        }
        addSubscrebe(
                RxUtils.transform(bookApi.getUnreadMsgNew("" + userId),
                        new SampleProgressObserver<MyMessageUnreadResult>(mView) {
                            @Override
                            public void onNext(MyMessageUnreadResult messageUnreadResult) {
                                mView.showUnreadMessageCount(messageUnreadResult);
                            }
                        }));
    }

    /**
     * typeId is final so the observer can return it with the result, letting the view tell which
     * type was marked read.
     */
    @Override
    public void setAllMsgReaded(final String typeId, String num) {
        int userId = UserSession.getInstance().getUserId();
        if (userId == 0) {
            return;
        }
        addSubscrebe(
                RxUtils.transform(bookApi.setAllMsgReaded("" + userId, typeId, num),
                        new SampleProgressObserver<BaseBean>(mView) {
                            @Override
                            public void onNext(BaseBean baseBean) {
                                mView.showReadResult(baseBean, typeId);
                            }
                        }));
    }
}
