/*
 * Loads a book's fan-honor list and its fan-level information, and passes each response unchanged
 * to its own view method. getFansHonor does nothing unless a user is logged in, while
 * getFansHonorLevel has no such check.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;
import app.util2.UserSession;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.HonorFansLevelResult;
import com.ixneren.reader.model.HonorFansResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.HonorFansContract;

import javax.inject.Inject;

public class HonorFansPresenter extends RxPresenter<HonorFansContract.View> implements HonorFansContract.Presenter {
    public BookApi bookApi;

    @Inject
    public HonorFansPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getFansHonor(String bookId, int page, int pageSize) {
        // When logged out, there is no request and no view callback.
        if (!UserSession.getInstance().isLoggedIn()) return;

        // The request takes bookId, page and a fixed "1"; pageSize is not passed to it.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getFansHonor(bookId, page, "1"),
                new SampleProgressObserver<HonorFansResult>(mView) {
                    @Override
                    public void onNext(HonorFansResult data) {
                        mView.showFansHonor(data);
                    }
                }));
    }

    @Override
    public void getFansHonorLevel(String bookId) {
        // This runs whether or not a user is logged in.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getFansLevel(bookId),
                new SampleProgressObserver<HonorFansLevelResult>(mView) {
                    @Override
                    public void onNext(HonorFansLevelResult data) {
                        mView.showFansHonorLevel(data);
                    }
                }));
    }

}
