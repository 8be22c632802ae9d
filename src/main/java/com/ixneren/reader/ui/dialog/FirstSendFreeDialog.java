/*
 * Shows a centered, cancelable dialog as wide as the display, with a go-to-login button and a
 * close icon. openDialog stores the activity, inflates the layout, creates the Dialog, wires both
 * buttons through init, then sizes and shows it. The single shared instance keeps the newest
 * activity, dialog and view.
 */
package com.ixneren.reader.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.AnalyticsReporter;
import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdPhoneNumActivity;

public class FirstSendFreeDialog {
    /**
     * Created lazily by getInstance under a class lock and never cleared in this class.
     */
    public static FirstSendFreeDialog instance;
    public Activity activity;
    public Dialog builder;
    public View rootView;


    public static FirstSendFreeDialog getInstance() {
        synchronized (FirstSendFreeDialog.class) {
            if (instance == null) {
                instance = new FirstSendFreeDialog();
            }
            return instance;
        }
    }

    private void init() {
        TextView gotoLogin = (TextView) rootView.findViewById(R.id.tv_gotologin);
        ImageView closeImg = (ImageView) rootView.findViewById(R.id.iv_close);
        final Dialog dialog = builder;
        //去登录
        ClickThrottles.throttleClick(gotoLogin, (view) -> {
            // Reports the click with value 1 and opens the phone-number screen with the flag true.
            // It reads the activity field at tap time, which a later openDialog may have replaced.
            AnalyticsReporter.getInstance().trackEventValue("NewPersonalDialogClick",1);
            ForgetPswdPhoneNumActivity.startForgetAndRegist(activity,true);
            dialog.dismiss();
        });
        //关闭
        ClickThrottles.throttleClick(closeImg, (view) -> {
            dialog.dismiss();
        });
    }

    public void openDialog(Activity activity) {
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_newversion_first, null);
        builder = new Dialog(activity, R.style.dialog_noboder);
        // init runs after builder is assigned. The click handlers keep the dialog built by this call.
        init();
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        //设置内容
        builder.setContentView(rootView);
        Window dialogWindow = builder.getWindow();
        //获取窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置dialog的位置
        dialogWindow.setGravity(Gravity.CENTER);
        //返回一个Rect对象，这个对象表示了窗口的显示区域。
        Rect frame = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
        //宽度是屏幕宽度
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();

        // Width is the display width in pixels. Together with CENTER gravity, the dialog spans the
        // screen.
        lp.width = d.getWidth(); //屏幕宽度
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);//设置生效

        //设置显示
        builder.show();
    }
}
