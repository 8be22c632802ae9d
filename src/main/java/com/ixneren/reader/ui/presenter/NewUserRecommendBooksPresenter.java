/*
 * Loads the recommended-books payload and passes it unchanged to the view's showRecommendBooks.
 * The request goes through CacheRx and is registered with addSubscrebe, like the other presenters
 * here.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.statistics.RecommendBooksBean;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.NewUserRecommendBooksContract;

import javax.inject.Inject;

public class NewUserRecommendBooksPresenter extends RxPresenter<NewUserRecommendBooksContract.View> implements NewUserRecommendBooksContract.Presenter<NewUserRecommendBooksContract.View> {

    public BookApi mBookApi;

    @Inject
    public NewUserRecommendBooksPresenter(BookApi mBookApi) {
        this.mBookApi = mBookApi;
    }

    @Override
    public void getRecommendBooks() {
        // This SampleProgressObserver is created without a view argument, unlike the observers in
        // presenters that pass mView to its constructor.
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.getRecommendBooks(),
                new SampleProgressObserver<RecommendBooksBean>() {
                    @Override
                    public void onNext(RecommendBooksBean data) {
                        mView.showRecommendBooks(data);
                    }
                }));
    }
}
