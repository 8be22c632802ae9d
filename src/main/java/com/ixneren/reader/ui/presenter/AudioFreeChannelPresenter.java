/*
 * Loads one page of free-listening audio for the view: getFreeChannelList posts a JSON body with a
 * page size and an offset through BookApi and subscribes through RxUtils, and the view gets the
 * page only when the response carries data.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.audio.AudioFreeLimit;
import com.ixneren.reader.model.audio.AudioFreeLimitListResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.AudioFreeChannelContract;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class AudioFreeChannelPresenter extends RxPresenter<AudioFreeChannelContract.View> implements AudioFreeChannelContract.Presenter<AudioFreeChannelContract.View> {
    public final BookApi bookApi;
    
    @Inject
    public AudioFreeChannelPresenter(BookApi bookApi) {
        super();
        this.bookApi = bookApi;
    }
    
    @Override
    public void getFreeChannelList(final int offset) {
        // The body carries a fixed count of 20 along with the offset exactly as the caller gave
        // it.
        JsonObject object = new JsonObject();
        object.addProperty("count", 20);
        object.addProperty("offset", offset);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // The subscription is handed to the RxPresenter base through addSubscrebe, and the
        // observer is built with mView, the view the presenter holds at the time of the call.
        addSubscrebe(RxUtils.subscribe(bookApi.getFreeAudioList(body),
                new SampleProgressObserver<AudioFreeLimitListResult>(mView) {
            @Override
            public void onNext(AudioFreeLimitListResult t) {
                AudioFreeLimit data = t.getData();
                // When a response has null data nothing is shown, so the view keeps whatever it
                // already had.
                if (data != null) {
                    // a positive offset means the result is a further page
                    AudioFreeChannelPresenter.this.mView.showFreeChannelList(data, offset > 0);
                }
            }
        }));
    }
}
