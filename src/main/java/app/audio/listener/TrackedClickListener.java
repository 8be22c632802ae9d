/*
 * Click listener that carries a fixed position. Each click forwards that position and the clicked
 * view to the Callback2, then reports the click to the analytics auto-track helper. Both fields
 * are set once in the constructor.
 */
package app.audio.listener;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 可以记录position的点击监听器
 */
public final class TrackedClickListener implements View.OnClickListener {
	public final Callback2 callback;
	public final int		  position;

	public interface Callback2 {
		void onPositionClick(int position, View view);
	}

	public TrackedClickListener(Callback2 strategy, int position) {
		this.callback = strategy;
		this.position = position;
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		callback.onPositionClick(position, v);
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
