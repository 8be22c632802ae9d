/*
 * Shows a centered, full-width result dialog after a recharge, monthly subscription, reward or
 * red-packet action. The result dialog is not shown when a reward has an award image; that case
 * goes to a separate gift dialog instead. showDialog inflates the layout, stores the panels and
 * text views in instance fields, creates the Dialog and then calls init(type). init hides every
 * child of the root and reveals either the success panel, filled by one of the show methods, or
 * the default panel with a failure message. The helper methods read those fields, so they work
 * only after showDialog has assigned them. Nothing is shown unless the given activity is on top of
 * the activity stack. Dismissal calls hideDialog on the activity when it is an
 * RxAppCompatActivity.
 */
package com.ixneren.reader.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.ActivityStackManager;
import app.util2.AppConstants2;
import app.util2.AppSettingsIntents;
import app.util2.ClickThrottles;
import app.util2.DialogHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.RewardResult;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class OtherPayDialog implements View.OnClickListener {


    /**
     * Shared singleton, created lazily by getInstance and reused, so the view and dialog fields
     * below are overwritten by each showDialog call.
     */
    public static OtherPayDialog instance = null;
    /**
     * The dialog currently being shown. All dismiss buttons act on whatever this holds when they
     * are clicked.
     */
    public Dialog builder;
    public String TAG;
    public Activity activity;
    public FrameLayout rootView;
    public View paymentView, defaultView;
    public TextView dialog_title_tv, kbiTv, dialog_coupon_tv, dialog_go_tv;
    public ImageView dialog_close_iv;

    /**
     * Creates the instance on first call while holding a class lock, then returns that same object
     * on every later call.
     */
    public static OtherPayDialog getInstance() {
        synchronized (RechargeBookCurrencyDialog.class) {
            if (instance == null) {
                instance = new OtherPayDialog();
            }
            return instance;
        }
    }

    /**
     * Starts by hiding every root child, so only the panel chosen by type becomes visible. Types
     * 1, 2, 3 and 9 show success content and 4, 5, 6 and 10 show failure text. Any other type
     * leaves the dialog blank except for whatever the close button belongs to.
     */
    private void init(int type) {
        for (int i = 0; i < rootView.getChildCount(); i++) {
            rootView.getChildAt(i).setVisibility(View.GONE);
        }
        // Looked up from the root rather than a panel because it lives in the default view and is
        // written only by the failure cases.
        TextView tv_textContent = rootView.findViewById(R.id.tv_textContent);
        switch (type) {
            case 1:/*普通支付成功*/
                showPaymentSuccess();
                break;
            case 2:/*包月成功*/
                showMonthSuccess();
                break;
            case 3:/*打赏成功*/
                showRewardSuccess();
                break;
            case 9:/*送红包成功*/
                showRedPacketSuccess();
                break;
            case 4: //充值失败
                defaultView.setVisibility(View.VISIBLE);
                tv_textContent.setText("充值失败！客官还可再充一次");
                break;
            case 5: //包月失败
                defaultView.setVisibility(View.VISIBLE);
                tv_textContent.setText("胜败乃兵家常事，客官请再包一次");
                break;
            case 6: //打赏失败
                defaultView.setVisibility(View.VISIBLE);
                tv_textContent.setText("打赏失败 , 请稍后重试");
                break;
            case 10://送红包失败
                defaultView.setVisibility(View.VISIBLE);
                tv_textContent.setText("送红包失败 , 请稍后重试");
                break;
            default:
                break;
        }
        // Registered for every type, so the close button dismisses the dialog whichever panel is
        // showing.
        ClickThrottles.throttleClick(rootView.findViewById(R.id.tv_close), v -> {
            builder.dismiss();
        });
    }

    /**
     * The panel is revealed only after 1500 ms. Because init already hid all children, the dialog
     * is visible but empty for that time.
     */
    private void showMonthSuccess() {
        rootView.postDelayed(() -> {
            paymentView.setVisibility(View.VISIBLE);
            dialog_coupon_tv.setVisibility(View.GONE);
            dialog_title_tv.setText("恭喜你成为Acme会员");
            AcountInfoResult acountInfoResult = MainActivity.sAcountInfoResult;
            kbiTv.setText(Html.fromHtml("会员书库免费阅读"));
            dialog_go_tv.setText("打开会员书库");
            dialog_close_iv.setOnClickListener((this));
            // Starts the intent built by AppSettingsIntents for the button's context and then
            // dismisses. Both steps are skipped if the context is null.
            ClickThrottles.throttleClick(dialog_go_tv, v -> {
                if (dialog_go_tv.getContext() != null) {
                    dialog_go_tv.getContext().startActivity(AppSettingsIntents.getSettingsIntent(dialog_go_tv.getContext()));
                    builder.dismiss();
                }
            });
        }, 1500);
    }

    /**
     * A cached amount of 0 makes the amount text INVISIBLE, which keeps its space in the layout.
     * For an amount of 600, the text renders as 成功充值600K币 with the number colored.
     */
    private void showPaymentSuccess() {
        paymentView.setVisibility(View.VISIBLE);
        dialog_title_tv.setText(R.string.payment_success_dialog_title);
        if (AppConstants2.CACHED_INT_A == 0) {
            kbiTv.setVisibility(View.INVISIBLE);
        } else {
            kbiTv.setVisibility(View.VISIBLE);
            kbiTv.setText(Html.fromHtml("成功充值<font color='#ff6846'>" + AppConstants2.CACHED_INT_A + "</font>K币"));
        }
        // The coupon line appears only when the cached text is non-empty and does not contain 不赠送.
        // Otherwise it is hidden but still takes up its space.
        if (!TextUtils.isEmpty(AppConstants2.CACHED_VALUE) && !AppConstants2.CACHED_VALUE.contains("不赠送")) {
            dialog_coupon_tv.setVisibility(View.VISIBLE);
            dialog_coupon_tv.setText(Html.fromHtml("<font color='#ff6846'>" + AppConstants2.CACHED_VALUE + "</font>"));
        } else {
            dialog_coupon_tv.setVisibility(View.INVISIBLE);
        }

        dialog_go_tv.setText("前往书城");
        dialog_close_iv.setOnClickListener((this));
        ClickThrottles.throttleClick(dialog_go_tv, v -> {
            // Posts a tab-change event with index 2 on the default EventBus before closing, so any
            // subscriber can switch tabs.
            EventBus.getDefault().post(new ChangeTabEvent(2));
            builder.dismiss();
        });
    }

    /**
     * 送红包成功
     */
    private void showRedPacketSuccess() {
        paymentView.setVisibility(View.VISIBLE);
        dialog_title_tv.setText("红包成功送出");
        kbiTv.setText("");
        // Sets the shared cache to -1, the same value RewardDialog writes after checking it.
        // RewardDialog shows its voucher message only when it finds 0, so this stops that message
        // until something resets the cache.
        AppConstants2.SCREEN_WIDTH_CACHE = -1;
        dialog_coupon_tv.setVisibility(View.INVISIBLE);
        dialog_go_tv.setText("确定");
        dialog_close_iv.setOnClickListener((this));
        ClickThrottles.throttleClick(dialog_go_tv, v -> {
            builder.dismiss();
        });
    }

    /**
     * 打赏成功
     */
    private void showRewardSuccess() {
        paymentView.setVisibility(View.VISIBLE);
        dialog_title_tv.setText("打赏成功");
        // The cached string is parsed as HTML, so any markup in it is rendered.
        kbiTv.setText(Html.fromHtml(AppConstants2.CACHED_STRING));
        // Also sets the shared cache to -1, with the same effect on RewardDialog as in the
        // red-packet case.
        AppConstants2.SCREEN_WIDTH_CACHE = -1;
        dialog_coupon_tv.setVisibility(View.INVISIBLE);
        dialog_go_tv.setText("继续打赏");
        dialog_close_iv.setOnClickListener((this));
        ClickThrottles.throttleClick(dialog_go_tv, v -> {
            builder.dismiss();
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the close icon triggers a dismiss. Every click, including one from any other view,
        // is still reported to analytics afterwards.
        switch (v.getId()) {
            case R.id.dialog_close_iv:
                builder.dismiss();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @SuppressLint("InflateParams")
    public void showDialog(final Activity activity, int type, int payResult, String errMsg) {
        // When type 3 has an award image, the gift dialog is shown instead, and no Dialog or views
        // are created here.
        if (type == 3 && RewardResult.getInstance().getAwardImage() != null) {
            DialogHelper.showRewardGiftDialog(activity, RewardResult.getInstance());
        } else {
            // If the activity is not on top, the call does nothing and the fields keep the values
            // from the previous call.
            if (activity.equals(ActivityStackManager.getInstance().getTopActivity())) {
                rootView = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_other_pay, null);
                defaultView = rootView.findViewById(R.id.item_default);
                paymentView = rootView.findViewById(R.id.item_payment_success);
                dialog_title_tv = paymentView.findViewById(R.id.dialog_title_tv);
                kbiTv = paymentView.findViewById(R.id.dialog_kbi_tv);
                dialog_coupon_tv = paymentView.findViewById(R.id.dialog_coupon_tv);
                dialog_go_tv = paymentView.findViewById(R.id.dialog_go_tv);
                dialog_close_iv = paymentView.findViewById(R.id.dialog_close_iv);

                // A new Dialog is built on every call and replaces the builder field that the
                // click handlers dismiss.
                builder = new Dialog(activity, R.style.dialog_noboder);
                builder.setCancelable(true);
                builder.setCanceledOnTouchOutside(true);
                // Runs before setContentView, which is fine because init touches only views inside
                // rootView.
                init(type);
                builder.setContentView(rootView);
                Window dialogWindow = builder.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER);
                Rect frame = new Rect();
                dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
                this.activity = activity;
                TAG = activity.getClass().getName();
                // Sets the window width to the full display width. The transparent background on
                // the next line lets the layout's own shape show through.
                lp.width = this.activity.getWindowManager().getDefaultDisplay().getWidth();
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                dialogWindow.setAttributes(lp);
                // Captures the activity parameter, so dismissing tells that activity, not a later
                // one, to hide its dialog state.
                builder.setOnDismissListener(dialog -> {
                    if (activity instanceof RxAppCompatActivity) {
                        ((RxAppCompatActivity) activity).hideDialog();
                    }
                });
                builder.show();
            }
        }
    }
}
