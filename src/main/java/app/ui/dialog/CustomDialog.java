/*
 * Builds a confirm-style dialog with a title, two buttons, a message, a tip checkbox and a custom
 * view. Each section is hidden when its value is not supplied. CustomDialogBuilder stores settings
 * through setters. create() inflates dialog_custom into a non-cancelable CustomDialog with the
 * Dialog style and sets each section's visibility from what was stored. Button clicks run the
 * listener first and then dismiss the dialog if it is still showing. CustomDialog itself only adds
 * a relayout step when its window gains focus while the decor view has no size.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.AppHelper;

import com.ixneren.reader.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 自定义对话框
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Runs each time the window gains focus. A decor view with zero width or height gets one
     * requestLayout call, and the check runs again on the next focus gain.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        final Window window = getWindow();
        if (hasFocus && window != null) {
            View view = window.getDecorView();
            if (view.getHeight() == 0 || view.getWidth() == 0) {  // 布局因为各种原因没有填满 这里手动调一次requestLayout 这样布局会显示的正常
                view.requestLayout();
                Log.d("CustomDialog", "布局异常，重新布局");
            }
        }
    }

    /**
     * Text fields are copied into views only inside create(). The click and check-change lambdas
     * read positiveListener, negativeListener and checkBoxListener from the builder when they
     * fire, so replacing one after create() changes what an existing dialog calls.
     */
    public static class CustomDialogBuilder {
        public String title;
        public CharSequence message;
        public String positiveText;
        public String negativeText;
        public String checkBoxText;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;
        public CompoundButton.OnCheckedChangeListener checkBoxListener;
        public View contentView;
        public Context context;

        /**
         * 使用建造者模式构造对象
         */
        public CustomDialogBuilder(Context context) {


            this.context = context;
        }

        /**
         * 设置Dialog自定义View
         */
        public CustomDialogBuilder setCustomView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * 设置Dialog标题
         *
         * @param title 标题的文字
         */
        public CustomDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Keeps any Spanned value, which create() renders with link handling.
         */
        public CustomDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * 设置Dialog标题
         *
         * @param title 标题的文字字符串资源
         */
        public CustomDialogBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * 设置Dialog内容
         *
         * @param message 提示信息的文字字符串资源
         */
        public CustomDialogBuilder setMessage(int message) {
            // Unlike setMessage(CharSequence), this casts to String. The cast holds only for
            // unstyled resources, so a message set this way never takes the Spanned path in
            // create().
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * 为Dialog设置确定按钮
         *
         * @param positiveText     确定按钮的文字
         * @param positiveListener 事件的监听
         */
        public CustomDialogBuilder setPositiveButton(String positiveText,
                                                     DialogInterface.OnClickListener positiveListener) {
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            return this;
        }

        /**
         * 为Dialog设置确定按钮
         *
         * @param positiveText     确定按钮的文字字符串资源
         * @param positiveListener 事件的监听
         */
        public CustomDialogBuilder setPositiveButton(int positiveText,
                                                     DialogInterface.OnClickListener positiveListener) {
            this.positiveText = (String) context.getText(positiveText);
            this.positiveListener = positiveListener;
            return this;
        }

        /**
         * 为Dialog设置取消按钮
         *
         * @param negativeText     取消按钮的文字
         * @param negativeListener 事件的监听
         */
        public CustomDialogBuilder setNegativeButton(String negativeText,
                                                     DialogInterface.OnClickListener negativeListener) {
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * 为Dialog设置取消按钮
         *
         * @param negativeText     取消按钮的文字字符资源
         * @param negativeListener 事件的监听
         */
        public CustomDialogBuilder setNegativeButton(int negativeText,
                                                     DialogInterface.OnClickListener negativeListener) {
            this.negativeText = (String) context.getText(negativeText);
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * 为Dialog设置取checkBox
         */
        public void setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
        }

        /**
         * 为Dialog设置取checkBoxClick事件
         */
        public void setCheckBoxListener(CompoundButton.OnCheckedChangeListener checkBoxListener) {
            this.checkBoxListener = checkBoxListener;
        }

        /**
         * 创建Dialog，当从Builder中获取到所有设置的参数后，调用该方法创建Dialog对象
         *
         * @return 自定义的Dialog对象
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.Dialog);
            // The back key and taps outside the dialog do not close it. Only a button handler or
            // the caller can dismiss it.
            dialog.setCancelable(false);
            View layout = inflater.inflate(R.layout.dialog_custom, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            //设置标题
            TextView tvTitle = layout.findViewById(R.id.tv_dialog_title);
            View line = layout.findViewById(R.id.tv_line);
            final TextView btnConfirm = layout.findViewById(R.id.btn_dialog_confirm);
            final TextView btnCancel = layout.findViewById(R.id.btn_dialog_cancel);
            LinearLayout llCustomView = layout.findViewById(skin.support.R.id.content);
            View kongbai = layout.findViewById(R.id.kongbai);
            // TextUtils.isEmpty treats a null title and an empty one the same way; both hide the
            // title and the line.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            } else {
                // 如果没有设置标题的话，就隐藏标题和线条
                tvTitle.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            //设置确定按钮
            if (!TextUtils.isEmpty(positiveText)) {
                btnConfirm.setText(positiveText);
                // With text but no listener, the button is visible but has no click handler, so it
                // neither calls back nor dismisses.
                if (positiveListener != null) {
                    btnConfirm.setOnClickListener(v -> {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        // The listener may already have dismissed the dialog, so dismiss() is
                        // called only while the dialog is still showing.
                        if(dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
            } else {// 如果没有设置确定按钮，隐藏按钮和空白处
                btnConfirm.setVisibility(View.GONE);
                // The kongbai view is hidden as soon as either button is missing. It stays visible
                // only when both buttons are shown.
                kongbai.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(negativeText)) {
                btnCancel.setText(negativeText);
                if (negativeListener != null) {
                    btnCancel.setOnClickListener(v -> {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        if(dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
            } else {// 如果没有设置取消按钮，隐藏按钮和空白处
                btnCancel.setVisibility(View.GONE);
                kongbai.setVisibility(View.GONE);
            }
            //设置内容
            TextView tvContent = layout.findViewById(R.id.tv_dialog_content);
            LinearLayout llTip = layout.findViewById(R.id.ll_tip);
            CheckBox cbTip = layout.findViewById(R.id.cb_tip);
            // Only non-empty checkBoxText makes the checkbox visible and installs the change
            // handler. The handler forwards to checkBoxListener when one is set and always reports
            // the change to the auto-track helper.
            if (!TextUtils.isEmpty(checkBoxText)) {//有选择框才有小标题
                cbTip.setVisibility(View.VISIBLE);
                cbTip.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (checkBoxListener != null) {
                        checkBoxListener.onCheckedChanged(buttonView, isChecked);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                });
            }
            if (!TextUtils.isEmpty(message)) {
                tvContent.setVisibility(View.VISIBLE);
                // For Spanned text, the result of AppHelper.removeLinks is shown, and
                // LinkMovementMethod is installed so clickable spans in it respond to taps. Plain
                // text is set as is.
                if (message instanceof Spanned) {
                    tvContent.setText(AppHelper.removeLinks(message));
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    tvContent.setText(message);
                }
            } else {
                tvContent.setVisibility(View.GONE);  //屏蔽内容
                line.setVisibility(View.GONE);  //屏蔽内容下面的分割线
                // The tip row is hidden only when there is neither a message nor checkbox text.
                if (TextUtils.isEmpty(checkBoxText))
                    llTip.setVisibility(View.GONE);
            }
            // A custom view shows the divider line again, even if the title or message branch hid
            // it. It replaces any earlier children of the container and fills its width.
            if (contentView != null) {
                llCustomView.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                llCustomView.removeAllViews();
                llCustomView.addView(contentView, new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                llCustomView.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }

}
