/*
 * Shows a full-screen consent dialog that cannot be cancelled. Its body text holds two tappable
 * links that open web pages, and it has an agree button and a decline button. openDialog inflates
 * the layout, builds the Dialog, has init wire the views, then sizes and shows the window. The
 * builder field stays non-null while the dialog is up and blocks a second open. Agreeing stores
 * consent under a key built from the agreement version in MainActivity's shared config, reports
 * the acceptance, clears builder, and, if the host is SplashActivity, posts an event, clears two
 * tip flags and moves on; declining closes the dialog and finishes the host activity.
 */
package com.ixneren.reader.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.sdk.Analytics;
import app.util2.ClickThrottles;
import app.util2.PreferenceStore;

import com.ixneren.reader.R;
import com.ixneren.reader.support.CanInitThirdSdkEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.NoBaseWebviewActivity;
import com.ixneren.reader.ui.activity.SplashActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class SplashUserAgreementDialog {
    /**
     * Host activity, stored by openDialog; link clicks, colours and both button handlers use it,
     * so it must be set before init runs.
     */
    public Activity activity;
    /**
     * The live Dialog, or null when none is shown; openDialog checks it and the agree handler
     * resets it.
     */
    public Dialog builder;
    /**
     * Inflated layout that init searches for views; it is created before init runs.
     */
    public View rootView;

    public void openDialog(Activity context) {
        // While a dialog is open, repeat calls do nothing, so one instance never stacks two
        // dialogs.
        if (builder != null) {
            return;
        }
        this.activity = context;
        // 获取Dialog布局
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_splahs_user_agreement, null);

        builder = new Dialog(context, R.style.dialog_noboder);
        //  不可返回键取消
        builder.setCancelable(false);
        //  不可点击空白区域取消
        builder.setCanceledOnTouchOutside(false);
        // init only needs rootView, which is already inflated, so the views can be wired before
        // the layout is attached to the dialog.
        init();
        //设置布局
        builder.setContentView(rootView);
        //获取Dialog的窗体
        Window dialogWindow = builder.getWindow();
        //设置Dialog居中显示
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的宽高
        Rect rect = new Rect();
        View view = dialogWindow.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        //设置窗口宽度为充满全屏
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // MATCH_PARENT width and height stretch the dialog window over the screen, and the
        // transparent background lets the layout draw its own panel.
        params.width = width;
        //设置窗口高度为充满全屏
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
//      将属性设置给窗体
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // Attribute changes take effect only once they are written back to the window.
        dialogWindow.setAttributes(params);
        builder.show();//显示对话框
    }

    private void init() {
        TextView tv_agree = (TextView) rootView.findViewById(R.id.tv_agree);
        TextView tv_info1 = (TextView) rootView.findViewById(R.id.tv_info1);

        SpannableString info1 = new SpannableString("上述选项基于您的自主选择，您可以在系统关闭授权，或进入APP内设置、删除、修改个人信息。\n" +
                "在使用XYZ小说各项产品和服务前，为更好地保障用户权益，我们将依据最新的法律法规要求对XYZ小说的隐私进行更新，请您务必仔细阅读并理解《XYZ用户服务协议》与《XYZ小说隐私政策》，特别是粗体标识的条款，您应重点阅读，再充分理解并同意后开始使用。如您同意，可点击“同意”开始接受我们的产品和服务。");
        // The offsets are fixed character positions in the text above, as half-open ranges (112 to
        // 122 here, 124 to 134 below). Any edit to the text shifts what they cover, so the numbers
        // must be recomputed with it.
        info1.setSpan(new ClickableSpan() {
            @Override
			@SensorsDataInstrumented
            public void onClick(View widget) {
                //用户服务协议
                NoBaseWebviewActivity.startActivity(activity, "https://h5.novel.example/inc/agreement/users.html");
                // Hands the click to the Sensors Data SDK's automatic click tracking.
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {//设置链接文字样式
                super.updateDrawState(ds);
                // Draws the link in the app's main colour with no underline, so it stands out as a
                // link.
                ds.setColor(activity.getResources().getColor(R.color.main));
                ds.setUnderlineText(false);
            }
        }, 112, 123, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        info1.setSpan(new ClickableSpan() { //设置Clickable属性
            @Override
			@SensorsDataInstrumented
            public void onClick(View widget) {
                NoBaseWebviewActivity.startActivity(activity, "https://h5.novel.example/inc/agreement/protectionuserinfo.html");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {//设置链接文字样式
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.main));
                ds.setUnderlineText(false);
            }
        }, 124, 135, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A ClickableSpan receives taps only when the TextView has LinkMovementMethod.
        tv_info1.setMovementMethod(LinkMovementMethod.getInstance()); //开始响应点击事件
        tv_info1.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮

        tv_info1.setText(info1);

        // 同意与否回调
        ClickThrottles.throttleClick(tv_agree, (v) -> {
            // Each level of the shared config may be null, for example when the splash screen runs
            // before any config has loaded, so every step is checked before the version is read.
            if (MainActivity.sCommonConfigData != null &&
                MainActivity.sCommonConfigData.data != null &&
                MainActivity.sCommonConfigData.data.agreement != null) {
                // Consent is stored per agreement version, e.g. version "3" gives the key
                // "isAgree3", so a new version needs a new consent.
                PreferenceStore.getInstance().putBoolean("isAgree" + MainActivity.sCommonConfigData.data.agreement.version, true);
            } else {
                // With no version known, a fixed fallback key records the consent.
                PreferenceStore.getInstance().putBoolean("isAgree20190620", true);
            }
            Analytics.Holder.INSTANCE.onAgreementAccepted();

            // Clearing builder after dismiss lets openDialog on this instance build a new dialog
            // later.
            if (builder != null) {
                builder.dismiss();
                builder = null;
            }
            // Only on the splash screen does agreeing start third-party SDK setup through the
            // EventBus event, turn off the first-run tips and go to the preference screen.
            if (activity instanceof SplashActivity) {
                EventBus.getDefault().post(new CanInitThirdSdkEvent());
                PreferenceStore.getInstance().putBoolean("IS_FIRST_SHOW_TIPS", false);
                PreferenceStore.getInstance().putBoolean("IS_SHOW_TIPS", false);
                ((SplashActivity) activity).goToPreferenceActivity();//跳转到首选项页
            }

        });
        TextView tvNotAgree = (TextView) rootView.findViewById(R.id.tv_not_agree);
        // Declining closes the dialog and finishes the host activity, so no app screen is reached
        // without consent.
        ClickThrottles.throttleClick(tvNotAgree, (v) -> {
            builder.dismiss();
            activity.finish();
        });
    }

}
