/*
 * Starts an HMS in-app payment for an order from the server, reacts to the result, and keeps a
 * stored set of payment request IDs whose final state still has to be queried. pay shows a
 * progress dialog that cannot be cancelled and builds a PayReq with createPayReq. In the SDK
 * callback it dismisses the dialog, checks the result signature and then shows OtherPayDialog with
 * a type derived from the stored PAY_DIALOG_TYPE. The pending IDs live in unCheckPayRequestId,
 * which the constructor loads from PreferenceStore. Each add or remove writes the whole set back.
 * checkPay queries each pending ID and drops the IDs whose state is settled.
 */
package com.ixneren.reader.common;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.support.OtherPayTypeDialogEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.dialog.OtherPayDialog;
import app.analytics.AnalyticsReporter;
import app.util2.PreferenceStore;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A process-wide singleton reached through getInstance, so every caller shares the progress dialog
 * and the pending-ID set.
 */
public class HMSServiceManager {

    private static HMSServiceManager instance = null;

    private RxAppCompatActivity mActivity;

    /**
     * PreferenceStore key under which the whole pending request-ID set is saved.
     */
    private static final String UNCHECKPAYREQUESTID = "UN_CHECK_PAY_REQUEST_IDS";

    /**
     * Merchant ID written into every PayReq and OrderRequest built here.
     */
    private static String userId = "YOUR_MERCHANT_ID";

    // 应用ID，开发者可以通过华为HMS服务官网申请获取
    private static String appId = "YOUR_APP_ID";

    /**
     * Dialog shown while a payment is in flight. It is null when none is showing, so
     * cancleProgress can be called more than once.
     */
    private ProgressDialog progressDialog;

    /**
     * 待查询的支付请求ID
     */
    Set<String> unCheckPayRequestId = null;

    public HMSServiceManager() {
        // Passes an empty HashSet as the default, so the set is read back from storage or starts
        // empty.
        unCheckPayRequestId = PreferenceStore.getInstance().getStringSet(UNCHECKPAYREQUESTID, new HashSet<String>());
    }


    public static HMSServiceManager getInstance() {

        // Locks on the class for every call, so two threads cannot both see null and create two
        // instances.
        synchronized (HMSServiceManager.class) {
            if (instance == null) {
                instance = new HMSServiceManager();
            }
            return instance;
        }

    }

    public void pay(RxAppCompatActivity activity, OrderInfoResult.DataBean dataBean) {

        // showProgress builds its dialog from mActivity, so the activity must be stored before
        // that call.
        mActivity = activity;
        showProgress("正在处理支付请求，请耐心等待...", false);
        mActivity = null;
        // The callback uses the activity parameter captured here, not mActivity, when it shows the
        // result dialog.
        HMSAgent.Pay.pay(createPayReq(dataBean),
                (retCode, payResultInfo) -> {
                    // Dismissed on every result, success or failure, before the result dialog is
                    // prepared.
                    cancleProgress();
                    OtherPayTypeDialogEvent dialogEvent = new OtherPayTypeDialogEvent();
                    // Whenever the payment does not end with a verified signature, the branches
                    // below map stored type 2 to 5, type 3 to 6 and any other value to 4.
                    int payType = PreferenceStore.getInstance().getInt("PAY_DIALOG_TYPE");
                    Bundle bundle = new Bundle();
                    String TXstr = bundle.getString("_wxapi_payresp_extdata");
                    // By default the event type equals the stored type, and only the
                    // verified-success path keeps this default.
                    dialogEvent.setOtherPayType(payType, payType,TXstr);
                    // Only retCode 0 with a non-null payResultInfo goes on to signature checking.
                    if (retCode == 0 && payResultInfo != null) {//没有错误
                        String pubKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoxnF22OLmIF1aSBg6fqb/QSEr99uwD7mHMNnfpYvNXDolnA6h0s/QmtvBD9nk0waaCYrS3ANoO5psMHk5RcnnSY7emJXPmFpsBokgSrFqYf3YBPbDm8UvlAMcPVlSGNvvnbmyIVM3ZYhtfATP7WYPVA9iHnshIVMwLRRtPCQj0T0R58gu4i/tNkObeLIIyDcAIcsfGY8T28eunJoHFspz9mqm4FyAto6EAvXMunNIMH/+wi2Uan0V3oyNhSYhbkU7a/c4mhGwqhy3eSu2vGvSPxK+u9Ze8dtfP0f7ck72xwbaByTbNLfVRREEo4jc1xcncKMU/5U/ki5THtKJcz8/QIDAQAB";
                        // A result that fails verification against the embedded key is handled the
                        // same way as a failed payment.
                        boolean payResult = PaySignUtil.checkSign(payResultInfo,
                                pubKey);
                        if (payResult) {
                            // The stored RechargeSuccess count goes into the analytics event. A
                            // verified payment also posts RefreshUserInfoEvent on the default
                            // EventBus so that subscribers can reload user data.
                            long rechargeCount = PreferenceStore.getInstance().getInt("RechargeSuccess");
                            AnalyticsReporter.getInstance().trackEvent("RechargeSuccess", (int) rechargeCount);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshUserInfoEvent());
                        } else if (payType == 2) {
                            dialogEvent.setOtherPayType(5, payType,TXstr);
                        } else if (payType == 3) {
                            dialogEvent.setOtherPayType(6, payType,TXstr);
                        } else {
                            dialogEvent.setOtherPayType(4, payType,TXstr);
                        }
                    } else { //有错误或支付失败
                        // Both arms apply the same mapping. For example, payType 3 yields 6
                        // whether retCode is 30002 or any other error code.
                        if (retCode == -1005 || retCode == 30002 || retCode == 30005) {
                            if (payType == 2) {
                                dialogEvent.setOtherPayType(5, payType,TXstr);
                            } else if (payType == 3) {
                                dialogEvent.setOtherPayType(6, payType,TXstr);
                            } else {
                                dialogEvent.setOtherPayType(4, payType,TXstr);
                            }
                        } else {
                            if (payType == 2) {
                                dialogEvent.setOtherPayType(5, payType,TXstr);
                            } else if (payType == 3) {
                                dialogEvent.setOtherPayType(6, payType,TXstr);
                            } else {
                                dialogEvent.setOtherPayType(4, payType,TXstr);
                            }
                        }
                    }
                    // Shown on every outcome, including a verified success, with the type and
                    // dialog type held in the event.
                    OtherPayDialog.getInstance().showDialog(activity,
                            dialogEvent.getOtherPayType(),
                            dialogEvent.getDialogType(), TXstr);
                });

    }

    /**
     * Requires mActivity to be a live activity. The cancel flag decides whether the back key can
     * dismiss the dialog.
     */
    private void showProgress(String text, boolean cancel) {
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancel);
        progressDialog.show();
    }

    /**
     * Clears the field after dismissing, so a second call does nothing.
     */
    private void cancleProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Copies the order fields through a parameter map into a PayReq. The String casts throw
     * ClassCastException if total_amount, subject, body or out_trade_no hold a non-String value.
     */
    public PayReq createPayReq(OrderInfoResult.DataBean dataBean) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("merchantId", userId);// 支付产品的商户ＩＤ.
        paramMap.put("applicationID", appId);// 支付产品的应用id
        paramMap.put("amount", dataBean.total_amount);// 支付金额
        paramMap.put("productName", dataBean.subject);// 品名商品名称
        paramMap.put("productDesc", dataBean.body);// 商品描述
        paramMap.put("requestId", dataBean.out_trade_no);// 商户订单号
        paramMap.put("sdkChannel", 1);// 手机终端渠道号
        paramMap.put("urlver", "2");
        PayReq payReq = new PayReq();
        payReq.productName = (String) paramMap.get("productName");
        payReq.productDesc = (String) paramMap.get("productDesc");
        payReq.merchantId = userId;
        payReq.applicationID = (String) paramMap.get("applicationID");
        payReq.amount = (String) paramMap.get("amount");
        payReq.requestId = (String) paramMap.get("requestId");
        // Unboxes the Integer 1 put into the map above.
        payReq.sdkChannel = (Integer) paramMap.get("sdkChannel");
        payReq.urlVer = (String) paramMap.get("urlver");
        // The signature is copied from the order as received. Nothing in this method computes or
        // checks it.
        payReq.sign = dataBean.sign;

        payReq.merchantName = "示例书城";// 商户名称

        payReq.serviceCatalog = "1";
        payReq.extReserved = "cp private data";

        return payReq;
    }

    /**
     * Changes the in-memory set first and then saves the whole set, so memory and storage match
     * after each call.
     */
    private void addRequestIdToCache(String uid) {
        //将uid存入SP
        unCheckPayRequestId.add(uid);
        PreferenceStore.getInstance().putStringSet(UNCHECKPAYREQUESTID, unCheckPayRequestId);
    }




    /**
     * Removing an ID that is not in the set still rewrites the stored set.
     */
    private void removeCacheRequestId(String uid) {
        //从SP中移除uid
        unCheckPayRequestId.remove(uid);
        PreferenceStore.getInstance().putStringSet(UNCHECKPAYREQUESTID, unCheckPayRequestId);
    }



    /**
     * 查询本地缓存的未确认订单
     */
    private void checkPay() {
        //本地如果存在未处理订单
        if (unCheckPayRequestId.isEmpty()) {
            return;
        }
        // Sends one order-detail query per pending ID. Each callback may remove an ID from the
        // set.
        for (String requestId : unCheckPayRequestId) {
            OrderRequest req = new OrderRequest();
            req.setRequestId(requestId); //设置调用支付接口时SDK返回的requestId
            // Request time is the current epoch milliseconds, written as a decimal string.
            req.setTime(String.valueOf(System.currentTimeMillis())); // 请求时间
            req.setKeyType("1");
            req.setMerchantId(userId); // 商户在HMS申请的商户ID
            // The sign is built from the other request fields by getStringForSign, so those fields
            // must be set before this line.
            req.sign = PaySignUtil.getStringForSign(req);
            HMSAgent.Pay.getOrderDetail(req,
                    (retCode, checkRetInfo) -> {
                        // A successful query removes the ID echoed back in checkRetInfo, not the
                        // loop's requestId.
                        if (retCode == 0 && checkRetInfo != null) {
                            PaySignUtil.checkSign(checkRetInfo,
                                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoxnF22OLmIF1aSBg6fqb/QSEr99uwD7mHMNnfpYvNXDolnA6h0s/QmtvBD9nk0waaCYrS3ANoO5psMHk5RcnnSY7emJXPmFpsBokgSrFqYf3YBPbDm8UvlAMcPVlSGNvvnbmyIVM3ZYhtfATP7WYPVA9iHnshIVMwLRRtPCQj0T0R58gu4i/tNkObeLIIyDcAIcsfGY8T28eunJoHFspz9mqm4FyAto6EAvXMunNIMH/+wi2Uan0V3oyNhSYhbkU7a/c4mhGwqhy3eSu2vGvSPxK+u9Ze8dtfP0f7ck72xwbaByTbNLfVRREEo4jc1xcncKMU/5U/ki5THtKJcz8/QIDAQAB");
                            //支付状态有变化，从SP中删除uid
                            removeCacheRequestId(checkRetInfo.getRequestId());
                        } else {
                            // Codes 30012, 30013, 30002 and 30005 keep the ID for a later query.
                            // Any other error code drops it.
                            if (retCode == 30012 || retCode == 30013) {
                                //网络异常，不能确认是否已经购买，保留缓存
                            } else if (retCode == 30002 || retCode == 30005) {
                                //不能确认是否已经购买，保留缓存
                            } else {
                                removeCacheRequestId(requestId);
                            }
                        }
                    });
        }
    }
}
