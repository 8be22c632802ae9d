/*
 * Sends WeChat payment requests through a lazily created shared instance. init builds an IWXAPI
 * and registers the app. pay then picks one of two requests from the order data: a
 * contract-signing business request when contractCode is present, otherwise a standard PayReq.
 * Each pay branch builds a new IWXAPI and stores it in api, so getApi returns the one from the
 * latest pay or init call.
 */
package com.elsatia.pay.weixin;

import android.app.Activity;

import com.ixneren.reader.model.OrderInfoResult;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WeixinPay {

    public static WeixinPay sWeixinPay;
    public IWXAPI api;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static WeixinPay getInstance() {
        if(sWeixinPay == null) {
            sWeixinPay = new WeixinPay();
        }
        return sWeixinPay;
    }

    public IWXAPI getApi() {
        return api;
    }

    public void init(Activity activity) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);

        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void pay(Activity activity, OrderInfoResult orderInfo, final int orderType) {

        // An order without data is dropped with no request sent and no callback.
        if(orderInfo.data == null) {
            return;
        }

        // A non-null contractCode selects the contract-signing request even if the plain payment
        // fields are also set.
        if(orderInfo.data.contractCode != null) {
            //自动续费
            WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
            req.businessType = 12;
            HashMap<String, String> queryInfo = new HashMap<>();
            queryInfo.put("appid", orderInfo.data.appId);
            queryInfo.put("contract_code", orderInfo.data.contractCode);
            queryInfo.put("contract_display_account", orderInfo.data.contractDisplayAccount);
            queryInfo.put("mch_id", orderInfo.data.mchId);
            queryInfo.put("notify_url", orderInfo.data.contractNotifyUrl);
            queryInfo.put("plan_id", orderInfo.data.planId);
            queryInfo.put("request_serial", orderInfo.data.requestSerial);
            queryInfo.put("return_app", "3");
            queryInfo.put("timestamp", orderInfo.data.timestamp);
            queryInfo.put("version", "1.0");
            queryInfo.put("sign", orderInfo.data.sign);
            req.queryInfo = queryInfo;
            api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
            api.sendReq(req);
        } else {
            //普通支付
            PayReq req = new PayReq();
            req.appId = orderInfo.data.appid;
            req.partnerId = orderInfo.data.partnerid;
            req.prepayId = orderInfo.data.prepayid;
            req.nonceStr = orderInfo.data.noncestr;
            // Appending "" turns the timestamp into the String that PayReq expects.
            req.timeStamp = orderInfo.data.timeStamp + "";
            req.packageValue = orderInfo.data.packageX;
            req.sign = orderInfo.data.sign;
            // Packs the activity class name and the order type with a '#' separator, e.g.
            // ReaderActivity#2.
            req.extData = activity.getClass().getName() + "#" + orderType;
            api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
            api.sendReq(req);
        }


    }
}
