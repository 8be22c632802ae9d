/*
 * Requests the top-three ranking data with no parameters and hands the RankingListTop3 straight to
 * the view's showRankingListTop3. Failures go to SampleProgressObserver's own handling, because
 * only onNext is overridden here.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.RankingListTop3;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.RankListTop3Contract;

import javax.inject.Inject;

public class RankListTop3Presenter extends RxPresenter<RankListTop3Contract.View> implements RankListTop3Contract.Presenter<RankListTop3Contract.View>{
    public static String TAG = RankListTop3Presenter.class.getSimpleName();
    public  BookApi bookApi;

    @Inject
    public RankListTop3Presenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getRankListTop3() {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getRankingListTop3(), new SampleProgressObserver<RankingListTop3>(mView) {
            @Override
            public void onNext(RankingListTop3 rankingListTop3) {
                mView.showRankingListTop3(rankingListTop3);
            }
        }));
    }
}
