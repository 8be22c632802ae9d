/*
 * Requests one page of audio items by turning a loose parameter map into a JSON request body for
 * BookApi.getAudioList. It then passes the item list to the view, or reports a response with no
 * data block as an error.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.audio.AudioListResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.AudioRoomTwoLevelContract;
import com.google.gson.JsonObject;

import io.reactivex.annotations.NonNull;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AudioRoomTwoLevelPresenter extends RxPresenter<AudioRoomTwoLevelContract.View>
        implements AudioRoomTwoLevelContract.Presenter<AudioRoomTwoLevelContract.View> {

    public BookApi bookApi;
    public static String TAG = "BookRoomTwoLevelPresenter";

    @Inject
    public AudioRoomTwoLevelPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }


    @Override
    public void getAudioList(Map<String, Object> mParams) {

        // Only String, Number and Boolean values are copied, so nulls and all other types are
        // dropped. Keys are cast to String, so a non-String key throws ClassCastException.
        Object[] keyArr = mParams.keySet().toArray();
        JsonObject jsonObject = new JsonObject();
        for (Object key : keyArr) {
            Object para = mParams.get(key);
            if (para instanceof String) {
                jsonObject.addProperty((String) key, (String) para);
            } else if (para instanceof Number) {
                jsonObject.addProperty((String) key, ((Number) para));
            } else if (para instanceof Boolean) {
                jsonObject.addProperty((String) key, (Boolean) para);
            }
        }
        // Added after the loop, so it replaces any count the caller put in the map: a map with
        // count 50 still sends 20.
        jsonObject.addProperty("count", 20);

        // The body is the JSON text sent as UTF-8 JSON; a map holding only offset 0 becomes
        // {"offset":0,"count":20}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getAudioList(requestBody), new SampleProgressObserver<AudioListResult>(mView) {
            @Override
            public void onNext(@NonNull AudioListResult result) {
                // A response without data reaches the view as an IllegalArgumentException through
                // showError instead of an empty list.
                if (result.getData() != null) {
                    mView.showAudioList(result.getData().getItems());
                } else {
                    mView.showError(new IllegalArgumentException("data is null"));
                }
            }
        }));
    }
}
