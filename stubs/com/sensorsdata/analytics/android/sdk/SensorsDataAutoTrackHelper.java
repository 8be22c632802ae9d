// Stand-in for com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper (the older package
// of Sensors Data's auto-track helper, which the served 0.1.4 modules do not hold): hands each call
// on to the served com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void trackTabHost(String tabName) {
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackTabHost(tabName);
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
