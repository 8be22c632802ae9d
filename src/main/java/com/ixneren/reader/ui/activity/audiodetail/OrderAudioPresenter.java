/*
 * Sends the three requests of the chapter order screen through BookApi and hands each answer to
 * the view: the price ladder, the price of a chosen order, and the purchase itself. Each call is
 * subscribed with CacheRx.subscribe and kept through addSubscrebe. Every answer is dropped when no
 * view is attached.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.observer.SampleProgressObserver;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import okhttp3.RequestBody;

public final class OrderAudioPresenter extends RxPresenter<OrderAudioContract.View> implements OrderAudioContract.Presenter<OrderAudioContract.View> {

    public final BookApi bookApi;

    @Inject
    public OrderAudioPresenter(@NotNull BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getOrderAudioPriceLadder(@NotNull Map<String, ? extends Object> parameter) {
        // The parameters are copied into a new HashMap typed Map<String, Object>. Changes the
        // caller makes to its map after this call do not reach the request.
        addSubscrebe(CacheRx.subscribe(bookApi.getOrderAudioPriceLadder(new HashMap<String, Object>(parameter)), new SampleProgressObserver<AudioPriceLadderResult>(mView) {
            @Override
            public void onNext(@NotNull AudioPriceLadderResult result) {
                if (mView != null) {
                    mView.showOrderAudioPriceLadder(result);
                }
            }
        }));
    }

    @Override
    public void getOrderPrice(@NotNull Map<String, ? extends Object> parameter) {
        // The order price comes back in the same result type as the ladder, but is shown through
        // showOrderPrice.
        addSubscrebe(CacheRx.subscribe(bookApi.getOrderAudioPrice(new HashMap<String, Object>(parameter)), new SampleProgressObserver<AudioPriceLadderResult>(mView) {
            @Override
            public void onNext(@NotNull AudioPriceLadderResult result) {
                if (mView != null) {
                    mView.showOrderPrice(result);
                }
            }
        }));
    }

    /** Purchases are never served from a cache. */
    @Override
    public void order(@NotNull RequestBody body) {
        // The request body is sent exactly as the caller built it.
        addSubscrebe(CacheRx.subscribe(bookApi.postAudioConsume(body), new SampleProgressObserver<OrderAudioResult>(mView) {
            @Override
            public void onNext(@NotNull OrderAudioResult result) {
                if (mView != null) {
                    mView.showOrderResult(result);
                }
            }
        }));
    }
}
