/*
 * Presenter for a message list that pages through one type of message for the UserSession user,
 * reports read status and deletes single messages. Each operation goes through BookApi and passes
 * its result to the view. getMessageList does nothing when the user id is 0, while the read and
 * delete calls do not consult the session.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import app.util2.UserSession;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.Messages;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.MessageCenterContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MessagePresenter extends RxPresenter<MessageCenterContract.View>
        implements MessageCenterContract.Presenter {
    public BookApi bookApi;

    @Inject
    public MessagePresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getUnreadMessageCounts() {
    }

    /**
     * page and rows go into the query map as strings under "page" and "num". For example, page 2
     * with 20 rows sends "2" and "20" alongside the user id and type id path values.
     */
    @Override
    public void getMessageList(int page, int rows,  final int typeId) {
        int userId = UserSession.getInstance().getUserId();
        if (userId == 0) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("num", "" + rows);
        addSubscrebe(
                RxUtils.transform(bookApi.getMsgList("" + userId, "" + typeId, map), new SampleProgressObserver<Messages>(mView) {
                    @Override
                    public void onNext(Messages messages) {
                        mView.showMessageList(messages);
                    }
                }));
    }

    /**
     * noticeId is added only when it is positive, so with 0 or a negative value only the type is
     * sent.
     */
    @Override
    public void sendReadMessage(int type, int noticeId, int status) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        if (noticeId > 0) {
            map.put("noticeId", "" + noticeId);
        }
        addSubscrebe(
                RxUtils.transform(bookApi.sendReadMessage(map), new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.showReadResult(baseBean);
                    }
                }));
    }

    /**
     * msgId is final so the view receives it with the result and can remove the matching entry.
     */
    @Override
    public void delMessage(final String msgId) {
        addSubscrebe(RxUtils.transform(bookApi.delMsg(msgId),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.onDelMsg(baseBean,msgId);
                    }
                }));
    }
}
