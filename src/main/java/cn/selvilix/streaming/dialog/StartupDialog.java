/*
 * Builds a themed modal dialog with one button, from a layout and style that ResourceUtils looks
 * up by name at runtime. Callers set the message and the button on the nested Builder and then
 * call create. create inflates the layout and fills only the views whose values were set. It wires
 * the button to dismiss the dialog before it notifies the caller's listener.
 */
package cn.selvilix.streaming.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.selvilix.streaming.util.ResourceUtils;

public class StartupDialog extends Dialog {

    public StartupDialog(Context context, int theme) {
        super(context, theme);
    }

    public StartupDialog(Context context) {
        super(context);
    }

    /**
     * Holds values until create runs. Each setter returns the builder so calls can be chained, and
     * a later call to the same setter replaces the earlier value.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String btnText;
        private DialogInterface.OnClickListener onClickBtnListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setButton(String btnText, DialogInterface.OnClickListener onClickBtnListener) {
            this.btnText = btnText;
            this.onClickBtnListener = onClickBtnListener;
            return this;
        }

        public StartupDialog create() {
            // Every call to create builds a fresh dialog and a freshly inflated view, so one
            // builder can produce several independent dialogs.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final StartupDialog dialog = new StartupDialog(context, ResourceUtils.getStyleId(context, "DianyunDialog"));
            // The layout is inflated with a null parent, so its size comes from the WRAP_CONTENT
            // params passed to addContentView below.
            View layout = inflater.inflate(ResourceUtils.getLayoutId(context, "dianyun_dialog_startup"), null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A null message leaves the text the layout defines, and a view missing from the
            // layout is skipped without failing.
            if (message != null) {
                TextView tvTips = (TextView) layout.findViewById(ResourceUtils.getId(context, "dianyun_tv_tips"));
                if (tvTips != null) {
                    tvTips.setText(message);
                }
            }
            // If no button text was set, the button keeps its layout text and gets no click
            // handler, so the listener is never called.
            if (btnText != null) {
                Button btnOK = (Button) layout.findViewById(ResourceUtils.getId(context, "dianyun_btn_ok"));
                if (btnOK != null) {
                    btnOK.setText(btnText);
                    btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before the listener runs, and the listener
                            // always receives 0 as its which argument.
                            dialog.dismiss();
                            if (onClickBtnListener != null) {
                                onClickBtnListener.onClick(dialog, 0);
                            }
                        }
                    });
                }
            }
            return dialog;
        }
    }
}
