/*
 * Requests the interaction list for one user id and shows the InteractionListData the server
 * returns. There is no paging parameter, so each call sends only userId and receives whatever the
 * server returns for that user.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.InteractionListData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ReaderInteractionListContract;

import javax.inject.Inject;

public class ReaderInterationListPresenter extends RxPresenter<ReaderInteractionListContract.View>
        implements ReaderInteractionListContract.Presenter<ReaderInteractionListContract.View> {
    public final String TAG = ReaderInterationListPresenter.class.getSimpleName();
    public BookApi bookApi;

    @Inject
    public ReaderInterationListPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getReaderInteractionLIst(long userId) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getInteractionListData(userId),
                new SampleProgressObserver<InteractionListData>(mView) {
                    // Forwards the response unchanged. Failures are handled by
                    // SampleProgressObserver, since onError is not overridden.
                    @Override
                    public void onNext(InteractionListData interactionListData) {
                        mView.showReaderInteractionList(interactionListData);
                    }
                }));
    }
}
