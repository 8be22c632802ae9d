/*
 * Loads data for the first horn step: the horn configuration and the user's kits, each requested
 * with a fixed "1" and shown through its own view method. The configuration reaches the view only
 * when it has at least one style entry.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.HornData;
import com.ixneren.reader.model.MyKitsResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.HornStep1Contract;

import javax.inject.Inject;

public class HornStep1Presenter extends RxPresenter<HornStep1Contract.View> implements HornStep1Contract.Presenter<HornStep1Contract.View> {
    public final String TAG = HornStep1Presenter.class.getSimpleName();
    public BookApi bookApi;

    @Inject
    public HornStep1Presenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getHornInfo() {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getHornConfig("1"),
                new SampleProgressObserver<HornData>(mView) {
                    @Override
                    public void onNext(HornData data) {
                        // A null response, data or style, or an empty style list, means
                        // showHornInfo is never called. Once style is non-null, its lists must not
                        // be null.
                        if (data != null && data.data != null && data.data.style != null && data.data.style.lists.size() > 0) {
                            mView.showHornInfo(data);
                        }
                    }
                }));
    }

    @Override
    public void getMyKitsList() {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getMyKits("1"),
                new SampleProgressObserver<MyKitsResult>(mView) {
                    @Override
                    public void onNext(MyKitsResult data) {
                        // The kits response is passed on without checks, even when it is null.
                        mView.showMyKitsList(data);
                    }
                }));
    }
}
