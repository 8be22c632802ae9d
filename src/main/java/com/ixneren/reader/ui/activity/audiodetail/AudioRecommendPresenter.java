/*
 * Loads the albums recommended after an album finishes playing and passes their items to the view,
 * or passes an error when the response has no data.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.audio.AudioListResult;
import com.ixneren.reader.observer.SampleProgressObserver;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public final class AudioRecommendPresenter extends RxPresenter<AudioRecommendContract.View> implements AudioRecommendContract.Presenter<AudioRecommendContract.View> {

    public final BookApi bookApi;

    @Inject
    public AudioRecommendPresenter(@NotNull BookApi bookApi) {
        super();
        this.bookApi = bookApi;
    }

    @Override
    public void getAudioList(int albumId) {
        // The subscription is handed to the base presenter, and the progress observer is given
        // mView.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getPlayOverRecommendAlbum(albumId), new SampleProgressObserver<AudioListResult>(mView) {

            @Override
            public void onNext(@NotNull AudioListResult data) {
                // A missing data block is reported as an IllegalArgumentException instead of an
                // empty list. mView is checked in both branches because the view may already be
                // detached when the response arrives.
                if (data.getData() != null) {
                    if (AudioRecommendPresenter.this.mView != null)
                        AudioRecommendPresenter.this.mView.showAudioList(data.getData().getItems());
                } else {
                    if (AudioRecommendPresenter.this.mView != null)
                        AudioRecommendPresenter.this.mView.showError(new IllegalArgumentException("data is null"));
                }

            }
        }));
    }
}
