/*
 * Requests chapter order prices and keeps at most one price request live at a time. The subscribe
 * field holds the current request. A new getOrderPrice call disposes any unfinished request before
 * starting, and a delivered price disposes and clears the field before the view is told.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.OrderPriceData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.OrderChapterContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.Map;

import javax.inject.Inject;

public class OrderChapterBasePresenter<T extends OrderChapterContract.View> extends BasePayPresenter<T> implements OrderChapterContract.Presenter<T> {

    public DisposableObserver subscribe;

    @Inject
    public OrderChapterBasePresenter(BookApi api) {
        super(api);
    }
    @Override
    public void getOrderPrice(Map<String, String> param) {
        // cancel a price request that is still pending
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        // The observer returned by CacheRx is both stored in subscribe and registered with
        // addSubscrebe, so the next getOrderPrice call or onNext can dispose it through the field.
        addSubscrebe(subscribe = CacheRx.subscribeWithCache(bookApi.getOrderPrice(param), new SampleProgressObserver<OrderPriceData>(mView) {
            @Override
            public void onNext(OrderPriceData priceData) {
                subscribe.dispose();
                subscribe = null;
                mView.showOrderPrice(priceData);
            }
        }));
    }
}
