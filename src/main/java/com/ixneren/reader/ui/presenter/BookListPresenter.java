/*
 * Fetches the book list through BookApi via CacheRx.subscribeWithCache and passes the full
 * BookListResult to the view's showBookList. The subscription is registered with addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BookListResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookListContract;

import javax.inject.Inject;

public class BookListPresenter extends RxPresenter<BookListContract.View>
    implements BookListContract.Presenter {

    public BookApi bookApi;

    @Inject
    public BookListPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBookList() {
        // Takes no parameters, so every call requests the same list and delivers it to the view
        // without changes.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getBookList(),
                new SampleProgressObserver<BookListResult>(mView) {
                    @Override
                    public void onNext(BookListResult response) {
                        mView.showBookList(response);
                    }
                })
        );
    }
}
