/*
 * Builds a dialog anchored to the bottom of the screen with a title and up to two buttons. Callers
 * set fields through the chained setters of ActionDialogBuilder and then call create(). create()
 * inflates the dialog_delete_book layout, copies the title and button texts into it, wires the
 * click callbacks, and stretches the window across the display's bottom edge. The builder's
 * context must be an Activity, because the bottom layout step casts it. create() does not show the
 * dialog, and neither button callback dismisses it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * All configuration lives in the builder; the constructors only pass the context and optional
 * theme on to Dialog.
 */
public class ActionDialog extends Dialog {

    public ActionDialog(Context context, int theme) {
        super(context, theme);
    }

    public ActionDialog(Context context) {
        super(context);
    }

    /**
     * The fields are public, so they can be set directly as well as through the setters. The click
     * lambdas read positiveListener and negativeListener from the builder when a click happens, so
     * replacing a listener after create() changes what an existing dialog calls.
     */
    public static class ActionDialogBuilder {
        public Context context;
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public OnClickListener positiveListener;
        public OnClickListener negativeListener;
        public View contentView;

        public ActionDialogBuilder(Context context) {


            this.context = context;

        }

        public ActionDialogBuilder setCustomView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public ActionDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Resolves the resource now, not in create(). The cast to String holds only for unstyled
         * text, because getText returns a Spanned for a resource that has markup. The same holds
         * for the other resource setters below.
         */
        public ActionDialogBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public ActionDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ActionDialogBuilder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public ActionDialogBuilder setPositiveButton(String positiveText,
                                                     OnClickListener positiveListener) {
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            return this;
        }

        public ActionDialogBuilder setPositiveButton(int positiveText,
                                                     OnClickListener positiveListener) {
            this.positiveText = (String) context.getText(positiveText);
            this.positiveListener = positiveListener;
            return this;
        }

        public ActionDialogBuilder setNegativeButton(String negativeText,
                                                     OnClickListener negativeListener) {
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
            return this;
        }

        public ActionDialogBuilder setNegativeButton(int negativeText,
                                                     OnClickListener negativeListener) {
            this.negativeText = (String) context.getText(negativeText);
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * Sets the gravity to bottom, the y offset to 0 and the width to the default display width
         * in pixels. The Activity cast throws ClassCastException for any other Context.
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

        /**
         * Each call inflates a fresh layout and a new dialog, and each button lambda captures that
         * dialog instance to pass to its listener.
         */
        public ActionDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ActionDialog dialog = new ActionDialog(context, R.style.ActionSheetDialogStyle);
            View layout = inflater.inflate(R.layout.dialog_delete_book, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            ((TextView) layout.findViewById(R.id.dialog_title)).setText(title);

            // If there is no positive text, the confirm button is hidden. If there is text but no
            // listener, the button is shown but does nothing when tapped.
            if (positiveText != null) {
                ((TextView) layout.findViewById(R.id.btn_confirm)).setText(positiveText);
                if (positiveListener != null) {
                    ((TextView) layout.findViewById(R.id.btn_confirm))
                            .setOnClickListener(v -> {
                                // The listener gets this dialog and BUTTON_POSITIVE. After it
                                // returns, the click is reported to the analytics auto-track
                                // helper.
                                positiveListener.onClick(dialog, BUTTON_POSITIVE);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            });
                }
            } else {
                layout.findViewById(R.id.btn_confirm).setVisibility(View.GONE);
            }
            // Unlike confirm, the cancel button is never hidden. Without negative text it keeps
            // the text the layout defines and gets no listener here.
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.btn_cancel))
                        .setText(negativeText);
                if (negativeListener != null) {
                    ((Button) layout.findViewById(R.id.btn_cancel))
                            .setOnClickListener(v -> {
                                negativeListener.onClick(dialog, BUTTON_NEGATIVE);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            });
                }
            }
            if (message != null) {
                // the message is not shown by this dialog
            }
            // The window placement is applied first; setContentView then sets the same inflated
            // layout as the dialog's content.
            applyBottomLayout(dialog);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
