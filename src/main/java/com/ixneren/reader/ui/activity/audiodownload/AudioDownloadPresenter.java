/*
 * Loads audio chapter lists, download price ladders and purchases through BookApi, and reports
 * each outcome to the bound view. Every request is registered with addSubscrebe. The two
 * chapter-list calls go through CacheRx.subscribeWithCache with a key built from user id, album
 * id, offset and count, so different users and pages get separate cache entries. Price and
 * purchase calls use CacheRx.subscribe with no key.
 */
package com.ixneren.reader.ui.activity.audiodownload;

import app.util2.CacheRx;
import app.util2.CommentTextUtil;
import app.util2.UserSession;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.audio.AudioChapter;
import com.ixneren.reader.model.audio.AudioChapterListResult;
import com.ixneren.reader.model.audio.AudioDownloadPriceRequest;
import com.ixneren.reader.model.audio.AudioPagingRequest;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.activity.audiodetail.AudioPriceLadderResult;
import com.ixneren.reader.ui.activity.audiodetail.OrderAudioResult;

import io.reactivex.annotations.NonNull;

import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class AudioDownloadPresenter extends RxPresenter<AudioDownloadContract.View> implements AudioDownloadContract.Presenter<AudioDownloadContract.View> {
    public BookApi mBookApi;

    @Inject
    public AudioDownloadPresenter(BookApi mBookApi) {
        this.mBookApi = mBookApi;
    }

    @Override
    public void getAudioChapterList(int albumId) {
        // The key repeats the request's offset 0 and count 100000. Changing one without the other
        // would store results under a key that no longer describes them.
        String key = CommentTextUtil.joinParts("audio_directory" + UserSession.getInstance().getUserId(), albumId, "offset0", "count100000");
        AudioPagingRequest pagingRequest = new AudioPagingRequest();
        pagingRequest.albumId = albumId;
        pagingRequest.offset = 0;
        pagingRequest.orderByType = 1;
        // A count of 100000 asks for the whole directory in one request, ordered by orderByType 1.
        pagingRequest.count = 100000;
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.postAudioChapterList(pagingRequest), new SampleProgressObserver<AudioChapterListResult>() {
            @Override
            public void onNext(@NonNull AudioChapterListResult result) {
                // When the result or its data is null, the view receives a null list and must
                // handle it.
                List<AudioChapter> list = null;
                if (result != null && result.data != null) {
                    list = result.data.getItems();
                }
                mView.showAudioChapterList(list);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Base error handling runs first, then the view is told the list failed.
                mView.showAudioChapterListError();
            }
        }, key));
    }

    @Override
    public void getOrderPrice(AudioDownloadPriceRequest request) {
        // No cache key is given, so each price lookup reflects the current request.
        addSubscrebe(CacheRx.subscribe(mBookApi.getDownloadPrice(request), new SampleProgressObserver<AudioPriceLadderResult>() {
            @Override
            public void onNext(@NonNull AudioPriceLadderResult result) {
                mView.showOrderPrice(result);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                mView.showOrderPriceError();
            }
        }));
    }

    @Override
    public void onlyGetAudioChapterListCache(int albumId, int offset) {
        // The key mirrors the paging values. For example, offset 40 gives the parts "offset40" and
        // "count20", one cache entry per page of 20.
        String key = CommentTextUtil.joinParts("audio_directory" + UserSession.getInstance().getUserId(), albumId, "offset" + offset, "count20");
        AudioPagingRequest pagingRequest = new AudioPagingRequest();
        pagingRequest.albumId = albumId;
        pagingRequest.offset = offset;
        pagingRequest.orderByType = 1;
        pagingRequest.count = 20;
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.postAudioChapterList(pagingRequest), new SampleProgressObserver<AudioChapterListResult>() {
            @Override
            public void onNext(@NonNull AudioChapterListResult result) {//不做任何操作，只保存缓存

            }
        }, key));
    }

    @Override
    public void subscribe(RequestBody requestBody) {
        // Sends the purchase body. On success the view receives the OrderAudioResult; on an API
        // error it gets errorSubscribe.
        addSubscrebe(CacheRx.subscribe(mBookApi.postAudioConsume(requestBody), new SampleProgressObserver<OrderAudioResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                mView.errorSubscribe();
            }

            @Override
            public void onNext(@NonNull OrderAudioResult orderAudioResult) {
                mView.successSubscribe(orderAudioResult);
            }
        }));
    }
}
