/*
 * Loads one page of the audio ranking from the book API and passes its items to the view.
 * getRankList builds a JSON body with a page size of 20, the caller's offset and the ranking type,
 * then sends it through bookApi. An observer tied to mView receives the response, and its onNext
 * pulls the items out of the response data. showRankList is always called with a non-null list.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.audio.ArrayBaseBean;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.model.audio.AudioListResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.AudioRankListContract;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

public final class AudioRankListPresenter extends RxPresenter<AudioRankListContract.View> implements AudioRankListContract.Presenter<AudioRankListContract.View> {
    public final BookApi bookApi;

    @Inject
    public AudioRankListPresenter(@NotNull BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getRankList(int topTypeId, int offset) {
        JsonObject jsonMap = new JsonObject();
        // The page size is fixed at 20 here. Callers choose only the offset and the ranking type.
        jsonMap.addProperty("count", 20);
        jsonMap.addProperty("offset", offset);
        jsonMap.addProperty("topTypeId", topTypeId);
        // The JSON object is turned into a string with toString and sent as a UTF-8 JSON request
        // body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonMap.toString());

        // The API observable goes through RxUtils.transform together with an observer bound to
        // mView. The result is handed to RxPresenter's addSubscrebe.
        addSubscrebe(RxUtils.transform(bookApi.getAudioRankList(body), new SampleProgressObserver<AudioListResult>(mView) {
            @Override
            public void onNext(@NotNull AudioListResult t) {
                List<AudioDetailResult.AudioDetail> result = null;

                ArrayBaseBean<AudioDetailResult.AudioDetail> data = t.getData();

                if (null != data) {
                    result = data.getItems();
                }
                // missing data or items fall back to an empty list
                if (null == result) {
                    result = Collections.emptyList();
                }

                // The view is called even when the response held nothing, so it must cope with an
                // empty list.
                mView.showRankList(result);
            }
        }));
    }
}
