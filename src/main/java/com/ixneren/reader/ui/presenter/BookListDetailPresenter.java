/*
 * Loads one book list by its id through BookApi, wrapped in CacheRx.subscribeWithCache, and hands
 * the whole BookListDetailResult to the view's showBookListDetail. The subscription is registered
 * with addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BookListDetailResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookListDetailContract;

import javax.inject.Inject;

public class BookListDetailPresenter extends RxPresenter<BookListDetailContract.View>
        implements BookListDetailContract.Presenter {

    public BookApi bookApi;

    @Inject
    public BookListDetailPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBookListDetail(String bookListId) {
        // bookListId is passed to the API unchanged, and the response is not transformed before it
        // reaches the view.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getBookListDetail(bookListId),
                new SampleProgressObserver<BookListDetailResult>(mView) {
                    @Override
                    public void onNext(BookListDetailResult response) {
                        mView.showBookListDetail(response);
                    }
                })
        );
    }
}
