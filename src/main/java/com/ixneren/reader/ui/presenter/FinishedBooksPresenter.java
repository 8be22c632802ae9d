/*
 * Loads the finished-books overview for a price value and shows it in the view, using a memory
 * cache key tied to the current user from UserSession.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;
import app.util2.CommentTextUtil;
import app.util2.UserSession;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.FinishedBooksContract;

import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class FinishedBooksPresenter extends RxPresenter<FinishedBooksContract.View>
        implements FinishedBooksContract.Presenter<FinishedBooksContract.View> {

    public BookApi bookApi;

    @Inject
    public FinishedBooksPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getFinishedBooksInfo(int price) {
        // The user id appears in both parts of the cache key, so cached results are kept apart per
        // user. The price is not part of the key.
        String apiKey = "discover-finished-book" + UserSession.getInstance().getUserId();
        // memoryKey joins the user-specific apiKey with the user id once more through
        // CommentTextUtil.joinParts. It is passed as the third argument of subscribeWithCache; the
        // other presenters here use the two-argument form.
        String memoryKey = CommentTextUtil.joinParts(apiKey, UserSession.getInstance().getUserId());
        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getFinishedBook(price), new SampleProgressObserver<FinishedBookResult>(mView) {
            @Override
            public void onNext(FinishedBookResult finishedBookResult) {
                mView.showFinishedBooksInfo(finishedBookResult);
            }
        }, memoryKey);
        addSubscrebe(disposable);
    }

}
