/*
 * Receives WeChat payment results. The activity passes each incoming intent to IWXAPI, which calls
 * back onResp. onResp reads the pay type saved under PAY_DIALOG_TYPE. On success it records an
 * analytics event and posts RefreshUserInfoEvent and then an OtherPayTypeDialogEvent. On failure
 * it posts only the dialog event, carrying a failure code. The activity then always finishes.
 */
package com.calnera.reader.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.ixneren.reader.support.OtherPayTypeDialogEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.utils.WxApiFactory;
import app.analytics.AnalyticsReporter;
import app.util2.PreferenceStore;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 查支付结果
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The api is created before handleIntent and kept in the field so that onNewIntent can
        // reuse it.
        api = WxApiFactory.create(this);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent rather than the one that first
        // started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
        OtherPayTypeDialogEvent event = new OtherPayTypeDialogEvent();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The merchant's extra data is read from the response bundle and passed unchanged to the
        // event.
        String extData = bundle.getString("_wxapi_payresp_extdata");
        int payType = PreferenceStore.getInstance().getInt("PAY_DIALOG_TYPE");
        // An errCode of 0 is WeChat's success code. Any other value, including a user cancel,
        // takes the failure branch.
        if (resp.errCode == 0) {
            // 打点
            switch (payType) {
                case 1:
                    // Types 1 to 3 all report the value stored under RechargeSuccess, while type 7
                    // reads BuyHornSuccess. Other types record no event.
                    AnalyticsReporter.getInstance().trackEventValue("RechargeSuccess",
                            PreferenceStore.getInstance().getInt("RechargeSuccess"));
                    break;
                case 2:
                    AnalyticsReporter.getInstance().trackEventValue("BuyMonthSuccess",
                            PreferenceStore.getInstance().getInt("RechargeSuccess"));
                    break;
                case 3:
                    AnalyticsReporter.getInstance().trackEventValue("DashangSuccess",
                            PreferenceStore.getInstance().getInt("RechargeSuccess"));
                    break;
                case 7:
                    AnalyticsReporter.getInstance().trackEventValue("BuyHornSuccess",
                            PreferenceStore.getInstance().getInt("BuyHornSuccess"));
                    break;
                default:
                    break;
            }

            EventBus.getDefault().post(new RefreshUserInfoEvent());

            // On success the pay type fills both of the first two arguments.
            event.setOtherPayType(payType, payType, extData);
            EventBus.getDefault().post(event);

        } else {
            // Failure codes are mapped from pay types: 1 becomes 4, 2 becomes 5, 3 becomes 6 and 7
            // becomes 8. Any other type posts the event without calling setOtherPayType.
            switch (payType) {
                case 1:
                    event.setOtherPayType(4, payType, extData);
                    break;
                case 2:
                    event.setOtherPayType(5, payType, extData);
                    break;
                case 3:
                    event.setOtherPayType(6, payType, extData);
                    break;
                case 7:
                    event.setOtherPayType(8, payType, extData);
                default:
                    break;
            }

            EventBus.getDefault().post(event);
        }
        // Finishing in both branches closes this entry screen once the result has been dispatched.
        finish();
    }
}
