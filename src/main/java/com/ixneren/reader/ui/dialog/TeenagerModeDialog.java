/*
 * Shows a fixed-width centred dialog about teenager mode that only its buttons can close: one
 * simply dismisses it, the other dismisses it and opens TeenageModeActivity.
 */
package com.ixneren.reader.ui.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.util2.ClickThrottles;
import app.util2.DensityUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.TeenageModeActivity;

public class TeenagerModeDialog extends AlertDialog {
    public TeenagerModeDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_teenager_mode);
        // Back key and outside taps are ignored, so the user must pick one of the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView okTextView = findViewById(R.id.tv_ok);
        TextView openCloseTextView = findViewById(R.id.tv_open_teenager_mode);
        ClickThrottles.throttleClick(okTextView, (v) -> {
            dismiss();
        });
        // The dialog is dismissed before TeenageModeActivity starts, so it is gone when the user
        // comes back.
        ClickThrottles.throttleClick(openCloseTextView, (v) -> {
            dismiss();
            TeenageModeActivity.start(getContext());
        });
        // 设置window布局
        Window window = getWindow();
        // getWindow can return null, so the width change is applied only when a window exists.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width is 275 dp, turned into pixels by DensityUtils and applied through
            // setAttributes, while the height stays at the window default.
            layoutParams.width = DensityUtils.dp2px(getContext(), 275.0F);
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
        }
    }
}
