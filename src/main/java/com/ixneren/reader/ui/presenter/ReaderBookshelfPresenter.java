/*
 * Loads the bookshelf of the user with the given id and passes the ReaderBookshelfData to
 * showReaderBookshelf unchanged. Each call builds a new observer and subscription and hands it to
 * addSubscrebe. The presenter keeps no bookshelf state of its own.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.ReaderBookshelfData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ReaderBookshelfContract;

import javax.inject.Inject;

public class ReaderBookshelfPresenter extends RxPresenter<ReaderBookshelfContract.View> implements
        ReaderBookshelfContract.Presenter<ReaderBookshelfContract.View> {
    public final String TAG = ReaderBookshelfPresenter.class.getSimpleName();
    public BookApi bookApi;


    @Inject
    public ReaderBookshelfPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getReaderBookshelf(long userId) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getReaderBookshelf(userId),
                new SampleProgressObserver<ReaderBookshelfData>(mView) {
                    // Success is forwarded as is, with no null check. Errors are left to
                    // SampleProgressObserver.
                    @Override
                    public void onNext(ReaderBookshelfData readerBookshelfData) {
                        mView.showReaderBookshelf(readerBookshelfData);
                    }
                }));
    }
}
