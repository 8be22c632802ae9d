/*
 * Loads the VIP price ladder and passes it to the view's showVipPriceLadder. It builds on
 * BasePayPresenter, which receives the BookApi through this constructor and supplies the bookApi
 * field used here.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.VipPriceLadderData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.OpenVipContract;

import javax.inject.Inject;

public class OpenVipPresenter extends BasePayPresenter<OpenVipContract.View> implements OpenVipContract.Presenter<OpenVipContract.View> {

    @Inject
    public OpenVipPresenter(BookApi api) {
        super(api);
    }

    @Override
    public void getVipPriceLadder() {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getVipPriceLadder(), new SampleProgressObserver<VipPriceLadderData>(mView) {
            @Override
            public void onNext(VipPriceLadderData vipPriceLadderData) {
                mView.showVipPriceLadder(vipPriceLadderData);
            }
        }));
    }
}
