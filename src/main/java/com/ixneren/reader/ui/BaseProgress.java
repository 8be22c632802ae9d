/*
 * Wraps a ProgressDialog whose content is replaced by a CommonLoadingView, passing most calls
 * straight through to the dialog. Construction itself shows the dialog: init creates it with the
 * stored theme, shows it, installs the loading view and caches that view's title text, which
 * setMessage then writes to. The one-argument constructor leaves theme at 0.
 */
package com.ixneren.reader.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.view.CommonLoadingView;

public class BaseProgress {

    private ProgressDialog pd;
    private Context context;
    private TextView title;
    private int theme;

    public BaseProgress(Context context) {
        this.context = context;
        init();
    }

    public BaseProgress(Context context,int theme) {
        this.context = context;
        this.theme = theme;
        init();
    }

    private void init() {
        pd = new ProgressDialog(context, theme);
        // The dialog is shown before the loading view is installed, so a new BaseProgress is
        // already on screen when its constructor returns.
        pd.show();
        CommonLoadingView view = new CommonLoadingView(context);
        pd.setContentView(view);
        title = (TextView) view.findViewById(R.id.txtTitleName);
    }

    /**
     * Writes to the title cached in init; once setContentView replaces the content, this text view
     * is no longer the one displayed.
     */
    public void setMessage(CharSequence message) {
        title.setText(message);
    }

    public void show() {
        pd.show();
    }

    public void setProgressStyle(int styleHorizontal) {
        pd.setProgressStyle(styleHorizontal);
    }

    public void setContentView(View view) {
        pd.setContentView(view);
    }

    public void setContentView(int layout) {
        pd.setContentView(layout);
    }

    public void setIndeterminate(boolean b) {
        pd.setIndeterminate(b);
    }

    public void setCancelable(boolean b) {
        pd.setCancelable(b);
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        pd.setOnKeyListener(onKeyListener);
    }

    public void dismiss() {
        pd.dismiss();
    }

    public boolean isShowing() {
        return pd.isShowing();
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        pd.setOnCancelListener(onCancelListener);
    }

    public void cancel() {
        pd.cancel();
    }

    public void setTitle(CharSequence title) {
        pd.setTitle(title);
    }

    /**
     * Builds with theme 0 and applies the settings to a dialog the constructor has already shown;
     * no separate show call is needed.
     */
    public static BaseProgress show(Context context, CharSequence title,
                                CharSequence message, boolean indeterminate, boolean cancelable) {
        BaseProgress bp = new BaseProgress(context);
        bp.setTitle(title);
        bp.setMessage(message);
        bp.setIndeterminate(indeterminate);
        bp.setCancelable(cancelable);
        return bp;
    }

    public void setCanceledOnTouchOutside(boolean b) {
        pd.setCanceledOnTouchOutside(b);
    }

    public void setProgress(int msgWhat) {
        pd.setProgress(msgWhat);
    }

    public void setMax(int max) {
        pd.setMax(max);
    }

}
