/*
 * Loads a ranking list for the similar-books screen and hands it to showBookList without changing
 * it.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.SimilarBookContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

//相似推荐
public class SimilarBookPresenter extends RxPresenter<SimilarBookContract.View> implements SimilarBookContract.Presenter<SimilarBookContract.View> {
    public static String TAG = "RankListPresenter";
    public BookApi bookApi;

    public int count = 0;

    @Inject
    public SimilarBookPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBookList(String bookId) {
        // The ranking request is built from fixed option values: type 1, site 2, time 2 and page
        // 1.
        Map<String, Integer> options = new HashMap<>();
        options.put("type", 1);
        options.put("site", 2);
        options.put("time", 2);
        options.put("page", 1);

        // The result is delivered through CacheRx to a view-bound observer, and the subscription
        // is registered with addSubscrebe.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getRankingList(options), new SampleProgressObserver<RankingList>(mView) {
            @Override
            public void onNext(RankingList rankingList) {
                mView.showBookList(rankingList);
            }
        }));
    }
}
