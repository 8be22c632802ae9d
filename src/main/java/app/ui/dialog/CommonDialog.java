/*
 * Builds a dialog anchored to the bottom of the screen with an optional title, a body and up to
 * two buttons. The body holds either a text message or a view supplied by the caller.
 * CommonDialogBuilder collects settings through chained setters. create() inflates the
 * common_dialog layout, applies those settings, stretches the window across the display's bottom
 * edge, and returns the dialog without showing it. The builder's context must be an Activity,
 * because the bottom layout step casts it, and the button callbacks do not dismiss the dialog
 * themselves.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);

    }

    /**
     * @describe 弹框工具类
     */
    public static class CommonDialogBuilder {
        public Context context;
        public String title;
        public CharSequence message;
        public String positiveText;
        public String negativeText;
        public OnClickListener positiveListener;
        public OnClickListener negativeListener;
        public View contentView;
        /**
         * True by default, so the title and its divider show unless setShowTitle(false) is called
         * before create().
         */
        public boolean showTitle = true;
        /**
         * create() fills this with the inflated title view, so callers can change the title
         * afterwards. After several create() calls it points at the latest dialog's view.
         */
        public TextView titleView;

        public CommonDialogBuilder(Context context) {
            this.context = context;
        }

        public CommonDialogBuilder setCustomView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public CommonDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CommonDialogBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * The message is kept as a CharSequence, so setMessage(int) stores styled resource text
         * without a String cast, unlike the title and button setters.
         */
        public CommonDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public CommonDialogBuilder setMessage(int message) {
            this.message = context.getText(message);
            return this;
        }

        public CommonDialogBuilder setPositiveButton(String positiveText,
                                                     OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public CommonDialogBuilder setPositiveButton(int positiveText,
                                                     OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveText);
            this.positiveListener = listener;
            return this;
        }

        public CommonDialogBuilder setNegativeButton(String negativeText,
                                                     OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public CommonDialogBuilder setNegativeButton(int negativeText,
                                                     OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeText);
            this.negativeListener = listener;
            return this;
        }

        public CommonDialogBuilder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        /**
         * 设置样式到窗口底部
         */
        private void applyBottomLayout(Dialog dialog) {
            Window win = dialog.getWindow();
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();

            win.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = win.getAttributes();
            params.y = 0;
            params.width = display.getWidth();
            win.setAttributes(params);
        }

        public CommonDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CommonDialog dialog = new CommonDialog(context, R.style.ActionSheetDialogStyle);
            View layout = inflater.inflate(R.layout.common_dialog, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            titleView = layout.findViewById(R.id.dialog_title);
            // Only the flag decides visibility here. With showTitle true and no title set, the
            // title view shows empty text.
            if (showTitle) {
                titleView.setText(title);
                layout.findViewById(R.id.dialog_title_divider).setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
                layout.findViewById(R.id.dialog_title_divider).setVisibility(View.GONE);
            }
            // A button with no text is hidden. A button with text but no listener stays visible
            // but does nothing when tapped.
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.btn_confirm)).setText(positiveText);
                if (positiveListener != null) {
                    layout.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
                        // The callback gets this dialog and BUTTON_POSITIVE. After it returns, the
                        // click is reported to the analytics auto-track helper. The listener is
                        // read from the builder when the click happens.
                        positiveListener.onClick(dialog, BUTTON_POSITIVE);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
            } else {
                layout.findViewById(R.id.btn_confirm)
                        .setVisibility(View.GONE);
            }
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.btn_cancel))
                        .setText(negativeText);
                if (negativeListener != null) {
                    layout.findViewById(R.id.btn_cancel)
                            .setOnClickListener(v -> {
                                negativeListener.onClick(dialog, BUTTON_NEGATIVE);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            });
                }
            } else {
                layout.findViewById(R.id.btn_cancel)
                        .setVisibility(View.GONE);
            }

            // The message takes priority: if both a message and a custom view are set, the view is
            // never added. A custom view replaces every child of dialog_body. If neither is set,
            // the body keeps what the layout defines.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.dialog_message)).setText(message);
            } else if (contentView != null) {
                ((FrameLayout) layout.findViewById(R.id.dialog_body)).removeAllViews();
                ((FrameLayout) layout.findViewById(R.id.dialog_body)).addView(contentView);
            }
            // The bottom placement is applied before setContentView sets the inflated layout as
            // the dialog's content.
            applyBottomLayout(dialog);
            dialog.setContentView(layout);
            return dialog;
        }
    }

}
