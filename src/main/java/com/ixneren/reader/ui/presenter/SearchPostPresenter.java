/*
 * Runs a post search with a parameter map built by the caller and shows the SearchResultPostData.
 * The map is passed to BookApi as is, with no keys added or checked here, unlike getRecordList,
 * which writes into its map.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.SearchResultPostData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.SearchPostContract;

import java.util.Map;

import javax.inject.Inject;

public class SearchPostPresenter extends RxPresenter<SearchPostContract.View>
        implements SearchPostContract.Presenter<SearchPostContract.View> {
    public BookApi bookApi;

    @Inject
    public SearchPostPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getSeachPostResult(Map<String, Object> map) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getSeachPostResult(map), new SampleProgressObserver<SearchResultPostData>(mView) {
            @Override
            public void onNext(SearchResultPostData searchResultPostData) {
                mView.showSearchResult(searchResultPostData);
            }
        }));
    }
}
