/*
 * Loads the purchase price options for a book and places orders, reporting results to a view that
 * implements the pay contract. getPriceLadder chooses one of two endpoints by product type; for
 * types 0 and 1 it flattens a chapter-order response into one list of PriceLadder entries. Both
 * order overloads build a string parameter map, send it to consumeByKB when payType is 999 or to
 * order otherwise, and read the same map again in the success handler. The preference key
 * LOOK_VEDIO_TYPE is shared state: a failed price-ladder load resets it to 0, and a nonzero value
 * makes the next 999 order add signed extra fields and then clear it.
 */
package com.ixneren.reader.ui.presenter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import android.text.TextUtils;

import app.util2.AppConstants2;
import app.util2.CacheRx;
import app.util2.PreferenceStore;
import app.util2.UserSession;
import app.analytics.EventTracer;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.OrderChapterPriceLadderData;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.PriceLadderData;
import com.ixneren.reader.model.RewardResult;
import com.ixneren.reader.model.base.PriceLadder;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.OCPAStatisticsEvent;
import com.ixneren.reader.ui.contract.BasePayContract;
import com.ixneren.reader.ui.dialog.RechargeDialog;
import com.ixneren.reader.utils.Protect;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Generic over the view type so that subclasses with wider view contracts can reuse the pricing
 * and ordering flow; requests are registered through addSubscrebe from RxPresenter, and responses
 * go to mView.
 */
public class BasePayPresenter<T extends BasePayContract.View> extends RxPresenter<T> implements BasePayContract.Presenter<T> {

    /**
     * Injected network interface; every request in this presenter is made through it.
     */
    public BookApi bookApi;

    @Inject
    public BasePayPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * Product types up to 1 use the chapter-order endpoint with drdParams; any other type calls
     * getPriceLadder with only the type id and ignores drdParams.
     */
    @Override
    public void getPriceLadder(int productTypeId, String... drdParams) {

        Observable<PriceLadderData> observable;

        // Negative type ids also take this branch and are handled like type 1 below.
        if (productTypeId <= 1){
            observable = bookApi.getOrderChapterPriceLadder(drdParams).map(new Function<OrderChapterPriceLadderData, PriceLadderData>() {
                @Override
                public PriceLadderData apply(OrderChapterPriceLadderData orderChapterPriceLadderData) {
                    PriceLadderData data = new PriceLadderData();
                    data.status = orderChapterPriceLadderData.status;
                    data.data = new ArrayList<>();
                    OrderChapterPriceLadderData.DataBean bean = orderChapterPriceLadderData.data;
                    if (bean != null){
                        // Type 0 yields at most the single-book price; any other type yields the
                        // subscription price, then the estimate entry, then the batch prices, in
                        // that order.
                        if(productTypeId == 0){
                            if (bean.singleBookPrice!=null){
                                data.data.add(bean.singleBookPrice);
                            }
                        }else {
                            if (bean.subPrice!=null){
                                // The subscription price and the estimate entry are both given
                                // status 1 before being added.
                                bean.subPrice.status = 1;
                                data.data.add(bean.subPrice);
                            }

                            if (orderChapterPriceLadderData.data.estimate!=null){
                                PriceLadder ladder = new PriceLadder();
                                ladder.price = orderChapterPriceLadderData.data.estimate.estimatePrice;
                                ladder.originalPrice = orderChapterPriceLadderData.data.estimate.estimateOrgPrice;
                                ladder.productTypeId = orderChapterPriceLadderData.data.estimate.estimateProductTypeId;
                                ladder.productId = orderChapterPriceLadderData.data.estimate.estimateProductId;
                                ladder.amount = orderChapterPriceLadderData.data.estimate.estimateCount;
                                // The label joins the chapter count into fixed text, so an
                                // estimateCount of 20 gives "后20章".
                                ladder.name = "后" + ladder.amount + "章";
                                ladder.status = 1;
                                data.data.add(ladder);
                            }

                            if (orderChapterPriceLadderData.data.subBatchPrices!=null) {
                                data.data.addAll(orderChapterPriceLadderData.data.subBatchPrices);
                            }
                        }
                        // Tips are copied only when the response body is present; otherwise the
                        // result has an empty list and no tips.
                        data.tips = orderChapterPriceLadderData.data.tips;
                    }
                    return data;
                }
            });
        } else {
            observable = bookApi.getPriceLadder(productTypeId);
        }

        addSubscrebe(CacheRx.subscribeWithCache(observable,
            new SampleProgressObserver<PriceLadderData>(mView) {

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    // Clearing the flag on failure means a later 999 order will not add the
                    // inspireEvent fields.
                    PreferenceStore.getInstance().putInt("LOOK_VEDIO_TYPE", 0);
                }

                @Override
                public void onNext(@NonNull PriceLadderData priceLadderData) {
                    // A missing response or list is sent to the view as an error instead of a
                    // price list, and the flag is cleared the same way as on failure.
                    if (priceLadderData != null && priceLadderData.data != null) {
                        mView.showPriceLadder(priceLadderData);
                    } else {
                        mView.showError(new IllegalStateException("data.data is null"));
                        PreferenceStore.getInstance().putInt("LOOK_VEDIO_TYPE", 0);
                    }
                }
            }));
    }

    /**
     * Short form that treats the order as a user action with no present code.
     */
    @Override
    public void order(final int payType, final int productTypeId, final int productId, final String... drdParams) {
        order(true,null,payType,productTypeId,productId,drdParams);
    }
    @Override
    public void order(final boolean isUserAction, final String usePresentCode, final int payType, final int productTypeId, final int productId, final String... drdParams) {
        // The map is captured by the observer below, which reads useCoupon, bookId and
        // inspireEvent back from it after the request succeeds.
        final Map<String, String> map = new HashMap<>();
        map.put("access_token", "1");

        Observable<OrderInfoResult> orderObservable;
        // drdParams are read by position: bookId, chapterId, count, productCount, setAutoSub,
        // useCoupon. Trailing values that are absent are left out, so two params send only bookId
        // and chapterId.
        if (payType == 999) {
            map.put("productTypeId", productTypeId + "");
            map.put("productId", productId + "");

            if (drdParams.length >= 1) {
                map.put("bookId", "" + drdParams[0]);
            }
            if (drdParams.length >= 2) {
                map.put("chapterId", "" + drdParams[1]);
            }
            if (drdParams.length >= 3) {
                map.put("count", "" + drdParams[2]);
            }
            if (drdParams.length >= 4) {
                map.put("productCount", "" + drdParams[3]);
            }
            if (drdParams.length >= 5) {
                map.put("setAutoSub", drdParams[4] + "");
            }
            // subEvent is sent as "0" on every 999 order.
            map.put("subEvent","0");
            if (drdParams.length >= 6) {
                map.put("useCoupon", drdParams[5] + "");
            }


            if(PreferenceStore.getInstance().getInt("LOOK_VEDIO_TYPE",0) != 0) {//没有记录代表没有看过激励视频
                map.put("inspireEvent", "4");
                map.put("timestamp",System.currentTimeMillis()+"");
                map.put("uid", UserSession.getInstance().getUserId() + "");
                // The sign is computed after inspireEvent, timestamp and uid are in the map, so
                // all three are part of its input; resetting the flag afterwards limits these
                // fields to one order.
                String sign = Protect.encodeMap(ReaderApplication.getInstance(), map);
                map.put("sign", sign);
                PreferenceStore.getInstance().putInt("LOOK_VEDIO_TYPE",0);
            }

            orderObservable = bookApi.consumeByKB(map);
        } else {
            map.put("productTypeId", productTypeId + "");
            map.put("productId", productId + "");
            map.put("payType", payType + "");
            if (drdParams.length >= 1) {
                map.put("bookId", drdParams[0]);
            }
            if (drdParams.length >= 2) {
                map.put("chapterId", drdParams[1]);
            }
            orderObservable = bookApi.order(map);
        }

        // The pay type is stored when the request is made, whether or not it succeeds.
        PreferenceStore.getInstance().putInt("PAY_TYPE", payType);
        addSubscrebe(CacheRx.subscribeWithCache(orderObservable, new SampleProgressObserver<OrderInfoResult>(mView) {

            @Override
            public void onError(ApiException e) {
                // Code 1508 on a 999 order opens the recharge dialog when the view is a fragment
                // or activity that can supply a FragmentManager, and otherwise sets a balance
                // message; super.onError runs in every case.
                if (payType == 999 && e.getCode() == 1508) {
                    if (mView != null) {
                        FragmentManager fm = null;
                        if (mView instanceof BaseFragment) {
                            fm = ((BaseFragment)mView).getChildFragmentManager();
                        } else if (mView instanceof RxAppCompatActivity) {
                            fm = ((RxAppCompatActivity)mView).getSupportFragmentManager();
                        }
                        if (fm == null) {
                            e.setDisplayMessage("账户余额不足,请选择其他支付方式");
                        } else {
                            RechargeDialog.newInstance().show(fm, "recharge");
                        }
                    } else {
                        e.setDisplayMessage("账户余额不足,请选择其他支付方式");
                    }
                }
                super.onError(e);
            }

            @Override
            public void onNext(OrderInfoResult orderInfoResult) {
                // The statistics event is posted only for 999 orders sent without the inspireEvent
                // field.
                if (payType == 999 && TextUtils.isEmpty(map.get("inspireEvent"))) {
                    EventBus.getDefault().post(new OCPAStatisticsEvent(3));
                }
                String couponCode = map.get("useCoupon");
                String bookId = map.get("bookId");
                // Only a 999 order with at least six params has useCoupon, so the coupon is saved
                // per book only on that path.
                if (couponCode != null && bookId != null) {
                    PreferenceStore.getInstance().putString(AppConstants2.COUPON_KEY_PREFIX + bookId, couponCode);
                }

                // The shared reward count is updated only when the response carries a ticket
                // count.
                if (orderInfoResult.data!=null && orderInfoResult.data.recommendTicketCount!=null){
                    RewardResult.getInstance().setRecommendTicketCount(orderInfoResult.data.recommendTicketCount);
                }
                mView.showThirdPayView(orderInfoResult);

                // 返回订阅成功的章节数量。
                if (isUserAction && !TextUtils.isEmpty(bookId)){
                    String subCount = null;
                    if (productTypeId == 0){
                        if (orderInfoResult.data != null && orderInfoResult.data.successChapters != null && orderInfoResult.data.successChapters.size() > 0){
                            subCount = String.valueOf(orderInfoResult.data.successChapters.size());
                            EventTracer.recordSubscribe(bookId,subCount,usePresentCode);
                        } else {
                            subCount = String.valueOf(1);
                            EventTracer.recordSubscribe(bookId,subCount,usePresentCode);
                        }
                    } else if (productTypeId == 1) {
                        if (orderInfoResult.data != null && orderInfoResult.data.successChapters != null && orderInfoResult.data.successChapters.size() > 0) {
                            subCount = String.valueOf(orderInfoResult.data.successChapters.size());
                            EventTracer.recordSubscribe(bookId,subCount,usePresentCode);
                        }
                    } else if (productTypeId == 11) {
                        EventTracer.recordSubscribe(bookId,"100000",usePresentCode);
                    }

                }
            }
        }));

    }
}
