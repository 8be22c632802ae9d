/*
 * Loads an audio album's details, fetches its share QR code and posts shelf changes for the audio
 * detail screen. Each method builds a call on the injected BookApi, wraps it with
 * CacheRx.subscribeWithCache and an observer, and registers the result through addSubscrebe. The
 * observer passes results to mView, which every callback checks first, so a result that arrives
 * with no view set is dropped.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.audio.AudioAddshelfRequest;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.model.audio.AudioShareQr;
import com.ixneren.reader.observer.SampleProgressObserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public final class AudioDetailPresenter extends RxPresenter<AudioDetailContract.View> implements AudioDetailContract.Presenter<AudioDetailContract.View> {

    public final BookApi bookApi;

    @Inject
    public AudioDetailPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getAudioDetail(int albumId) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getAudioDetail(albumId), new SampleProgressObserver<AudioDetailResult>(mView) {
            @Override
            public void onNext(AudioDetailResult data) {
                if (mView == null) {
                    return;
                }
                // A response counts as loaded only when both it and its data field are present; a
                // null response, or one whose data is null, shows the error state instead.
                if (data != null && data.data != null) {
                    mView.showAudioDetail(data);
                } else {
                    mView.showDetailError();
                }
            }

            @Override
            public void onError(ApiException e) {
                // The parent handling runs before the screen's own error state is shown.
                super.onError(e);
                if (mView != null) {
                    mView.showDetailError();
                }
            }
        }));
    }

    @Override
    public void getAudioShareQr(int albumId) {
        // The query sends albumId with a fixed width and height of 300.
        Map<String, Object> map = new HashMap<>();
        map.put("albumId", albumId);
        map.put("width", 300);
        map.put("height", 300);
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getAudioShareQr(map), new SampleProgressObserver<AudioShareQr>() {
            @Override
            public void onNext(AudioShareQr data) {
                if (mView != null) {
                    mView.onGetAudioShareQr(data);
                }
            }
        }));
    }

    @Override
    public void postAddAudioshelf(int albumId, int subscribeType) {
        AudioAddshelfRequest request = new AudioAddshelfRequest();
        request.subscribeType = subscribeType;
        // The request carries a list holding just this one album id.
        request.albumIdList = Collections.singletonList(albumId);
        // The observer receives the view only for subscribeType 1; for any other type, such as 3,
        // it gets null.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.postAddAudioshelf(request), new SampleProgressObserver<BaseBean>(subscribeType == 1 ? mView : null) {
            @Override
            public void onNext(BaseBean data) {
                // Only adding to the shelf answers the screen; a listening report is silent.
                if (subscribeType == 1 && mView != null) {
                    mView.onAddShelf(data);
                }
            }
        }));
    }
}
