/*
 * Fetches the author topic list from BookApi with no parameters and passes the AuthorSpecialResult
 * unchanged to the view's showTopicList. The request goes through CacheRx.subscribeWithCache and
 * is registered with addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AuthorSpecialResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.AuthorSpecialContract;

import javax.inject.Inject;

public class AuthorSpecialPresenter extends RxPresenter<AuthorSpecialContract.View>
        implements AuthorSpecialContract.Presenter<AuthorSpecialContract.View> {
    public final String TAG = AuthorSpecialPresenter.class.getSimpleName();
    public BookApi bookApi;

    @Inject
    public AuthorSpecialPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getTopicList() {
        // Only the success value is handled here, and other outcomes are left to
        // SampleProgressObserver.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getAuthorSpecailList(), new SampleProgressObserver<AuthorSpecialResult>(mView) {
            @Override
            public void onNext(AuthorSpecialResult authorSpecialResult) {
                mView.showTopicList(authorSpecialResult);
            }
        }));
    }
}
