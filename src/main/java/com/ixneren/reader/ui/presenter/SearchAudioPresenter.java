/*
 * Runs an audio search for the view. The query map is serialized into a JSON request body, the
 * BookApi call is wrapped by CacheRx.subscribeWithCache with an observer built on mView, and the
 * resulting subscription is passed to addSubscrebe of RxPresenter. The reply's items reach the
 * view as a list that is never null.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.google.gson.Gson;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.audio.ArrayBaseBean;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.model.audio.AudioListResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.SearchAudioContract;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Searches audio books: the search fields go as a JSON request body, the found items to the view.
 */
public final class SearchAudioPresenter extends RxPresenter<SearchAudioContract.View> implements SearchAudioContract.Presenter<SearchAudioContract.View> {

    /**
     * The API the search request goes through; set once by the injected constructor.
     */
    public final BookApi bookApi;

    @Inject
    public SearchAudioPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void searchAudioList(Map<String, ? extends Object> body, boolean refresh) {
        // Gson turns the map into one JSON object. For example, a map with the single entry k →
        // "v" is sent as {"k":"v"}, an empty map as {}, and a null map as null.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body));
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.searchAudioList(requestBody), new SampleProgressObserver<AudioListResult>(mView) {
            // Only onNext is overridden; the other callbacks keep the behavior of
            // SampleProgressObserver.
            @Override
            public void onNext(AudioListResult t) {
                ArrayBaseBean<AudioDetailResult.AudioDetail> data = t.getData();
                // A missing data block and a missing item list both count as no results.
                List<AudioDetailResult.AudioDetail> items = data == null ? null : data.getItems();
                // The view always receives a list: a reply with null data yields an empty list,
                // and one with three items yields those three.
                mView.showAudioSearchResult(items == null ? Collections.<AudioDetailResult.AudioDetail>emptyList() : items);
            }
        }));
    }
}
