/*
 * Drives the search screen. Each method issues one BookApi request, subscribes a
 * SampleProgressObserver, and for the view-bound observers passes the parsed result to a matching
 * SearchContract.View callback. Every request goes through CacheRx.subscribeWithCache except the
 * e-book autocomplete, which sets its own io and main-thread schedulers. Each resulting disposable
 * goes to addSubscrebe from RxPresenter. The methods do not depend on one another. They share only
 * the injected bookApi and mView, which several onNext handlers read, so a view must be present
 * when those results arrive.
 */
package com.ixneren.reader.ui.presenter;

import androidx.annotation.NonNull;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.HotSearchAlbumResult;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.SearchAutoCmpData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.SearchContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

//搜索页面
public class SearchPresenter extends RxPresenter<SearchContract.View> implements SearchContract.Presenter<SearchContract.View> {
    public final String TAG = SearchPresenter.class.getSimpleName();
    /**
     * Set once by the injecting constructor and used by every request here as the source of the
     * Observables being subscribed.
     */
    public BookApi bookApi;

    @Inject
    public SearchPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getAutoCompleteList(String keyword, boolean isAlbum) {
        // Holds the subscription made by whichever branch runs, so one addSubscrebe call below
        // registers it.
        DisposableObserver disposable;
        // Album keywords use the audio autocomplete endpoint on the CacheRx path, and e-book
        // keywords use the plain endpoint. Both deliver a SearchAutoCmpData to the same view
        // callback.
        if (isAlbum) {
            disposable = CacheRx.subscribeWithCache(bookApi.getAudioSearchAutoCmpData(keyword), new SampleProgressObserver<SearchAutoCmpData>(mView) {
                @Override
                public void onNext(@NonNull SearchAutoCmpData searchAutoCmpData) {
                    mView.showAutoCompleteList(searchAutoCmpData);
                }
            });
        } else {
            // The request runs on the io scheduler and is observed on the Android main thread,
            // because onNext updates the view.
            disposable = bookApi.getSearchAutoCmpData(keyword)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new SampleProgressObserver<SearchAutoCmpData>(mView) {
                        @Override
                        public void onNext(@NonNull SearchAutoCmpData searchAutoCmpData) {
                            mView.showAutoCompleteList(searchAutoCmpData);
                        }
                    });
        }
        addSubscrebe(
                disposable
        );
    }

    @Override
    public void getSearchConfig() {
        // A map step runs before delivery. It stamps every item in five grouped lists (interest,
        // hot, extend, preSearch, recommendBook) with the fixed page label, its group's name and
        // isAlbum false.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getHotSearch().map(hotSearchResult -> {
            // Each group is handled on its own. A null group or a null item list leaves that group
            // untouched while the other groups are still tagged.
            HotSearchResult.SearchListDetailData interest = hotSearchResult.data.lists.interest;
            if (interest != null && interest.lists != null) {
                for (int i = 0; i < hotSearchResult.data.lists.interest.lists.size(); i++) {
                    HotSearchResult.SearchDetailData data = hotSearchResult.data.lists.interest.lists.get(i);
                    data.pageName = "搜索页面-电子书";
                    // moduleName copies the name of the group that owns the item, so an item in
                    // the hot group gets hot.name. pageName is the same label in all five loops.
                    data.moduleName = hotSearchResult.data.lists.interest.name;
                    data.isAlbum = false;
                }
            }
            HotSearchResult.SearchListDetailData hotData = hotSearchResult.data.lists.hot;
            if (hotData != null && hotData.lists != null) {
                for (int i = 0; i < hotSearchResult.data.lists.hot.lists.size(); i++) {
                    HotSearchResult.SearchDetailData data = hotSearchResult.data.lists.hot.lists.get(i);
                    data.pageName = "搜索页面-电子书";
                    data.moduleName = hotSearchResult.data.lists.hot.name;
                    data.isAlbum = false;
                }
            }
            HotSearchResult.SearchListDetailData extendData = hotSearchResult.data.lists.extend;
            if (extendData != null && extendData.lists != null) {
                for (int i = 0; i < hotSearchResult.data.lists.extend.lists.size(); i++) {
                    HotSearchResult.SearchDetailData data = hotSearchResult.data.lists.extend.lists.get(i);
                    data.pageName = "搜索页面-电子书";
                    data.moduleName = hotSearchResult.data.lists.extend.name;
                    data.isAlbum = false;
                }
            }
            HotSearchResult.SearchListDetailData preData = hotSearchResult.data.lists.preSearch;
            if (preData != null && preData.lists != null) {
                for (int i = 0; i < hotSearchResult.data.lists.preSearch.lists.size(); i++) {
                    HotSearchResult.SearchDetailData data = hotSearchResult.data.lists.preSearch.lists.get(i);
                    data.pageName = "搜索页面-电子书";
                    data.moduleName = hotSearchResult.data.lists.preSearch.name;
                    data.isAlbum = false;
                }
            }
            HotSearchResult.SearchListDetailData recBookData = hotSearchResult.data.lists.recommendBook;
            if (recBookData != null && recBookData.lists != null) {
                for (int i = 0; i < hotSearchResult.data.lists.recommendBook.lists.size(); i++) {
                    HotSearchResult.SearchDetailData data = hotSearchResult.data.lists.recommendBook.lists.get(i);
                    data.pageName = "搜索页面-电子书";
                    data.moduleName = hotSearchResult.data.lists.recommendBook.name;
                    data.isAlbum = false;
                }
            }
            // The same instance is returned after its items are changed in place, so the view
            // receives the tagged items.
            return hotSearchResult;
        }), new SampleProgressObserver<HotSearchResult>(mView) {
            @Override
            public void onNext(HotSearchResult searchResult) {
                mView.showSearchConfig(searchResult);
            }
        }));
    }

    @Override
    public void postTipCount(int tipWordType, int tipWordId) {
        // Both ids are sent as decimal strings. For example, type 2 and id 15 become "2" and "15".
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("tipWordType", tipWordType+"");
        parmas.put("tipWordId", tipWordId+"");
        // The empty onNext discards the response. Unlike most requests in this class, the observer
        // is built without the view.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.postSearchTipClicked(parmas), new SampleProgressObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
            }
        }));
    }

    @Override
    public void getAlbumSearchConfig() {
        // Album hot-search data goes to the view as received, with no tagging step like the e-book
        // one.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getAlbumHotSearch(), new SampleProgressObserver<HotSearchAlbumResult>(mView) {
            @Override
            public void onNext(HotSearchAlbumResult hotSearchAlbumResult) {
                mView.showAlbumSearchConfig(hotSearchAlbumResult);
            }
        }));
    }
}
