/*
 * A base activity that publishes its lifecycle stages to a BehaviorSubject, registers itself in a
 * shared activity stack and on EventBus, and handles payment flows. Payment and authorization
 * results arrive as Handler messages. MyHandler turns payment results into OrderFinishedEvent
 * posts tagged with the activity's TAG. orderFinishedEvent then picks those events up, records
 * analytics and shows a result dialog chosen by pay type. onCreate must run before onDestroy,
 * because the weak reference it pushes onto the stack is the same object removed later. A single
 * loading dialog is created lazily and dropped on dismiss.
 */
package com.ixneren.reader.base.rxlife;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.loading.LoadingDialog;
import app.util2.ActivityStackManager;
import app.util2.MessageUtils;
import app.util2.PreferenceStore;
import app.analytics.AnalyticsReporter;

import com.elsatia.pay.alipay.AuthResult;
import com.elsatia.pay.alipay.PayResult;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.RewardResult;
import com.ixneren.reader.support.CreateOrderEvent;
import com.ixneren.reader.support.OCPAStatisticsEvent;
import com.ixneren.reader.support.OrderFinishedEvent;
import com.ixneren.reader.support.PayDialogStatusEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.ShowDialogEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.dialog.OtherPayDialog;
import com.ixneren.reader.ui.dialog.RewardDialog;
import com.google.gson.JsonObject;
import com.samsung.android.sdk.multiwindow.SMultiWindow;
import com.samsung.android.sdk.multiwindow.SMultiWindowActivity;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.ObservableTransformer;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RxAppCompatActivity extends AppCompatActivity implements LifeOperator,
        SMultiWindowActivity.StateChangeListener, ScreenAutoTracker {

    /**
     * Built from the runtime class name, so each subclass gets its own value; it is the key that
     * matches posted events to the activity that should handle them, and it is also returned as
     * the screen URL.
     */
    public final String TAG = getClass().getName();

    public static final int REQUEST_RESOLVE_ERROR = 1001;

    public final static int REQ_CODE_PAY = 4001;

    /**
     * A BehaviorSubject replays its latest value, so a subscriber that attaches after onResume
     * immediately receives RESUME.
     */
    public final io.reactivex.subjects.BehaviorSubject<LifeEvent> lifeSubject = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Null whenever no dialog is held: getDialog creates it on demand and dismissDialog clears it,
     * so the next show builds a new instance.
     */
    public LoadingDialog dialog;

    /**
     * Not assigned in this class; whatever it holds when the events arrive is passed to the
     * payment submit and finish tracking calls.
     */
    public OrderInfoResult mOrderInfoResult;

    static {
        //矢量图兼容
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * The same reference object pushed onto ActivityStackManager in onCreate is passed to
     * removeReference in onDestroy.
     */
    public WeakReference<Activity> mWeakReference;

    /**
     * Both stay null if the multi-window setup in onCreate throws.
     */
    public SMultiWindow mMultiWindow;
    public SMultiWindowActivity mSMultiWindowActivity;

    public Handler mHandler = new MyHandler(this);

    /**
     * Static, so it keeps no implicit reference to an outer activity; the activity is reached only
     * through the weak reference and may already be gone.
     */
    public static class MyHandler extends Handler {

        public WeakReference<Context> reference;
        /**
         * Copied from the activity on every message, so the events it posts are addressed to that
         * activity's TAG.
         */
        public String TAG;

        public MyHandler(Context activity) {
            reference = new WeakReference(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            // The order id travels in arg1 and is echoed into the posted OrderFinishedEvent.
            final int orderId = msg.arg1;
            // Assumes the context given to the constructor is a RxAppCompatActivity; once it has
            // been collected, the message is dropped.
            RxAppCompatActivity activity = (RxAppCompatActivity) reference.get();
            if (activity == null) return;
            TAG = activity.TAG;
            switch (msg.what) {
                // Payment result: msg.obj must be a Map<String,String>. Status "9000" posts an
                // event with 0 as its last argument, and any other status posts -1. The event
                // comes back through EventBus to orderFinishedEvent on the activity with the same
                // TAG.
                case 1: {
                    activity.hideDialog();
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new OrderFinishedEvent(TAG, orderId, 0));
                    } else {
                        EventBus.getDefault().post(new OrderFinishedEvent(TAG, orderId, -1));
                    }
                    break;
                }
                // Authorization result: only a message is shown, and the auth code is included on
                // both branches.
                case 2: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        MessageUtils.showMessageInActivity(TAG, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        MessageUtils.showMessageInActivity(TAG, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindUntilEvent(LifeEvent event) {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If a MainActivity is already on the stack and this instance is also a MainActivity, the
        // method returns right after super.onCreate. In that case there is no EventBus
        // registration, no stack push, no multi-window setup and no CREATE emission.
        if (ActivityStackManager.getInstance().getActivity(MainActivity.class) != null)
            if (this instanceof MainActivity)
                return;

        EventBus.getDefault().register(this);

        mWeakReference = new WeakReference<Activity>(this);
        ActivityStackManager.getInstance().pushActivity(mWeakReference);

        // Any Throwable from the multi-window SDK is swallowed, so devices where it cannot load or
        // initialize still start normally, with the fields left null.
        try {
            mMultiWindow = new SMultiWindow();
            mMultiWindow.initialize(this);
            mSMultiWindowActivity = new SMultiWindowActivity(this);
            if (mSMultiWindowActivity != null) {
                mSMultiWindowActivity.setStateChangeListener(this);
            }
        } catch (Throwable e) {
        }

        // CREATE is emitted only after registration and setup are complete.
        lifeSubject.onNext(LifeEvent.CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifeSubject.onNext(LifeEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifeSubject.onNext(LifeEvent.RESUME);

        // Paired with the onPause call so the analytics agent can measure the time spent on this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        lifeSubject.onNext(LifeEvent.PAUSE);

        MobclickAgent.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifeSubject.onNext(LifeEvent.STOP);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().removeReference(mWeakReference);
        if (mSMultiWindowActivity != null) {
            mSMultiWindowActivity.setStateChangeListener(null);
        }
        if (mHandler != null) {
            // A null token removes every pending callback and message, so a payment result that
            // arrives after destruction is never handled.
            mHandler.removeCallbacksAndMessages(null);
        }
        lifeSubject.onNext(LifeEvent.DESTORY);

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPayDialog(PayDialogStatusEvent event) {
        // Events are ignored unless activityName equals this activity's TAG.
        if (event == null || !TAG.equals(event.activityName)) return;
        event.getType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDialogEvent(ShowDialogEvent detailEvent) {
        // Matches by this instance's hashCode rather than TAG, so only the exact instance reacts
        // even when two activities of the same class exist. Type 1 shows the dialog and any other
        // type hides it.
        if (detailEvent.hashCode == hashCode())
            if (detailEvent.type == 1)
                showDialog();
            else
                hideDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderFinishedEvent(OrderFinishedEvent orderFinishedEvent) {
        // Only events carrying this TAG are handled. A payResult of 0 takes the success branch and
        // any other value takes the failure branch.
        if (orderFinishedEvent.TAG.equals(TAG)) {
            if (orderFinishedEvent.payResult == 0) {
                switch (orderFinishedEvent.payType) {
                    case 1://充值
                        // The extra key-value event is sent only from the reader screen, carrying
                        // its book and chapter ids and the stored "RechargeSuccess" amount.
                        if (this instanceof ReaderMainActivity) {
                            ReaderMainActivity activity = (ReaderMainActivity) this;
                            Properties properties = new Properties();
                            properties.setProperty("eventid", "D16");
                            properties.setProperty("bookid", "" + activity.getBookId());
                            properties.setProperty("chapterid", "" + activity.getCurrentReadChapterId());
                            properties.setProperty("pay_mount", "" + PreferenceStore.getInstance().getInt("RechargeSuccess"));
                            AnalyticsReporter.getInstance().trackKvEvent("click", properties);
                        }
                        traceRecharge();
                        // On success the dialog status equals the pay type itself.
                        OtherPayDialog.getInstance().showDialog(this, orderFinishedEvent.payType, orderFinishedEvent.payType, TAG);
                        EventBus.getDefault().post(new OCPAStatisticsEvent(2));
                        break;
                    case 2://会员
                        AnalyticsReporter.getInstance().trackEventValue("BuyMonthSuccess", PreferenceStore.getInstance().getInt("RechargeSuccess"));
                        OtherPayDialog.getInstance().showDialog(this, orderFinishedEvent.payType, orderFinishedEvent.payType, TAG);
                        EventBus.getDefault().post(new OCPAStatisticsEvent(2));
                        break;
                    case 3://打赏
                        if (this instanceof ReaderMainActivity) {
                            ReaderMainActivity activity = (ReaderMainActivity) this;
                            Properties properties = new Properties();
                            properties.setProperty("eventid", "F06");
                            properties.setProperty("bookid", "" + activity.getBookId());
                            properties.setProperty("pay_mount", "" + PreferenceStore.getInstance().getInt("RechargeSuccess"));
                            AnalyticsReporter.getInstance().trackKvEvent("click", properties);
                        }
                        traceAward();
                        OtherPayDialog.getInstance().showDialog(this, orderFinishedEvent.payType, orderFinishedEvent.payType, TAG);
                        break;
                    case 7://购买喇叭
                        AnalyticsReporter.getInstance().trackEventValue("BuyHornSuccess", PreferenceStore.getInstance().getInt("BuyHornSuccess"));
                        // If the reward horn dialog is not shown, the pay dialog opens with status
                        // 3 instead of 7.
                        if (!RewardDialog.showRewardHornDialog(this)) {
                            OtherPayDialog.getInstance().showDialog(this, orderFinishedEvent.payType, 3, TAG);
                        }
                        break;
                    case 9:
                        OtherPayDialog.getInstance().showDialog(this, orderFinishedEvent.payType, orderFinishedEvent.payType, TAG);
                        break;
                }
                // Runs for every successful payType, including values the switch does not list.
                AnalyticsReporter.getInstance().trackPaymentFinish(mOrderInfoResult);
                EventBus.getDefault().post(new RefreshUserInfoEvent());
            } else {
                // On failure the pay type maps to a dialog status: 1→4, 2→5, 3→6, 7→8 and 9→10.
                // Any other pay type keeps 0 and is still passed to the dialog.
                int dialogStatus = 0;
                switch (orderFinishedEvent.payType) {
                    case 1:
                        dialogStatus = 4;
                        break;
                    case 2:
                        dialogStatus = 5;
                        break;
                    case 3:
                        dialogStatus = 6;
                        break;
                    case 7:
                        dialogStatus = 8;
                        break;
                    case 9:
                        dialogStatus = 10;
                        break;
                }
                OtherPayDialog.getInstance().showDialog(this, dialogStatus, orderFinishedEvent.payType, TAG);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createOrderEvent(CreateOrderEvent detailEvent) {
        // Submission is tracked only for orders raised by this activity.
        if (detailEvent.TAG.equals(TAG)) {
            AnalyticsReporter.getInstance().trackPaymentSubmit(mOrderInfoResult);
        }
    }

    /**
     * The event name is the "eventSuccessId" entry of sharedMapThree when present, otherwise
     * "RechargeSuccess". For that default name every entry except eventId and eventSuccessId is
     * copied; for any other name only BookID and BookName are copied. For example,
     * {eventSuccessId:"X", eventId:"Y", BookID:"7"} yields event "X" with {BookID:"7", figure:n}.
     */
    private void traceRecharge() {
        JsonObject jsonObject = new JsonObject();
        Set<Map.Entry<String, String>> entrySet = AnalyticsReporter.sharedMapThree.entrySet();
        String eventName;
        if (AnalyticsReporter.sharedMapThree.containsKey("eventSuccessId"))
            eventName = AnalyticsReporter.sharedMapThree.get("eventSuccessId");
        else
            eventName = "RechargeSuccess";
        for (Map.Entry<String, String> entry : entrySet) {
            if (eventName.equalsIgnoreCase("RechargeSuccess")) {
                if (!"eventId".equalsIgnoreCase(entry.getKey()) && !"eventSuccessId".equalsIgnoreCase(entry.getKey()))
                    jsonObject.addProperty(entry.getKey(), entry.getValue());
            } else {
                if ("BookID".equalsIgnoreCase(entry.getKey())
                        || "BookName".equalsIgnoreCase(entry.getKey()))
                    jsonObject.addProperty(entry.getKey(), entry.getValue());
            }
        }
        // Added after the loop, so it replaces any "figure" copied from the shared map.
        jsonObject.addProperty("figure", PreferenceStore.getInstance().getInt("RechargeSuccess"));
        AnalyticsReporter.getInstance().trackEvent(eventName, jsonObject);
    }

    /**
     * Copies every entry of sharedMapTwo and then adds the amount under "figure".
     */
    private void traceAward() {
        JsonObject jsonObject = new JsonObject();
        Set<Map.Entry<String, String>> entrySet = AnalyticsReporter.sharedMapTwo.entrySet();
        String eventName = "GiftPlay_Success";
        for (Map.Entry<String, String> entry : entrySet)
            jsonObject.addProperty(entry.getKey(), entry.getValue());
        boolean isFreeAward = false;
        // Any failure while reading the award info is caught here and leaves isFreeAward false.
        try {
            isFreeAward = "1".equals(RewardResult.getInstance().getAwardInfo().property.isInspire);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The figure is 0 for an inspire award ("1") or when no award info exists, and otherwise
        // the award price. It is sent as a string, unlike the integer figure in traceRecharge.
        jsonObject.addProperty("figure", String.valueOf(isFreeAward ? 0 : RewardResult.getInstance().getAwardInfo() == null ? 0 : RewardResult.getInstance().getAwardInfo().price));
        AnalyticsReporter.getInstance().trackEvent(eventName, jsonObject);
    }

    /**
     * The multi-window state callbacks are received but take no action.
     */
    @Override
    public void onModeChanged(boolean b) {

    }

    @Override
    public void onSizeChanged(Rect rect) {

    }

    @Override
    public void onZoneChanged(int i) {

    }

    /**
     * When no dialog exists, one is created and shown first, so the message always lands on a
     * visible dialog.
     */
    public void setProgress(String total) {
        if (dialog == null) {
            showDialog();
        }
        if (dialog != null) {
            dialog.setMessage(total);
        }
    }

    public void dismissDialog() {
        // Clearing the field after dismiss makes the next getDialog build a fresh instance.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void showDialog() {
        getDialog().show();
    }

    public void hideDialog() {
        dismissDialog();
    }

    /**
     * Cancelable lets the back key close the dialog, but the field keeps that instance until
     * dismissDialog runs, so a later showDialog reuses it.
     */
    public LoadingDialog getDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this).attachTo(this);
            dialog.setCancelable(true);
        }
        return dialog;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void kill() {
        finish();
    }

    /**
     * Runs on every call. With a system font scale of 1.3, for example, the configuration is
     * rewritten to 1 so text size ignores the system setting; when the scale is already 1, nothing
     * is updated.
     */
    @Override
    public Resources getResources() {//还原字体大小，字体大小不随系统设置改变而改变
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public String getScreenUrl() {
        // Screen auto-tracking reports the runtime class name as the screen URL.
        return TAG;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }
}
