/*
 * Loads the discover page data through BookApi.getDiscoverDetails and hands it to the view. The
 * request runs through CacheRx.subscribeWithCache, and the returned disposable is registered with
 * addSubscrebe so the base presenter holds it with its other subscriptions.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.DiscoverData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.DiscoverContract;

import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class DiscoverPresenter extends RxPresenter<DiscoverContract.View>
        implements DiscoverContract.Presenter<DiscoverContract.View> {

    public BookApi bookApi;

    @Inject
    public DiscoverPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getDiscover() {
        // Only onNext is overridden here; the SampleProgressObserver is built with mView and keeps
        // its own handling for everything else.
        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getDiscoverDetails(), new SampleProgressObserver<DiscoverData>(mView) {
            @Override
            public void onNext(DiscoverData data) {
                mView.showDiscoverDetails(data);
            }
        });
        addSubscrebe(disposable);
    }

}
