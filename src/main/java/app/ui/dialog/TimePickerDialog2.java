/*
 * Builds a dialog anchored to the bottom of the screen with two numeric wheels. The wheels pick
 * either a start and end hour or a year and a month. TimePickerDialogBuilder collects the button
 * texts, the listeners, the mode and the initial wheel indexes. create() fills the wheels
 * according to the mode, preselects the indexes, wires the buttons and stretches the window across
 * the display's bottom edge. Confirming passes the two wheels' current item indexes to
 * OnTimeSelectedListener, and neither callback dismisses the dialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DateUtils2;
import app.wheel.NumericWheelAdapter;

import com.ixneren.reader.R;
import com.ixneren.reader.view.wheel.WheelView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class TimePickerDialog2 extends Dialog {

    /**
     * The lowest year on the first wheel in date mode; that wheel runs from this year to the
     * current year.
     */
    public final static int START_YEAR=2017;

    /**
     * Values for setMode. Any mode other than MODE_DATE gets the two hour wheels.
     */
    public final static int MODE_TIME=0;
    public final static int MODE_DATE=1;

    public TimePickerDialog2(Context context) {
        super(context);
    }

    public TimePickerDialog2(Context context, int theme) {
        super(context, theme);

    }

    public static class TimePickerDialogBuilder {
        public Context mContext;
        public String mPositiveText;
        public String mNegativeText;
        public OnTimeSelectedListener mTimeSelectedListener;
        public DialogInterface.OnClickListener mNegativeListener;
        /**
         * Starts as MODE_TIME (0).
         */
        public int mode = 0;
        /**
         * create() sets these to the latest dialog's wheels, and the confirm lambda reads these
         * fields again when it is clicked.
         */
        public WheelView mBeginWheel;
        public WheelView mEndWheel;

        /**
         * Initial item indexes that create() applies through setCurrentItem. Set them with
         * setSelectedIndex before calling create().
         */
        public int mSelectedStartIndex;
        public int mSelectedEndIndex;

        public TimePickerDialogBuilder(Context context) {
            this.mContext = context;
        }

        private void applyBottomLayout(Dialog dialog) {
            Window win = dialog.getWindow();
            // The Activity cast throws ClassCastException for any other Context. The window gets
            // bottom gravity, y offset 0 and the full default display width in pixels.
            Display display = (((Activity) mContext).getWindowManager()).getDefaultDisplay();

            win.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = win.getAttributes();
            params.y = 0;
            params.width = display.getWidth();
            win.setAttributes(params);
        }

        public TimePickerDialog2 create() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final TimePickerDialog2 dialog = new TimePickerDialog2(mContext, R.style.ActionSheetDialogStyle);
            View layout = inflater.inflate(R.layout.dialog_time_picker, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mBeginWheel = layout.findViewById(R.id.wv_push_begin_hour);
            mEndWheel = layout.findViewById(R.id.wv_push_end_hour);
            // In date mode, the first wheel spans START_YEAR to DateUtils2.getCurrentYear() with a
            // plain "%d" label, and the second spans 1 to 12. Otherwise both wheels span 0 to 23
            // and are formatted with the R.string.time pattern.
            if (mode == MODE_DATE) {
                mBeginWheel.setAdapter(new NumericWheelAdapter(START_YEAR, DateUtils2.getCurrentYear(), "%d"));
                mEndWheel.setAdapter(new NumericWheelAdapter(1, 12, "%d"));
            } else {
                mBeginWheel.setAdapter(new NumericWheelAdapter(0, 23, mContext.getResources().getString(R.string.time)));
                mEndWheel.setAdapter(new NumericWheelAdapter(0, 23, mContext.getResources().getString(R.string.time)));
            }
            mBeginWheel.setCurrentItem(mSelectedStartIndex);
            mEndWheel.setCurrentItem(mSelectedEndIndex);

            if (mPositiveText != null) {
                ((TextView) layout.findViewById(R.id.btn_confirm)).setText(mPositiveText);
                if (mTimeSelectedListener != null) {
                    layout.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
                        // Passes getCurrentItem() of both wheels, which are item indexes rather
                        // than the numbers shown. The dialog stays open unless the listener
                        // dismisses it, and the click is then reported to the auto-track helper.
                        mTimeSelectedListener.onTimeSelected(dialog, mBeginWheel.getCurrentItem(), mEndWheel.getCurrentItem());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
            } else {
                layout.findViewById(R.id.btn_confirm)
                        .setVisibility(View.GONE);
            }
            // Both buttons follow the same rule: with no text the button is hidden, and with text
            // but no listener it stays visible but has no handler.
            if (mNegativeText != null) {
                ((TextView) layout.findViewById(R.id.btn_cancel))
                        .setText(mNegativeText);
                if (mNegativeListener != null) {
                    layout.findViewById(R.id.btn_cancel)
                            .setOnClickListener(v -> {
                                // The negative listener gets this dialog and BUTTON_NEGATIVE; like
                                // confirm, it is not followed by a dismiss.
                                mNegativeListener.onClick(dialog, BUTTON_NEGATIVE);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            });
                }
            } else {
                layout.findViewById(R.id.btn_cancel)
                        .setVisibility(View.GONE);
            }
            applyBottomLayout(dialog);

            dialog.setContentView(layout);
            return dialog;
        }


        public TimePickerDialogBuilder setPositiveButton(String positiveText,
                                                         OnTimeSelectedListener listener) {
            this.mPositiveText = positiveText;
            this.mTimeSelectedListener = listener;
            return this;
        }

        public TimePickerDialogBuilder setPositiveButton(int positiveText,
                                                         OnTimeSelectedListener listener) {
            this.mPositiveText = (String) mContext.getText(positiveText);
            this.mTimeSelectedListener = listener;
            return this;
        }

        public TimePickerDialogBuilder setNegativeButton(String negativeText,
                                                         DialogInterface.OnClickListener listener) {
            this.mNegativeText = negativeText;
            this.mNegativeListener = listener;
            return this;
        }

        public TimePickerDialogBuilder setNegativeButton(int negativeText,
                                                         DialogInterface.OnClickListener listener) {
            this.mNegativeText = (String) mContext.getText(negativeText);
            this.mNegativeListener = listener;
            return this;
        }

        /**
         * create() reads these indexes only once, so calling this afterwards does not move the
         * wheels of a dialog that already exists.
         */
        public TimePickerDialogBuilder setSelectedIndex(int start, int end) {
            this.mSelectedStartIndex = start;
            this.mSelectedEndIndex = end;
            return this;
        }

        /**
         * Also read only by create(). MODE_DATE switches to the year and month wheels.
         */
        public TimePickerDialogBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }
    }


    /**
     * The parameter names say hours, but in MODE_DATE the two values are the year and month wheel
     * indexes.
     */
    public interface OnTimeSelectedListener {
        public void onTimeSelected(TimePickerDialog2 dialog, int startHour, int endHour);
    }
}
