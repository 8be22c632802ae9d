/*
 * Builds the query for one ranking page and shows the RankingList the server returns. Optional
 * filters are left out of the map entirely instead of being sent with a placeholder value.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.RankListContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RankListPresenter extends RxPresenter<RankListContract.View> implements RankListContract.Presenter<RankListContract.View>{
    public static String TAG = RankListPresenter.class.getSimpleName();
    public  BookApi bookApi;

    @Inject
    public RankListPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getRankList(int type, int classId, int orderTime, int page, int channelId) {
        Map<String, Integer> map = new HashMap<>();
        map.put("type",type);
        // classId is sent only when it is positive, so 0 or a negative id means no class filter.
        if(classId > 0) {
            map.put("classId",classId);
        }
        map.put("orderTime",orderTime);
        map.put("page",page);
        // channelId is dropped for both -1 and 0. For example, classId 0 with channelId -1 gives a
        // map holding only type, orderTime and page.
        if(channelId != -1 && channelId != 0)
            map.put("channelId",channelId);
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getRankingList(map), new SampleProgressObserver<RankingList>(mView) {
            @Override
            public void onNext(RankingList rankingList) {
                mView.showRankingList(rankingList);
            }
        }));
    }
}
