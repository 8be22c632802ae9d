/*
 * Fetches the user's lottery record list for a given status and hands it to the view. Each call
 * subscribes the BookApi request through CacheRx with a SampleProgressObserver bound to mView and
 * registers the subscription with addSubscrebe. Each emitted result then goes unchanged to
 * showMyRaffleList.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.MyLotteryListData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.MyLotteryListContract;

import javax.inject.Inject;

/**
 * 抽奖完成记录
 */
public class MyLotteryListPresenter extends RxPresenter<MyLotteryListContract.View>
        implements MyLotteryListContract.Presenter<MyLotteryListContract.View> {

    public BookApi mBookApi;

    @Inject
    public MyLotteryListPresenter(BookApi mBookApi) {
        this.mBookApi = mBookApi;
    }

    @Override
    public void getMyRaffleList(int page, String status) {
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.getMyLotteryList("1",status),
                new SampleProgressObserver<MyLotteryListData>(mView) {

            @Override
            public void onNext(MyLotteryListData data) {
                mView.showMyRaffleList(data);
            }
        }));
    }
}
