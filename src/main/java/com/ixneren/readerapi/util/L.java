package com.ixneren.readerapi.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs how long a named step took, from startTime to endTime.
 */
public class L {
	private static final Map<String, Long> sStartTimes = new HashMap<String, Long>();

	public static void startTime(String tag) {
		sStartTimes.put(tag, System.currentTimeMillis());
	}

	public static void endTime(String tag) {
		Long start = sStartTimes.remove(tag);
		if (start != null) {
			LogUtil.d("L", tag + " took " + (System.currentTimeMillis() - start) + " ms");
		}
	}
}
