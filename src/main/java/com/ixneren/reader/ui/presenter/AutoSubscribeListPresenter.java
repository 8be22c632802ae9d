/*
 * Lists and toggles auto-subscribe settings for two kinds of content: books, paged by page number
 * with string queries, and audio albums, paged by offset with object-valued maps. Both list calls
 * end in the view's showAutoSubscribeList, because the audio response is converted into the same
 * AutoSubscribeListResult shape. Both setters end in onSetAutoScribe with the raw BaseBean. Each
 * request is wrapped by CacheRx.subscribeWithCache and registered with addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AutoSubscribeListResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.AutoSubscribeListContract;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AutoSubscribeListPresenter extends RxPresenter<AutoSubscribeListContract.View> implements AutoSubscribeListContract.Presenter<AutoSubscribeListContract.View> {

    public BookApi bookApi;

    @Inject
    public AutoSubscribeListPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getAutoSubscribeList(int page) {
        // Book lists page by number, so page 3 is sent as "3" beside the fixed access_token.
        Map<String, String> query = new HashMap<>();
        query.put("access_token", "1");
        query.put("page", page + "");
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getAutoSubscribeList(query), new SampleProgressObserver<AutoSubscribeListResult>(mView) {
            @Override
            public void onNext(AutoSubscribeListResult autoSubscribeListResult) {
                mView.showAutoSubscribeList(autoSubscribeListResult);
            }
        }));
    }

    @Override
    public void getSetAutoScibe(Map<String, String> query) {
        // Writes into the caller's map, so the caller later sees access_token in it; the map must
        // be mutable, or put throws UnsupportedOperationException.
        query.put("access_token", "1");
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getSetAutoOrder(query), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean baseBean) {
                mView.onSetAutoScribe(baseBean);
            }
        }));
    }


    @Override
    public void getAudioAutoSubscribeList(int offset) {
        // The offset is sent unchanged, together with a fixed count of 20.
        Map<String, Object> query = new HashMap<>();
        query.put("offset", offset);
        query.put("count", 20);
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getAudioAutoSubscribeList(query)
                .map(result -> {
                    AutoSubscribeListResult autoSubscribeListResult = new AutoSubscribeListResult();
                    autoSubscribeListResult.data = new ArrayList<>();
                    if (result.getData() != null) {
                        // getItems() is iterated directly, so it must be non-null whenever
                        // getData() is.
                        for (AudioDetailResult.AudioDetail audioDetail : result.getData().getItems()) {
                            AutoSubscribeListResult.DataBean dataBean = new AutoSubscribeListResult.DataBean();
                            dataBean.audioDetail = audioDetail;
                            autoSubscribeListResult.data.add(dataBean);
                        }
                    }
                    return autoSubscribeListResult;
                }), new SampleProgressObserver<AutoSubscribeListResult>(mView) {
            @Override
            public void onNext(@NonNull AutoSubscribeListResult autoSubscribeListResult) {
                mView.showAutoSubscribeList(autoSubscribeListResult);
            }
        }));
    }


    @Override
    public void setAudioAutoSubscribe(int albumId, int autoSub) {
        Map<String, Object> params = new HashMap<>();
        // Both values go as ints in an object map, unlike the string-valued book setter above.
        params.put("albumId", albumId);
        params.put("autoSubscribe", autoSub);
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.setAudioAutoSubscribe(params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(@NonNull BaseBean baseBean) {
                // Reuses the book setter's callback, so the view handles both kinds of result in
                // one place.
                mView.onSetAutoScribe(baseBean);
            }
        }));
    }
}
