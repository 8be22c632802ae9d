/*
 * Loads the book list for one author id through BookApi and passes the whole AuthorBooksData to
 * the view's showAuthorBooks. The request is wrapped by CacheRx.subscribeWithCache and registered
 * via addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AuthorBooksData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.AuthorBooksContract;

import javax.inject.Inject;

public class AuthorBooksPresenter extends RxPresenter<AuthorBooksContract.View>
        implements AuthorBooksContract.Presenter<AuthorBooksContract.View> {
    public final String TAG = AuthorBooksPresenter.class.getSimpleName();

    public BookApi bookApi;

    @Inject
    public AuthorBooksPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getAuthorBooks(long authorId) {
        // The data object is forwarded unchanged; only onNext is handled here, and other outcomes
        // are left to SampleProgressObserver.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getAuthorBooks(authorId), new SampleProgressObserver<AuthorBooksData>(mView) {
            @Override
            public void onNext(AuthorBooksData data) {
                mView.showAuthorBooks(data);
            }
        }));
    }
}
