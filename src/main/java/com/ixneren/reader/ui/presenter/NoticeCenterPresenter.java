/*
 * Fetches the notice list through BookApi and CacheRx and hands the view the list nested inside
 * the response. The subscription is registered with addSubscrebe, and the observer is bound to
 * mView.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.NoticeListResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.NoticeCenterContract;

import javax.inject.Inject;

public class NoticeCenterPresenter extends RxPresenter<NoticeCenterContract.View>
        implements NoticeCenterContract.Presenter {

    public BookApi bookApi;

    @Inject
    public NoticeCenterPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getNoticeList() {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getNoticeList(),
                new SampleProgressObserver<NoticeListResult>(mView) {

                    @Override
                    public void onNext(NoticeListResult noticeListResult) {
                        // Only data.lists is passed on; the view never sees the outer result
                        // object, so any other response fields are dropped at this step.
                        mView.showNoticeList(noticeListResult.data.lists);
                    }
                }));
    }

    @Override
    public void getBookStoreHorn() {

    }
}
