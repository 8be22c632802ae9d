/*
 * Presenter that fetches recommended books for a given day value through BookApi and shows them on
 * the attached view. The request is wrapped by RxUtils.transform and registered with addSubscrebe
 * from RxPresenter.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.RecommendBooks;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.MengXinUserRecommendBooksContract;

import javax.inject.Inject;

public class MengXinUserRecommendBooksPresenter extends RxPresenter<MengXinUserRecommendBooksContract.View>
        implements MengXinUserRecommendBooksContract.Presenter {
    public BookApi mBookApi;

    @Inject
    public MengXinUserRecommendBooksPresenter(BookApi bookApi) {
        mBookApi = bookApi;
    }

    /**
     * day goes to the API unchanged. Only success is handled here, and any failure is left to
     * SampleProgressObserver.
     */
    @Override
    public void getRecommendBooks(int day) {
        addSubscrebe(RxUtils.transform(mBookApi.getRecommendBooks(day),
                new SampleProgressObserver<RecommendBooks>(mView) {
                    @Override
                    public void onNext(RecommendBooks recommendBooks) {
                        mView.showRecommendBooks(recommendBooks);
                    }
                }));
    }
}
