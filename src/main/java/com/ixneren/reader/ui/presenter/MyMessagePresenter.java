package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.MyMessageDetailResult;
import com.ixneren.reader.model.MyMessageListResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.MyMessageContract;

import javax.inject.Inject;

/**
 * 我的消息
 */
public class MyMessagePresenter extends RxPresenter<MyMessageContract.View>
        implements MyMessageContract.Presenter {

    public BookApi bookApi;

    @Inject
    public MyMessagePresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * page and accessToken go to the server unchanged. Paging state is kept by the caller, not here.
     */
    @Override
    public void getMessageList(int page, String accessToken) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getMyMessageList(page, accessToken),
                new SampleProgressObserver<MyMessageListResult>(mView) {

            @Override
            public void onNext(MyMessageListResult myMessageListResult) {
                mView.showMessageList(myMessageListResult);
            }
        }));
    }

    /**
     * This uses the same endpoint as MyMessageDetailPresenter.getMessageDetail, but nothing is
     * shown. The view is still given to the observer.
     */
    @Override
    public void sendReadMessageDetail(String msgId, String accessToken) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getMyMessageDetail(msgId, accessToken),
                new SampleProgressObserver<MyMessageDetailResult>(mView) {

            @Override
            public void onNext(MyMessageDetailResult myMessageDetailResult) {
                // the request is only sent for its side effect; the result is ignored
            }
        }));
    }
}
