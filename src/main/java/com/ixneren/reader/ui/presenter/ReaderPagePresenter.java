/*
 * Loads the data for one reader page by its string id and shows it with showReaderPage. The id
 * goes to BookApi unchanged, with no empty or null check here.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.ReaderPageData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ReaderPageContract;

import javax.inject.Inject;

public class ReaderPagePresenter extends RxPresenter<ReaderPageContract.View> implements ReaderPageContract.Presenter<ReaderPageContract.View> {
    public final String TAG = ReaderPagePresenter.class.getSimpleName();
    public BookApi bookApi;

    @Inject
    public ReaderPagePresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getReaderPageData(String readerPageId) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getReaderPageData(readerPageId),
                new SampleProgressObserver<ReaderPageData>(mView) {
                    // Only success reaches the view. Errors stay with SampleProgressObserver.
                    @Override
                    public void onNext(ReaderPageData result) {
                        mView.showReaderPage(result);
                    }
                }));
    }
}
