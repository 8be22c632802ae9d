/*
 * Handles the second horn step: matching a target by type and name, placing a paid order, and
 * sending a free horn. order turns its arguments and the HornSendBean into a string map, stores
 * the payment platform in preferences before sending, and writes that platform onto the returned
 * order before showing it. sendHorn sends the bean as given.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;
import app.util2.PreferenceStore;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.HornSearchData;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.HornStep2Contract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class HornStep2Presenter extends RxPresenter<HornStep2Contract.View> implements HornStep2Contract.Presenter<HornStep2Contract.View> {
    public final String TAG = HornStep2Presenter.class.getSimpleName();
    public BookApi bookApi;

    @Inject
    public HornStep2Presenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void match(int targetType, String targetName) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getHornSearch(targetType, targetName),
                new SampleProgressObserver<HornSearchData>(mView) {
                    @Override
                    public void onNext(HornSearchData data) {
                        // A null response or null data is ignored, and the view is not called.
                        if (data != null && data.data != null) {
                            mView.showMachInfo(data);
                        }
                    }
                }));
    }

    /**
     * Keys do not match parameter names: "type" gets totalMoney, "book_id" gets hornTarget and
     * "horn_money" gets money. "horn_target" comes from the bean, not from hornTarget.
     */
    @Override
    public void order(final int platform, int totalMoney, int totalAmount, int money,
                      long hornTarget, String hornContent, HornSendBean hornSendBean) {

        // Values are built with + "", so a null bean field is sent as the text "null"; hornContent
        // is put in as given, so it can be null.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", "1");
        map.put("platform", platform + "");
        map.put("type", totalMoney + "");
        map.put("total_amount", totalAmount + "");
        map.put("book_id", hornTarget + "");
        map.put("book_name", hornSendBean.book_name + "");
        map.put("code", hornContent);
        map.put("app_id", "YOUR_APP_ID");
        map.put("horn_target", hornSendBean.horn_target + "");
        map.put("author_id", hornSendBean.author_id + "");
        map.put("author_name", hornSendBean.author_name + "");
        map.put("horn_user_id", hornSendBean.horn_user_id + "");
        map.put("horn_money", money + "");
        map.put("style_money", hornSendBean.skinPrice + "");
        map.put("style_id", hornSendBean.style_id + "");
        map.put("horn_content", hornSendBean.content + "");

        // PAY_TYPE is stored before the request, so it stays stored even if the order fails.
        PreferenceStore.getInstance().putInt("PAY_TYPE", platform);
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.order(map),
                new SampleProgressObserver<OrderInfoResult>(mView) {
                    @Override
                    public void onNext(OrderInfoResult data) {
                        // The response is tagged with the platform used for this order, so the
                        // view reads both from one object.
                        data.platform = platform;
                        mView.showOrderResult(data);
                    }
                }));
    }

    @Override
    public void sendHorn(HornSendBean hornSendBean) {
        // The first argument is a fixed "1", and the bean is sent as received.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.userFreeHorn("1", hornSendBean),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.sendHornResult(baseBean);
                    }
                }));
    }
}
