package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.MyMessageDetailResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.MyMessageDetailContract;

import javax.inject.Inject;

/**
 * 消息详情
 */
public class MyMessageDetailPresenter extends RxPresenter<MyMessageDetailContract.View>
        implements MyMessageDetailContract.Presenter {
    public BookApi bookApi;

    @Inject
    public MyMessageDetailPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * msgId and accessToken pass through unchanged. MyMessagePresenter.sendReadMessageDetail calls
     * the same endpoint, so a change to its parameters has to be made in both places.
     */
    @Override
    public void getMessageDetail(String msgId, String accessToken) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getMyMessageDetail(msgId, accessToken),
                new SampleProgressObserver<MyMessageDetailResult>(mView) {
            @Override
            public void onNext(MyMessageDetailResult myMessageDetailResult) {
                mView.showMessageDetail(myMessageDetailResult);
            }
        }));
    }
}
