/*
 * Fetches the discover details and hands the result straight to the view's banner display.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.DiscoverData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.DiscoverMainContract;

import javax.inject.Inject;

/**
 * 发现banner组件展示
 */
public class DiscoverMainPresenter extends RxPresenter<DiscoverMainContract.View> implements DiscoverMainContract.Presenter<DiscoverMainContract.View> {
    public BookApi mBookApi;

    @Inject
    public DiscoverMainPresenter(BookApi mBookApi) {
        this.mBookApi = mBookApi;
    }

    @Override
    public void getBannerData() {
        // Cached under the fixed key "discover-main", unlike the other presenters here, which
        // cache nothing.
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.getDiscoverDetails()
                , new SampleProgressObserver<DiscoverData>(mView) {
            @Override
            public void onNext(DiscoverData result) {
                // The whole DiscoverData is passed through unchanged, with no filtering in this
                // presenter.
                mView.showBanner(result);
            }
        }, "discover-main"));
    }
}
