/*
 * Shows a success dialog with a go-to-bookstore button and a close icon, built from a single
 * shared instance. openDialog inflates the layout, calls init to wire the buttons, then creates a
 * centered, full-width, transparent-background Dialog and shows it.
 */
package com.ixneren.reader.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.ixneren.reader.support.ChangeTabEvent;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class SendFreeSuccDialog {




    /**
     * Lazily created shared instance. Its rootView and builder fields are replaced on each
     * openDialog call.
     */
    public static SendFreeSuccDialog instance = null;
    public Dialog builder;
    public View rootView;

    public static SendFreeSuccDialog getInstance() {
        synchronized (SendFreeSuccDialog.class) {
            if (instance == null) {
                instance = new SendFreeSuccDialog();
            }
            return instance;
        }
    }

    /**
     * Must run after rootView is inflated. The handlers read builder only when clicked, so
     * assigning builder after init still works.
     */
    private void init() {
        TextView tv_gotobookstore = (TextView) rootView.findViewById(R.id.tv_gotobookstore);
        ImageView iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
        ClickThrottles.throttleClick(tv_gotobookstore, v -> {
            // Posts the same tab-change event with index 2 that OtherPayDialog uses, then closes.
            EventBus.getDefault().post(new ChangeTabEvent(2));
            builder.dismiss();
        });
        ClickThrottles.throttleClick(iv_close, v -> {
            builder.dismiss();
        });
    }


    @SuppressLint("InflateParams")
    public void openDialog(final Activity a, int bookId) {
        rootView = LayoutInflater.from(a).inflate(R.layout.dialog_newversion_sendfree_suc, null);
        init();
        builder = new Dialog(a, R.style.dialog_noboder);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);

        builder.setContentView(rootView);
        Window dialogWindow = builder.getWindow();
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Rect frame = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);

        // Sets the window width to the full display width, with the transparent background letting
        // the layout's own shape show.
        lp.width = a.getWindowManager().getDefaultDisplay().getWidth();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        builder.show();
    }
}
