/*
 * Fetches one page of a book's fan ranking and shows it in the view.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.FansRankListData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.FansRankListContract;

import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class FansRanListPresenter extends RxPresenter<FansRankListContract.View>
        implements FansRankListContract.Presenter<FansRankListContract.View> {

    public final String TAG = FansRanListPresenter.class.getSimpleName();
    public BookApi bookApi;

    @Inject
    public FansRanListPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getFansRankList(long bookId, int page) {
        // bookId and page are passed straight to getFansRankListData. The cached subscription
        // delivers the FansRankListData to showFansRankingList and is kept through addSubscrebe
        // with the presenter's other subscriptions.
        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getFansRankListData(bookId, page), new SampleProgressObserver<FansRankListData>(mView) {
                    @Override
                    public void onNext(FansRankListData data) {
                        mView.showFansRankingList(data);
                    }
                }
        );
        addSubscrebe(disposable);
    }
}
