/*
 * Shows a fixed-width, non-cancelable alert with a top image, title, message, confirm button and
 * an optional ad image, using its own layout. onCreate wires the close, confirm and ad clicks to
 * dismiss the dialog first and then notify the CallBack. The setters write to views that exist
 * only after onCreate, which runs when the dialog is first shown. Values set before that are
 * dropped.
 */
package com.ixneren.reader.ui.dialog;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.ImageLoader2;
import app.util2.PreferenceStore;

import com.ixneren.reader.R;
import com.ixneren.reader.view.roundwidget.RoundTextView;

public class ReminderWithAdDialog extends AlertDialog {
    public ReminderWithAdDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
    }

    public ImageView iv_top;
    public TextView tv_title;
    public TextView tv_message;
    public ImageView iv_ad_img;
    public RoundTextView tv_ok;

    /**
     * May stay null. Every click handler checks it before calling, so clicks then only dismiss.
     */
    public CallBack mCallBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reminder_with_ad);
        // With both cancel options off, the close icon, confirm button or ad image are the only
        // ways to dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ImageView iv_close = findViewById(R.id.iv_close);
        ClickThrottles.throttleClick(iv_close, v -> {
            dismiss();
            if (mCallBack != null) mCallBack.close();
        });
        iv_top = findViewById(R.id.iv_top);
        tv_title = findViewById(R.id.tv_title);
        tv_message = findViewById(R.id.tv_message);
        iv_ad_img = findViewById(R.id.iv_ad_img);
        tv_ok = findViewById(R.id.tv_ok);
        // A 100 dp corner radius rounds the button ends fully at any normal button height.
        if (tv_ok != null) tv_ok.getDelegate().setCornerRadius(DensityUtils.dp2px(getContext(), 100));
        ClickThrottles.throttleClick(tv_ok, v -> {
            dismiss();
            if (mCallBack != null) mCallBack.ok();
        });

        Window win = getWindow();
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            // The window is 269 dp wide and centered.
            params.width = DensityUtils.dp2px(getContext(), 269);
            win.setGravity(Gravity.CENTER);
            win.setAttributes(params);
        }
    }


    public void setConfirmText(String text) {
        if (tv_ok != null) tv_ok.setText(text);
    }

    @Override
    public void setMessage(CharSequence message) {
        if (tv_message != null) tv_message.setText(message);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (tv_title != null) tv_title.setText(title);
    }

    public void setTopBgRes(@DrawableRes int res) {
        if (iv_top != null) iv_top.setImageResource(res);
    }

    /**
     * Does nothing when the TEENAGERMODE preference is true. Otherwise the ad appears only if its
     * view exists and pic is non-empty. url is captured and handed to adClick when the ad is
     * tapped.
     */
    public void setAdInfo(String pic, String url) {
        boolean isTeenageMode = PreferenceStore.getInstance().getBoolean("TEENAGERMODE", false);
        if (isTeenageMode) return;
        if (iv_ad_img != null && !TextUtils.isEmpty(pic)) {
            iv_ad_img.setVisibility(View.VISIBLE);
            ClickThrottles.throttleClick(iv_ad_img, v -> {
                dismiss();
                if (mCallBack != null) mCallBack.adClick(url);
            });
            ImageLoader2.displayImage(getContext(), pic, R.drawable.default_cover_h, iv_ad_img, 5);
        }
    }


    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Each method is called after the dialog has already been dismissed.
     */
    public interface CallBack {
        void ok();

        void close();

        void adClick(String url);
    }
}
