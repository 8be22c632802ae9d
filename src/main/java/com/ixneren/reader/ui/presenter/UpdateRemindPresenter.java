/*
 * Manages update reminders: it lists books with reminders, removes the reminder for one book and
 * sends push-time settings. Each method subscribes to a BookApi call through
 * RxUtils.subscribeWith, registers it with addSubscrebe and forwards the response to a matching
 * view method. UserSession decides whether a request is made at all, or which parameters are
 * added.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import app.util.TimeUtils;
import app.util2.UserSession;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.statistics.UpdateRemindBooks;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.UpdateRemindContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class UpdateRemindPresenter extends RxPresenter<UpdateRemindContract.View> implements UpdateRemindContract.Presenter<UpdateRemindContract.View>{
    public BookApi mBookAPi;

    @Inject
    public UpdateRemindPresenter(BookApi mBookAPi) {
        this.mBookAPi = mBookAPi;
    }

    /**
     * Requests one page of reminder books, passing the page number and a fixed "1" to the API, and
     * shows the result as received.
     */
    @Override
    public void getRemindBooks(int page) {
        addSubscrebe(
                RxUtils.subscribeWith(mBookAPi.getRemindBooks(page,"1"),
                        new SampleProgressObserver<UpdateRemindBooks>(mView) {
                            @Override
                            public void onNext(UpdateRemindBooks remindBooks) {
                                mView.showRemindBooks(remindBooks);
                            }
                        }
                ));
    }

    @Override
    public void removeRemind(String bookId) {
        if (UserSession.getInstance().getUserId() == 0){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", "1");
        params.put("bookId",bookId);
        params.put("type","0");
        addSubscrebe(
                RxUtils.subscribeWith(mBookAPi.removeRemindBook(params),
                        new SampleProgressObserver<BaseBean>(mView) {
                            @Override
                            public void onNext(BaseBean baseBean) {
                                mView.showRemoveResult(baseBean);
                            }
                        }
                )
        );
    }

    @Override
    public void sendPushTime(int status, int beginTime, int endTime) {
        Map<String, String> params = new HashMap<>(5);
        params.put("status", TimeUtils.formatHourStart(beginTime));
        params.put("status",status + "");
        params.put("beginTime","00:00:00");//固定  0点0分0秒到23点59分59秒
        params.put("endTime","23:59:59");
        params.put("appKey", "YOUR_APP_KEY");
        if (UserSession.getInstance().getUserId() > 0){
            params.put("access_token", "1");
        }
        // Unlike the other two methods, this method creates its observer without passing the view.
        addSubscrebe(RxUtils.subscribeWith(mBookAPi.setPushTime(params),
                new SampleProgressObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean result) {
                        mView.showSetResult(result);
                    }
                }));
    }
}
