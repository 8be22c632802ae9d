/*
 * Click listener tied to one fixed position. Each click first calls the callback with that
 * position and the clicked view, then reports the view to the Sensors Data auto-track helper.
 */
package app.ui.click;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class PositionClickListener implements View.OnClickListener {

    public final int position;
    public final PositionClickCallback callback;

    public interface PositionClickCallback {
        void onPositionClick(int position, View view);
    }

    public PositionClickListener(PositionClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        callback.onPositionClick(position, view);
        // Runs after the callback, so a callback that throws skips the tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
