/*
 * Chooses a detector by SDK level: below Eclair the single-pointer one, below Froyo the
 * multi-pointer one, otherwise FroyoGestureDetector. The listener is attached before returning, so
 * callers get a ready detector.
 */
package ui.gesture;

import android.content.Context;
import android.os.Build;

/**
 * Creates a gesture detector suitable for the current Android SDK
 *
 */
public final class GestureDetectorFactory {

	public static GestureDetector2 create(Context context, OnGestureListener listener) {
		final GestureDetector2 gestureDetector;
		final int sdkVersion = Build.VERSION.SDK_INT;
		
		if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
			gestureDetector = new CupcakeGestureDetector(context);
		} else if (sdkVersion < Build.VERSION_CODES.FROYO) {
			gestureDetector = new MultiPointerGestureDetector(context);
		} else {
			gestureDetector = new FroyoGestureDetector(context);
		} 
		
		gestureDetector.setListener(listener);
		return gestureDetector;
	}
}
