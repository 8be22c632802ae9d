/*
 * Orders chapters and fetches order prices for the download screen. subscribe chooses a
 * single-chapter or a batch order from the size of the id list. On success it posts an
 * OCPAStatisticsEvent, records a subscribe event with the number of chapters bought, and tells the
 * view. The type parameter lets any view extending ChapterDownloadContract.View use this
 * presenter.
 */
package com.ixneren.reader.ui.presenter;

import android.text.TextUtils;

import app.util2.CacheRx;
import app.analytics.EventTracer;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.OrderPriceData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.OCPAStatisticsEvent;
import com.ixneren.reader.ui.contract.ChapterDownloadContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ChapterDownloadPresenter<T extends ChapterDownloadContract.View> extends BookDirectoryPresenter<T>
        implements ChapterDownloadContract.Presenter<T> {
    public final String TAG = ChapterDownloadPresenter.class.getSimpleName();

    @Inject
    public ChapterDownloadPresenter(BookApi bookApi) {
        super(bookApi);
    }

    @Override
    public void subscribe(final long bookId, List<Long> idcidList, final String recCode) {
        final Map<String, String> body = new HashMap<>();
        body.put("access_token", "1");
        body.put("bookId", "" + bookId);
        // productTypeId 0 means one chapter, sent as chapterId. productTypeId 1 means a batch,
        // sent as comma-separated chapterIds. The list must not be empty, because the trim below
        // needs at least one appended id.
        if (idcidList.size() == 1) {
            body.put("productTypeId", "" + 0);
            body.put("chapterId", "" + idcidList.get(0));
        } else {
            body.put("productTypeId", "" + 1);
            StringBuilder chapterIds = new StringBuilder();
            for (Long cid : idcidList) {
                chapterIds.append(cid).append(",");
            }
            // Drops the trailing comma: ids 11, 12 and 13 build "11,12,13," and are sent as
            // "11,12,13".
            body.put("chapterIds", chapterIds.substring(0, chapterIds.length() - 1));
        }
        body.put("subEvent", "" + 0);
        body.put("useCoupon", "1");


        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.consumeByKB(body), new SampleProgressObserver<OrderInfoResult>(mView) {
            @Override
            public void onNext(OrderInfoResult orderInfoResult) {
                EventBus.getDefault().post(new OCPAStatisticsEvent(3));
                // The order type is read back from the request body captured by the observer, not
                // recomputed from the id list.
                if (TextUtils.equals(body.get("productTypeId"), "0")) {
                    // A single-chapter order is counted as 1. A batch counts only the chapters
                    // listed in successChapters, and records nothing when that list is null or
                    // empty.
                    EventTracer.recordSubscribe(bookId + "", 1 + "", recCode);
                } else if (TextUtils.equals(body.get("productTypeId"), 1 + "")) {
                    if (orderInfoResult.data.successChapters != null && orderInfoResult.data.successChapters.size() > 0) {
                        EventTracer.recordSubscribe(bookId + "", orderInfoResult.data.successChapters.size() + "", recCode);
                    }
                }
                // The view is told of success whether or not a subscribe event was recorded.
                mView.successSubscribe(orderInfoResult);
            }

        });

        addSubscrebe(disposable);
    }

    @Override
    public void getOrderPrice(Map<String, String> params) {
        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getOrderPrice(params), new SampleProgressObserver<OrderPriceData>(mView) {
            @Override
            public void onNext(OrderPriceData orderPriceData) {
                mView.showOrderPrice(orderPriceData);
            }
        });
        addSubscrebe(disposable);
    }
}
