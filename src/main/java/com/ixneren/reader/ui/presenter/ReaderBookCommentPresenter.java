/*
 * Fetches one page of a user's book comments, keyed by userId and a pagestamp, and shows the
 * ReaderBookCommentListData as received. The presenter only starts the request and forwards
 * onNext; the view does all rendering.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.ReaderBookCommentListData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ReaderBookCommentContract;

import javax.inject.Inject;

public class ReaderBookCommentPresenter extends RxPresenter<ReaderBookCommentContract.View>
	implements ReaderBookCommentContract.Presenter<ReaderBookCommentContract.View> {
    public BookApi bookApi;
    public final String TAG = ReaderBookCommentPresenter.class.getSimpleName();

    @Inject
    public ReaderBookCommentPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getReaderBookComment(long userId, long pagestamp) {
        // userId and pagestamp are passed through as given, with no range check here.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getReaderBookCommentListData(userId, pagestamp),
                new SampleProgressObserver<ReaderBookCommentListData>(mView) {

                    // Only a successful response is forwarded here. Errors fall to
                    // SampleProgressObserver, because onError is not overridden.
                    @Override
                    public void onNext(ReaderBookCommentListData readerBookCommentListData) {
                        mView.showReaderBookComment(readerBookCommentListData);
                    }
                }));
    }
}
