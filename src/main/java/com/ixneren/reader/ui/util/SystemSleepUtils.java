package com.ixneren.reader.ui.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Keeps the screen on while the reading screen is in front (setSystemSleepTime) and gives the
 * system its own screen timeout back when it leaves (restoreSleepTime).
 */
public class SystemSleepUtils {

	public static void setSystemSleepTime(Activity activity) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	public static void restoreSleepTime(Activity activity) {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
