/*
 * Logs to Android's Log under a fixed tag, prefixing messages with the simple class name of the
 * object passed in. Each public method returns at once unless isDebug is true.
 */
package com.ixneren.readerapi.util;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "READER";

	private static boolean isDebug = false;

	public static void e(Object c, String msg) {
		if (!isDebug) {
			return;
		}
		String cName = getClassName(c);
	}

	public static void i(Object c, String msg) {
		if (!isDebug) {
			return;
		}
		String cName = getClassName(c);
		Log.i(TAG, cName + " " + msg);
	}

	public static void d(Object c, String msg) {
		if (!isDebug) {
			return;
		}
		String cName = getClassName(c);
		Log.d(TAG, cName + " " + msg);
	}

	/**
	 * Keeps the part after the last dot of the runtime class name, so a nested class keeps its $
	 * suffix, e.g. "Outer$Inner". A null argument throws.
	 */
	private static String getClassName(Object c) {
		Class<? extends Object> cl = c.getClass();
		String[] tmp = cl.getName().split("\\.");
		String cName = tmp[tmp.length - 1];
		return cName;
	}

	public static void t(String tag, String msg) {
		if (!isDebug) {
			return;
		}
		Log.d(tag, msg);
	}
}
