/*
 * Fetches one page of replies for a user and forwards the ReaderReplyListData to
 * showReaderReplyList. The presenter keeps no paging state; the caller supplies the pagestamp on
 * every call, so moving to the next page is the view's job.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.ReaderReplyListData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ReaderCommentReplyContract;

import javax.inject.Inject;

public class ReaderCommentReplyPresenter extends RxPresenter<ReaderCommentReplyContract.View> implements
        ReaderCommentReplyContract.Presenter<ReaderCommentReplyContract.View> {
    public BookApi bookApi;
    public final String TAG = ReaderCommentReplyPresenter.class.getSimpleName();

    @Inject
    public ReaderCommentReplyPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getReaderCommentReplyList(long userId, long pagestamp) {
        // userId and pagestamp are passed through unchanged, with no range check here.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getReaderReplyListData(userId, pagestamp),
                new SampleProgressObserver<ReaderReplyListData>(mView) {
                    // Only onNext is overridden, so error handling stays in
                    // SampleProgressObserver, and the result reaches the view unchanged.
                    @Override
                    public void onNext(ReaderReplyListData readerReplyListData) {
                        mView.showReaderReplyList(readerReplyListData);
                    }
                }));
    }
}
