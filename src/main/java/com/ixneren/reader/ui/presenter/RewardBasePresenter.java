/*
 * Provides two reward requests for a book on top of BasePayPresenter: the latest reward list and
 * the number of video ads allowed for gifts. It uses the bookApi and mView inherited from
 * BasePayPresenter. It is generic in the view type so subclasses such as
 * RecommendTicksBasePresenter can extend it with richer views.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.LastRewardListData;
import com.ixneren.reader.model.UserCanLookVedioADData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.RewardContract;

import javax.inject.Inject;

public class RewardBasePresenter<T extends RewardContract.View> extends BasePayPresenter<T> implements
        RewardContract.Presenter<T> {

    @Inject
    public RewardBasePresenter(BookApi bookApi) {
        super(bookApi);
    }

    @Override
    public void getLastRewardList(String bookId) {
        // The bookId string is passed unchanged, and the response goes straight to
        // showLastRewardList.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getLastRewardList(bookId),
                new SampleProgressObserver<LastRewardListData>(mView) {
                    @Override
                    public void onNext(LastRewardListData lastRewardListData) {
                        mView.showLastRewardList(lastRewardListData);
                    }
                }));
    }

    /**
     * Fetches how many video ads the user may watch for this book's gift.
     */
    @Override
    public void getUserGiftCanLookVedioAdCount(String bookId) {
        // Follows the same pattern as getLastRewardList. Only onNext is handled here, and errors
        // fall to SampleProgressObserver.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getUserGiftCanLookVedioAdCount(bookId),
                new SampleProgressObserver<UserCanLookVedioADData>(mView) {
                    @Override
                    public void onNext(UserCanLookVedioADData data) {
                        mView.showUserGiftCanLookVedioADCount(data);
                    }
                }));
    }
}
