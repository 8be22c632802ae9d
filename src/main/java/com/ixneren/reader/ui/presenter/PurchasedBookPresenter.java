/*
 * Fetches the user's purchased books with the fixed argument "1" and passes the response unchanged
 * to the view's showMyPurchasedBooks. Errors are left to SampleProgressObserver, because only
 * onNext is overridden here.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.MyPurchasedBooksData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.PurchasedBookContract;

import javax.inject.Inject;

public class PurchasedBookPresenter extends RxPresenter<PurchasedBookContract.View> implements PurchasedBookContract.Presenter<PurchasedBookContract.View> {
    /**
     * Set once by the injected constructor and used for every request this presenter makes.
     */
    public BookApi bookApi;


    @Inject
    public PurchasedBookPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getMyPurchasedBooks() {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getPurchasedData("1"), new SampleProgressObserver<MyPurchasedBooksData>(mView) {
            @Override
            public void onNext(MyPurchasedBooksData myPurchasedBooksData) {
                mView.showMyPurchasedBooks(myPurchasedBooksData);
            }
        }));
    }
}
