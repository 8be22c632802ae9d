/*
 * Starts an Alipay payment for a server-signed order and turns the SDK's answer into an
 * OrderFinishedEvent on the EventBus. pay runs the synchronous PayTask.payV2 call on a new thread.
 * It then posts the result map, tagged with SDK_PAY_FLAG and the caller's order type, to a
 * MyHandler created on the calling thread. MyHandler maps result status 9000 to code 0 and
 * anything else to -1, and names the event after the class of the activity that started the
 * payment.
 */
package com.elsatia.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.support.OrderFinishedEvent;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AliPay {

    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_AUTH_FLAG = 2;
    public Activity mActivity;
    /**
     * Replaced on every pay call; the worker thread reads this field only when payV2 returns, so
     * the result goes to whichever handler the latest pay installed.
     */
    public Handler mHandler;

    public AliPay() {
    }

    public void pay(Activity activity, OrderInfoResult orderInfo, final int orderType) {

        mActivity = activity;
        // Handler's no-argument constructor binds to the current thread's Looper, so pay must be
        // called from a thread that has one, and results are handled on that thread.
        mHandler = new MyHandler(mActivity);
        // The signed order string sent to Alipay comes from data.sign, so orderInfo and its data
        // must be non-null here.
        final String orderInfoStr = orderInfo.data.sign;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfoStr, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // arg1 carries orderType to handleMessage, which copies it into the posted event.
                msg.arg1 = orderType;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static class MyHandler extends Handler {
        public WeakReference<Context> reference;

        public String TAG;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            String resultInfo;
            String resultStatus;
            final int orderType = msg.arg1;
            // TAG is the class name of the activity given to pay, read through the weak reference
            // when the message is handled.
            TAG = ((Activity)reference.get()).getClass().getName();

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Status "9000" posts code 0, and any other status, including null, posts -1;
                    // both events carry TAG and orderType.
                    resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        EventBus.getDefault().post(new OrderFinishedEvent(TAG,orderType,0));

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        EventBus.getDefault().post(new OrderFinishedEvent(TAG,orderType,-1));
                    }
                    break;
                }
                // The auth branch only parses the result; even a successful check takes no further
                // action.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    resultStatus = authResult.getResultStatus();

                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 授权成功，此处不做进一步处理
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
