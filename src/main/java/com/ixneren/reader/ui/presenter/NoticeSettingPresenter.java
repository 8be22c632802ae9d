/*
 * Reads and updates the user's push-notification time settings through BookApi. getPushTime sends
 * a request and shows the result only when the application reports a logged-in user. sendPushTime
 * always sends a request and passes the server's BaseBean to showSetResult. The two methods use
 * different login checks: ReaderApplication.isLoggedIn for reading, and a positive UserSession
 * user id for deciding whether sendPushTime adds access_token.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;
import app.util2.UserSession;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.PushTimeResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.NoticeSettingContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 推送时间段设置
 */
public class NoticeSettingPresenter extends RxPresenter<NoticeSettingContract.View>
        implements NoticeSettingContract.Presenter {

    public BookApi mBookApi;

    @Inject
    public NoticeSettingPresenter(BookApi mBookApi) {
        this.mBookApi = mBookApi;
    }

    @Override
    public void getPushTime() {
        // Without a login, no request is made and the view gets no callback.
        if(!ReaderApplication.getInstance().isLoggedIn()){
            return;
        }
        Map<String, String> params = new HashMap<>(2);
        params.put("access_token", "1");
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.getPushTime(params),
                new SampleProgressObserver<PushTimeResult>() {

            @Override
            public void onNext(PushTimeResult pushTimeResult) {
                mView.showPushTime(pushTimeResult);
            }
        }));
    }


    @Override
    public void sendPushTime(int status, int beginHour, int endHour, String beginEnd) {
        Map<String, String> params = new HashMap<>(5);
        // status is turned into its decimal string, so 1 becomes "1", because the request map
        // holds only strings.
        params.put("status", "" + status);
        params.put("beginTime", "00:00:00");
        params.put("endTime", "23:59:59");
        // The beginEnd argument is sent under the type key, while the time window sent is always
        // the full day, 00:00:00 to 23:59:59.
        params.put("type", beginEnd);
        params.put("appKey", "YOUR_APP_KEY");
        // Without a positive user id the request still goes out, only without access_token.
        if (UserSession.getInstance().getUserId() > 0) {
            params.put("access_token", "1");
        }
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.setPushTime(params),
                new SampleProgressObserver<BaseBean>() {

            @Override
            public void onNext(BaseBean o) {
                mView.showSetResult(o);
            }
        }));
    }
}
