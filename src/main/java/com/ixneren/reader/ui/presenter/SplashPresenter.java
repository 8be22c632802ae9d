/*
 * Issues the splash screen's startup requests: a JWT token fetch whose reply is discarded, the
 * dynamic menu configuration, and the splash recommendation. Each is subscribed through CacheRx
 * and registered with addSubscrebe, and none depends on another.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.DynamicMenuConfig;
import com.ixneren.reader.model.SplashRecommend;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.SplashContract;

import javax.inject.Inject;

public class SplashPresenter extends RxPresenter<SplashContract.View> implements SplashContract.Presenter<SplashContract.View> {
    public BookApi bookApi;

    @Inject
    public SplashPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getJwtToken() {
        // The empty onNext means the response body never reaches the view. The observer is also
        // built without the view.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getJwtToken(), new SampleProgressObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean dynamicMenuConfigResult) {}
        }));
    }

    @Override
    public void loadDynamicMenuConfig() {
        // As in getJwtToken, the observer has no view. The result is still handed to
        // mView.loadDynamicMenuConfigResult, so a view must be attached when it arrives.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getDynamicMenConfig(), new SampleProgressObserver<DynamicMenuConfig>() {
            @Override
            public void onNext(DynamicMenuConfig dynamicMenuConfigResult) {
                mView.loadDynamicMenuConfigResult(dynamicMenuConfigResult);
            }
        }));
    }

    @Override
    public void loadRecommendConfig() {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getSplashRecommend(), new SampleProgressObserver<SplashRecommend>(mView) {
            @Override
            public void onNext(SplashRecommend splashRecommend) {
                mView.loadRecommendConfigResult(splashRecommend);
            }
        }));
    }

}
