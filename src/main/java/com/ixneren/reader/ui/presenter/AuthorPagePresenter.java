/*
 * Fetches an author's page data for the given id and shows it through showBookAuthor. The call is
 * wrapped with CacheRx.subscribeWithCache and registered via addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AuthorPageData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.AuthorPageContract;

import javax.inject.Inject;

public class AuthorPagePresenter extends RxPresenter<AuthorPageContract.View>
        implements AuthorPageContract.Presenter<AuthorPageContract.View> {
    public BookApi bookApi;

    @Inject
    public AuthorPagePresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getAuthorInfo(String authorId) {
        // The id is passed as the String it arrives as, with a fixed "1" as the second argument.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getAuthorPageData(authorId,"1"), new SampleProgressObserver<AuthorPageData>(mView) {
            @Override
            public void onNext(AuthorPageData authorPageData) {
                mView.showBookAuthor(authorPageData);
            }
        }));
    }
}
