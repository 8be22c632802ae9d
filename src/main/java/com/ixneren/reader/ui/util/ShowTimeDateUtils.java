/*
 * Turns a past epoch-millisecond timestamp into a short update label: a fixed label under ten
 * minutes, then whole minutes, then whole hours, otherwise a yyyy-MM-dd date with a suffix.
 */
package com.ixneren.reader.ui.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShowTimeDateUtils {
	private static final String UPDATA_LAST = "\u521a\u521a\u66f4\u65b0";
	private static final String ONE_MINUTE_AGO = "\u5206\u949f\u524d\u66f4\u65b0";
	private static final String ONE_HOUR_AGO = "\u5c0f\u65f6\u524d\u66f4\u65b0";
	private static final long TEN_MINUTE = 10L * 60L * 1000L;
	private static final long ONE_SECOND = 60L * 1000L;
	private static final long ONE_HOUR = 60L * 60L * 1000L;
	private static final long ONE_DAY = 24L * 60L * 60L * 1000L;

	/**
	 * 将时间格式化为刚刚更新、几分钟前更新、几小时前更新，其余情况显示日期
	 * 
	 * @param date
	 *            传入的是毫秒数
	 */
	public static String format(long date) {
		StringBuffer sb = new StringBuffer();
		String resu = null;
		// Delta is now minus the given time. A negative delta (a future timestamp), or a delta of
		// exactly ten minutes, one hour or one day, matches no range test and reaches the final
		// else, which prints the date.
		long delta = new Date().getTime() - date;
		if (delta >= 0 && delta < TEN_MINUTE) {
			resu = UPDATA_LAST;
		} else if (delta > TEN_MINUTE && delta < (ONE_HOUR)) {
			// Minutes and hours are truncated: a delta of 90 minutes (5,400,000 ms) gives toHours
			// 1.
			long minute = toMinutes(delta);
			sb.append(minute > 0 ? minute : 1).append(ONE_MINUTE_AGO);
			resu = sb.toString();
		} else if (delta > (ONE_HOUR) && delta < (ONE_DAY)) {
			long hour = toHours(delta);
			sb.append(hour > 0 ? hour : 1).append(ONE_HOUR_AGO);
			resu = sb.toString();
		} else if (delta > (ONE_DAY)) {
			String pattern = "yyyy-MM-dd";
			// SimpleDateFormat uses the device's default locale and time zone.
			String time = new SimpleDateFormat(pattern).format(new Date(date));
			resu = time + "\u66f4\u65b0";
		} else {
			String pattern = "yyyy-MM-dd";
			String time = new SimpleDateFormat(pattern).format(new Date(date));
			resu = time + "\u66f4\u65b0";
		}
		return resu;
	}

	private static long toSeconds(long date) {
		return date / 1000L;
	}

	private static long toMinutes(long date) {
		return toSeconds(date) / 60L;
	}

	private static long toHours(long date) {
		return toMinutes(date) / 60L;
	}

	private static long toDays(long date) {
		return toHours(date) / 24L;
	}

	private static long toMonths(long date) {
		return toDays(date) / 30L;
	}

	private static long toYears(long date) {
		return toMonths(date) / 365L;
	}
}
