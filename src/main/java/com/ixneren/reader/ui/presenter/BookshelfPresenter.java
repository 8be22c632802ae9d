/*
 * Presenter for the bookshelf screen. It loads the user's bookshelf, the sign-in status and the
 * sign-in banner data, and it performs the sign-in itself. Each request goes through
 * CacheRx.subscribeWithCache and is registered with addSubscrebe. sign() does not show its own
 * response. On success it calls getSignInfo(true), so the view receives the refreshed status
 * through showSignResult instead of showSignInfo.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.SignBean;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.SignResult;
import com.ixneren.reader.model.SignStatusResult;
import com.ixneren.reader.model.UserBookshelfResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookshelfContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class BookshelfPresenter extends RxPresenter<BookshelfContract.View>
        implements BookshelfContract.Presenter<BookshelfContract.View> {

    public final String TAG = BookshelfPresenter.class.getSimpleName();
    public BookApi bookApi;

    @Inject
    public BookshelfPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getUserBookshelfResult(int userId) {
        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getUserBookshelfResult(userId), new SampleProgressObserver<UserBookshelfResult>(mView) {
            @Override
            public void onNext(UserBookshelfResult userBookshelfResult) {
                mView.showUserBookshelf(userBookshelfResult);
            }
        });
        addSubscrebe(disposable);
    }

    @Override
    public void getSignInfo(boolean showResult) {
        // One request serves two view callbacks. showResult chooses whether the status is shown as
        // a sign-in result or as plain info. A null status shows nothing.
        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getSignStatus("1"), new SampleProgressObserver<SignStatusResult>(mView) {
            @Override
            public void onNext(SignStatusResult signStatusResult) {
                if (signStatusResult != null) {
                    if (showResult) {
                        mView.showSignResult(signStatusResult);
                    } else {
                        mView.showSignInfo(signStatusResult);
                    }
                }
            }
        });
        addSubscrebe(disposable);
    }

    @Override
    public void sign() {
        SignBean signBean = new SignBean();
        signBean.access_token = "1";
        signBean.app_key = "YOUR_APP_KEY";
        // The sign request and the status refresh run one after the other: the second request
        // starts only after a non-null SignResult arrives.
        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.postSign(signBean), new SampleProgressObserver<SignResult>(mView) {
            @Override
            public void onNext(SignResult signResult) {
                if (signResult != null) {
                    getSignInfo(true);
                }
            }
        });
        addSubscrebe(disposable);
    }
    /**
     * 获取书架签到banner信息
     */
    @Override
    public void getSignBookShelfInfo() {
        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getSignBookShelfData("1"), new SampleProgressObserver<SignBookShelfDataBean>(mView) {
            @Override
            public void onNext(SignBookShelfDataBean signBookShelfDataBean) {
                // The data is handed to the view without a null check, unlike in getSignInfo.
                mView.showSignBookShelfInfo(signBookShelfDataBean);
            }
        });
        addSubscrebe(disposable);
    }
}
