/*
 * Loads the two kinds of sign-in info for the sign module: the bookshelf sign data and the
 * new-user sign info. Each request goes through CacheRx, passes its result straight to the view,
 * and registers its disposable with addSubscrebe.
 */
package com.ixneren.reader.ui.fragment.module.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.NewUserSignInfoResult;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.fragment.module.contract.UserSignModuleContract;

import javax.inject.Inject;

public class UserSignModulePresenter extends RxPresenter<UserSignModuleContract.View>
        implements UserSignModuleContract.Presenter<UserSignModuleContract.View> {

    public BookApi bookApi;

    @Inject
    public UserSignModulePresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getSignInfo() {
        io.reactivex.observers.DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getSignBookShelfData("1"), new SampleProgressObserver<SignBookShelfDataBean>() {
            @Override
            public void onNext(SignBookShelfDataBean signBookShelfDataBean) {
                mView.showSignInfo(signBookShelfDataBean);
            }
        });
        addSubscrebe(disposable);
    }

    @Override
    public void getNewSignInfo() {
        // Only this request overrides onError, passing the ApiException to the view; getSignInfo
        // keeps the observer's default error handling.
        io.reactivex.observers.DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getNewUserSignInfo("1"), new SampleProgressObserver<NewUserSignInfoResult>() {
            @Override
            public void onError(ApiException e) {
                mView.showError(e);
            }

            @Override
            public void onNext(NewUserSignInfoResult newUserSignInfoResult) {
                mView.showNewSignInfo(newUserSignInfoResult);
            }
        });
        addSubscrebe(disposable);
    }
}
