/*
 * Requests one page of the audiobook list, ordered by latest chapter update, and delivers its
 * items to the view. getNewAudioList builds a JSON request body and subscribes the BookApi call
 * through CacheRx. It then unwraps the response so the view always gets a list.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.audio.ArrayBaseBean;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.model.audio.AudioListResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.NewAudioBookListContract;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class NewAudioBookListPresenter extends RxPresenter<NewAudioBookListContract.View> implements NewAudioBookListContract.Presenter<NewAudioBookListContract.View> {

    public final BookApi bookApi;

    @Inject
    public NewAudioBookListPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getNewAudioList(int offset) {
        JsonObject params = new JsonObject();
        // The page size is fixed at 20; the caller chooses where the page starts through offset.
        params.addProperty("count", 20);
        params.addProperty("offset", offset);
        params.addProperty("orderByType", "chapterUpdateTimeDesc");
        // The JSON object is serialized to a string and sent as an application/json body with a
        // UTF-8 charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getAudioList(body), new SampleProgressObserver<AudioListResult>(mView) {
            @Override
            public void onNext(AudioListResult t) {
                ArrayBaseBean<AudioDetailResult.AudioDetail> data = t.getData();
                // A missing data wrapper and missing items both yield null here, which the next
                // line turns into an empty list, so showNewAudioList never receives null.
                List<AudioDetailResult.AudioDetail> items = data == null ? null : data.getItems();
                mView.showNewAudioList(items == null ? Collections.<AudioDetailResult.AudioDetail>emptyList() : items);
            }
        }));
    }
}
