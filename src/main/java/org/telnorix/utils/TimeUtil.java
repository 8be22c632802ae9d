/*
 * Turns a past epoch time in seconds into a Chinese relative label: just now, or whole minutes,
 * hours or days ago.
 */
package org.telnorix.utils;

public class TimeUtil {
	public static final String getTimeString(long timeSec){
		long dis = System.currentTimeMillis()/1000 - timeSec;
		if (dis < 60){
			return "刚刚";
		}
		dis /= 60;
		if (dis < 60){
			return dis + "分钟前";
		}
		dis /= 60;
		if (dis < 24){
			return dis + "小时前";
		}
		dis /= 24;
		return dis + "天前";
	}
}
