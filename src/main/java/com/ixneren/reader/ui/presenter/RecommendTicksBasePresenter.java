/*
 * Adds recommend-ticket actions on top of the reward and payment presenters it extends. One
 * request reads how many tickets the user holds, and the other spends count tickets on a book. The
 * two requests are independent, so nothing here refreshes the count after spending; the view must
 * ask for it again. The generic T lets subclasses bind a view type that extends
 * RecommendTicksContract.View.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.RecommendTicksCountData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.RecommendTicksContract;

import javax.inject.Inject;

public class RecommendTicksBasePresenter<T extends RecommendTicksContract.View> extends RewardBasePresenter<T> implements
        RecommendTicksContract.Presenter<T> {

    @Inject
    public RecommendTicksBasePresenter(BookApi bookApi) {
        super(bookApi);
    }

    @Override
    public void getUserRecommendTicksCount() {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getUserRecommendTicksCount(),
                new SampleProgressObserver<RecommendTicksCountData>(mView) {
                    @Override
                    public void onNext(RecommendTicksCountData recommendTicksCountData) {
                        mView.showUserRecommendTicksCount(recommendTicksCountData);
                    }
                }));
    }

    @Override
    public void postUseRecommendTicks(String bookId, int count) {
        // bookId and count are sent as given. The BaseBean reply goes to onUseRecommendTicks
        // whatever its content, so any check of the outcome is left to the view.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.postUseRecommendTicks(bookId, count),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean result) {
                        mView.onUseRecommendTicks(result);
                    }
                }));
    }

}
