// Stand-in for cn.alrovan.pppayment.global.PPInterface (the bank-card payment SDK under a scrambled root, not served): a payment first asks the payment server about the order; no payment server exists here, so the merchant hears -4 (not paid).
package cn.alrovan.pppayment.global;

import android.content.Context;

import cn.alrovan.net.RequestSender;
import cn.alrovan.pppayment.AppCache;
import cn.alrovan.net.ResultCallback;
import cn.alrovan.protocol.Cmd;

public class PPInterface {
    public static void startPPPayment(Context context, String order, String phoneNum, String merchantId,
            String subMerId, String reserve, final ResponseDataToMerchant callback) {
        AppCache.payCallback = callback;
        AppCache.payData.clear();
        AppCache.payData.put("order", order);
        Cmd cmd = new Cmd("21A001");
        RequestSender.send(context, cmd, new ResultCallback() {
            @Override
            public void onSuccess(Cmd result) {
            }

            @Override
            public void onFailure(Cmd result) {
                if (AppCache.payCallback != null) {
                    AppCache.payCallback.responseData(-4, "-1");
                    AppCache.payCallback = null;
                }
            }

            @Override
            public void onMessage(String status, String msg) {
            }
        }, false);
    }
}
