/*
 * Shows a follow-up consent dialog that cannot be cancelled. It works like
 * SplashUserAgreementDialog: two tappable links in the body text and an agree handler that stores
 * version-keyed consent and, on SplashActivity, posts the SDK-init event and moves on. The
 * differences are that it sends no analytics call on agree, sizes only the width, and on decline
 * opens a new SplashUserAgreementDialog on the same activity instead of finishing it. openDialog
 * must run before anything else, because it sets activity and rootView, which init uses. The
 * builder field blocks a second open while the dialog is up.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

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

public class SplashUserAgreementReminderDialog {
    public Activity activity;
    public Dialog builder;
    public View rootView;

    public void openDialog(Activity context) {
        if (builder != null) {
            return;
        }
        this.activity = context;
        // 获取Dialog布局
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_splahs_user_agreement_reminder, null);

        // Built on the same borderless style as the main agreement dialog; cancelling by back key
        // or by touching outside is turned off just below.
        builder = new Dialog(context, R.style.dialog_noboder);
        //  不可返回键取消
        builder.setCancelable(false);
        //  不可点击空白区域取消
        builder.setCanceledOnTouchOutside(false);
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
        int width = this.activity.getWindowManager().getDefaultDisplay().getWidth();
        params.width = width;
//      将属性设置给窗体
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // Attribute changes take effect only once they are written back to the window.
        dialogWindow.setAttributes(params);
        builder.show();//显示对话框
    }

    private void init() {
        TextView tv_agree = (TextView) rootView.findViewById(R.id.tv_agree);
        TextView tv_info = (TextView) rootView.findViewById(R.id.tv_info);

        // 设置部分文本可点击
        SpannableString info1 = new SpannableString("为了保护您的信息安全，若您不同意《XYZ用户服务协议》与《隐私政策》，我们将无法继续为您提供服务。");

        // The spans cover characters 16 to 26 and, below, 28 to 33 of the text above (end index
        // exclusive). Editing the text requires recomputing both ranges.
        info1.setSpan(new ClickableSpan() {
            @Override
			@SensorsDataInstrumented
            public void onClick(View widget) {
                //用户服务协议
                NoBaseWebviewActivity.startActivity(activity, "https://h5.novel.example/inc/agreement/users.html");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {//设置链接文字样式
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.main));
                ds.setUnderlineText(false);
            }
        }, 16, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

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
        }, 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what sends taps to the ClickableSpans; the transparent highlight
        // stops a tapped link from staying tinted.
        tv_info.setMovementMethod(LinkMovementMethod.getInstance()); //开始响应点击事件
        tv_info.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮

        tv_info.setText(info1);

        // 同意与否回调
        ClickThrottles.throttleClick(tv_agree, (v) -> {
            // Each level of the shared config may be null, so the version is read only when all
            // are present; otherwise a fixed fallback key records consent.
            if (MainActivity.sCommonConfigData != null &&
                MainActivity.sCommonConfigData.data != null &&
                MainActivity.sCommonConfigData.data.agreement != null) {
                PreferenceStore.getInstance().putBoolean("isAgree" + MainActivity.sCommonConfigData.data.agreement.version, true);
            } else {
                PreferenceStore.getInstance().putBoolean("isAgree20190620", true);
            }

            // Resetting builder to null lets this instance open again.
            if (builder != null) {
                builder.dismiss();
                builder = null;
            }
            // Only on the splash screen does agreeing start third-party SDK setup, turn off the
            // first-run tips and go to the preference screen.
            if (activity instanceof SplashActivity) {
                EventBus.getDefault().post(new CanInitThirdSdkEvent());
                PreferenceStore.getInstance().putBoolean("IS_FIRST_SHOW_TIPS", false);
                PreferenceStore.getInstance().putBoolean("IS_SHOW_TIPS", false);
                ((SplashActivity) activity).goToPreferenceActivity();//跳转到首选项页
            }

        });
        TextView tv_not_agree = (TextView) rootView.findViewById(R.id.tv_not_agree);
        // Declining closes this dialog and shows the main agreement dialog. That dialog's own
        // decline finishes the activity, so the user gets two chances to agree before leaving.
        ClickThrottles.throttleClick(tv_not_agree, (v) -> {
            if (builder != null) {
                builder.dismiss();
            }
            // A fresh instance has a null builder, so its guard lets it open.
            SplashUserAgreementDialog agreementDialog = new SplashUserAgreementDialog();
            agreementDialog.openDialog(activity);
        });
    }

}
