/*
 * Fetches one page of the reward ranking for a book, filtered by type and time, and shows the
 * RewardRankResult through showRewardRank. All four arguments go to BookApi in the order the
 * method receives them.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.RewardRankResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.RewardRankContract;

import javax.inject.Inject;

public class RewardRankPresenter extends RxPresenter<RewardRankContract.View> implements RewardRankContract.Presenter<RewardRankContract.View> {

    public BookApi bookApi;
    public final String TAG = RewardRankPresenter.class.getSimpleName();

    @Inject
    public RewardRankPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getRewardRank(long bookId, int type, int time, int page) {
        // type, time and page are sent as given, with no range check here.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getRewardRank(bookId, type, time, page),
                new SampleProgressObserver<RewardRankResult>(mView) {
                    // The result is forwarded without a null check. Errors are handled by
                    // SampleProgressObserver.
                    @Override
                    public void onNext(RewardRankResult rewardRankResult) {
                        mView.showRewardRank(rewardRankResult);
                    }
                }));
    }

}
