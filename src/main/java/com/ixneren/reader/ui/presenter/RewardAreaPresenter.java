/*
 * Loads one page of reward-area data for a book, paged by pagestamp, and forwards it to the view's
 * showReward. The presenter holds no paging state, so the caller supplies the pagestamp for each
 * page.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.RewardAreaData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.RewardAreaContract;

import javax.inject.Inject;

public class RewardAreaPresenter extends RxPresenter<RewardAreaContract.View> implements RewardAreaContract.Presenter<RewardAreaContract.View> {

    public BookApi bookApi;
    public final String TAG = RewardAreaPresenter.class.getSimpleName();

    @Inject
    public RewardAreaPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getRewardAreaData(long bookId, long pagestamp) {
        // bookId and pagestamp are passed through unchanged, and the response goes to showReward as
        // is.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getRewardAreaData(bookId, pagestamp),
                new SampleProgressObserver<RewardAreaData>(mView) {
                    // Only onNext is overridden here. Failures go to SampleProgressObserver's
                    // handling.
                    @Override
                    public void onNext(RewardAreaData rewardAreaData) {
                        mView.showReward(rewardAreaData);
                    }
                }));
    }

}
