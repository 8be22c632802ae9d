/*
 * Shows a horn-reward dialog only when the static REWARD_MONEY is at least 100000. Its get button
 * opens HornStep1Activity. It shows a voucher message once, depending on the shared screen-width
 * cache, and then sets that cache to -1.
 */
package com.ixneren.reader.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.util2.AppConstants2;
import app.util2.MessageUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.HornStep1Activity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class RewardDialog {

    public static int REWARD_MONEY;
    public static String TAG;

    /**
     * Returns false and shows nothing below the threshold. For example, 99999 is rejected and
     * 100000 shows the dialog and returns true.
     */
    public static boolean showRewardHornDialog(final Activity context) {
        if (REWARD_MONEY < 100000) {
            return false;
        }
        // Stores the activity class name so the message below is routed to that activity.
        TAG = context.getClass().getName();
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_reward_horn);
        dialog.findViewById(R.id.dialog_benefit_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.findViewById(R.id.dialog_benefit_get_tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                HornStep1Activity.startActivity(context, null);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.show();
        // The message appears only when the shared cache equals 0. Setting it to -1 right after
        // means later calls skip the message until something writes 0 again.
        if (AppConstants2.SCREEN_WIDTH_CACHE == 0) {
            MessageUtils.showMessageInActivity(TAG, "赠送代金券在30分钟内发放到账户中");
        }
        AppConstants2.SCREEN_WIDTH_CACHE = -1;
        return true;
    }
}
