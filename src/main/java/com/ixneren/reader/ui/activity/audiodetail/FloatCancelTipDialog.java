/*
 * Shows a tip dialog that back and outside touches cannot dismiss; tapping its OK button stores a
 * preference flag, dismisses the dialog and passes the click to the analytics tracker.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import android.app.Activity;
import android.app.Dialog;

import app.util2.PreferenceStore;

import com.ixneren.reader.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class FloatCancelTipDialog {

    public static boolean show(Activity activity) {

        final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_float_cancel_tip);
        dialog.findViewById(R.id.tv_tips_float_ok).setOnClickListener(view -> {
            // remember that the user closed the small player
            PreferenceStore.getInstance().putBoolean("shared_user_close_smallplayer", true);
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        dialog.show();
        // Dialog.show does not wait for the user, so this returns true before OK is tapped.
        return true;
    }


}
