/*
 * Builds a full-width dialog from a fixed layout and lets callers fill it through chained setters
 * that each return this. The constructor creates the Dialog, positions its window, inflates the
 * root layout and locates the container that setView fills; every later setter works on views
 * found under that root. Buttons come as a text pair and an image pair that exclude each other:
 * each positive or negative setter hides the other pair before showing its own. Clicks are passed
 * to the caller's DialogInterface listener with the wrapped Dialog and a button constant, and none
 * of the click handlers shown dismisses the dialog.
 */
package com.ixneren.reader.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

public class BaseDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout root;
    private LinearLayout dialog_container;

    public BaseDialog(Context context) {
        this.context = context;
		/*
		 *  一、创建对话框两步骤
		 * 1、创建内部容器为空的对话框
		 * 2、在窗口上绑定一个好看的视图（修饰副）
		 */
        //1、创建内部容器为空的对话框
        dialog = new Dialog(context, R.style.MessageDialog);

        // 从底部出现窗口
        Window window = dialog.getWindow();
        // A fresh LayoutParams is used, with x set to 0 and y set to the full screen height in
        // pixels, e.g. 1920 on a 1080x1920 display.
        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
        int[] wh = getDeviceWH(context);
        wl.x = 0;
        wl.y = wh[1];

        // 设置显示位置
        window.setAttributes(wl);


        // 2、在窗口上绑定一个好看的视图（修饰副）
         //      绑定之前做一些初始化的动作
        root = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.base_dialog, null);

        dialog_container = (LinearLayout) root
                .findViewById(R.id.dialog_container);

        dialog.setContentView(root);
        // The back key and touches outside the window both cancel the dialog.
        dialog.setCancelable(true);//按后退键返回

        dialog.setCanceledOnTouchOutside(true);
        // Width matches the screen and height wraps the content; this is applied after
        // setContentView.
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Returns {width, height} in pixels for the default display, as reported by DisplayMetrics.
     */
    private int[] getDeviceWH(Context context) {
        int[] wh = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        wh[0] = w;
        wh[1] = h;
        return wh;
    }

    /**
     * Null hides both the title and its divider line; any other value shows both with the text.
     */
    public BaseDialog setTitle(String title) {
        if (title == null) {
            root.findViewById(R.id.title).setVisibility(View.GONE);
            root.findViewById(R.id.title_line).setVisibility(View.GONE);
        } else {
            root.findViewById(R.id.title).setVisibility(View.VISIBLE);
            root.findViewById(R.id.title_line).setVisibility(View.VISIBLE);
            ((TextView) root.findViewById(R.id.title)).setText(title);
        }
        return this;
    }

    /**
     * True hides the title, false shows it. title_line is left unchanged.
     */
    public BaseDialog setNoTitle(boolean noTitle) {
        root.findViewById(R.id.title).setVisibility(
                noTitle ? View.GONE : View.VISIBLE);
        return this;
    }

    public BaseDialog setMessage(String message) {
        ((TextView) root.findViewById(R.id.message)).setText(message);
        return this;
    }

    /**
     * Parses the message as HTML with Html.fromHtml and aligns it using the given Gravity flags.
     */
    public BaseDialog setHtmlMessage(String message, int gravity) {
        ((TextView) root.findViewById(R.id.message))
                .setText(Html.fromHtml(message));
        ((TextView) root.findViewById(R.id.message)).setGravity(gravity);
        return this;
    }

    public BaseDialog setIcon(int icon) {
        return this;
    }

    public BaseDialog setNegativeButtonTextColor(int color) {
        Button btnLeft = (Button) root.findViewById(R.id.btn_left);
        btnLeft.setTextColor(color);
        return this;
    }

    /**
     * Shows the right text button with the given label; a click passes BUTTON_POSITIVE to the
     * listener, and a null listener turns the click into a no-op.
     */
    public BaseDialog setPositiveButton(String text,
                                        final DialogInterface.OnClickListener listener) {
        // Image buttons are hidden first so text and image buttons never mix; e.g.
        // setNegativeButton(listener) followed by setPositiveButton(text, l) leaves only the right
        // text button visible.
        hiddenImageButton();
        root.findViewById(R.id.btn_right).setVisibility(View.VISIBLE);
        ((Button) root.findViewById(R.id.btn_right)).setText(text);
        root.findViewById(R.id.btn_right).setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
        return this;
    }

    /**
     * Image-only positive button; it hides both text buttons, including any negative text button
     * set earlier.
     */
    public BaseDialog setPositiveButton(final DialogInterface.OnClickListener listener) {
        hiddenButton();
        root.findViewById(R.id.btn_right_img).setVisibility(View.VISIBLE);
        root.findViewById(R.id.btn_right_img).setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
        return this;
    }

    public BaseDialog setNegativeButton(String text,
                                        final DialogInterface.OnClickListener listener) {
        hiddenImageButton();
        // Negative setters also show the divider between the two buttons; positive setters leave
        // it unchanged.
        root.findViewById(R.id.dlg_split_line).setVisibility(View.VISIBLE);
        root.findViewById(R.id.btn_left).setVisibility(View.VISIBLE);
        ((Button) root.findViewById(R.id.btn_left)).setText(text);
        root.findViewById(R.id.btn_left).setOnClickListener(
                new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
        return this;
    }

    public BaseDialog setNegativeButton(final DialogInterface.OnClickListener listener) {
        hiddenButton();
        root.findViewById(R.id.dlg_split_line).setVisibility(View.VISIBLE);
        root.findViewById(R.id.btn_left_img).setVisibility(View.VISIBLE);
        root.findViewById(R.id.btn_left_img).setOnClickListener(
                new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
        return this;
    }

    /**
     * Hides whichever text buttons are visible; the image-button setters call it.
     */
    public void hiddenButton() {
        if (root.findViewById(R.id.btn_left).getVisibility() == View.VISIBLE) {
            root.findViewById(R.id.btn_left).setVisibility(View.GONE);
        }
        if (root.findViewById(R.id.btn_right).getVisibility() == View.VISIBLE) {
            root.findViewById(R.id.btn_right).setVisibility(View.GONE);
        }

    }

    /**
     * Hides whichever image buttons are visible; the text-button setters call it.
     */
    public void hiddenImageButton() {
        if (root.findViewById(R.id.btn_left_img).getVisibility() == View.VISIBLE) {
            root.findViewById(R.id.btn_left_img).setVisibility(View.GONE);
        }
        if (root.findViewById(R.id.btn_right_img).getVisibility() == View.VISIBLE) {
            root.findViewById(R.id.btn_right_img).setVisibility(View.GONE);
        }


    }

    /**
     * Replaces anything already in the inner container with the given view.
     */
    public BaseDialog setView(View view) {
        dialog_container.removeAllViews();
        dialog_container.addView(view);
        return this;

    }

    public BaseDialog show() {
        dialog.show();
        return this;
    }

    public BaseDialog dismiss() {
        dialog.dismiss();
        return this;
    }

    /**
     * Description:检查BaseDialog 是否显示
     */
    public boolean isShowing() {
        return  dialog.isShowing();
    }

    public BaseDialog setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        // A null listener is ignored, which leaves any earlier listener in place.
        if(onCancelListener != null && dialog != null)
            dialog.setOnCancelListener(onCancelListener);

        return this;
    }
}
