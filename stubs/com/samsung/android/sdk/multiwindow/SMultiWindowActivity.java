// Stand-in for com.samsung.android.sdk.multiwindow.SMultiWindowActivity (Samsung multi-window SDK,
// not served): with no multi-window support the window state never changes, so the listener is
// only kept.
package com.samsung.android.sdk.multiwindow;

import android.app.Activity;
import android.graphics.Rect;

public class SMultiWindowActivity {
    private StateChangeListener mListener;

    public SMultiWindowActivity(Activity activity) {
    }

    public void setStateChangeListener(StateChangeListener listener) {
        mListener = listener;
    }

    public interface StateChangeListener {
        void onModeChanged(boolean isMultiWindow);

        void onZoneChanged(int zoneInfo);

        void onSizeChanged(Rect rect);
    }
}
