/*
 * Keeps a timestamp in shared preferences that never moves backwards, so setting the device clock
 * back does not move the app's idea of "now" back. init stores the current time when it is later
 * than the saved value. getSystemTime returns the later of the two and advances the stored value
 * in the same way.
 */
package com.ixneren.readerapi.util;

import android.content.Context;

public final class ExpiredDateUtil {
	
	/**
	 * 记录当前系统时间，若晚于已存储的时间则更新本地SharedPreferences中的记录
	 */
	public static void init(Context activity) {
		SystemSettingSharedPreferencesUtils sp = new SystemSettingSharedPreferencesUtils(activity);
		long saveTime = sp.readLong("ExpiredDateUtil_save_time", -1l);
		
		if (saveTime < System.currentTimeMillis()) {
			sp.saveLong("ExpiredDateUtil_save_time", System.currentTimeMillis());
		}
	}

	/**
	 * 
	 * @param activity
	 * @return long
	 * 获取系统时间与记录时间比较之后，较晚的那个 ，返回较晚的那个时间
	 */
	public static long getSystemTime(Context activity) {
		long curTime = System.currentTimeMillis();
		SystemSettingSharedPreferencesUtils sp = new SystemSettingSharedPreferencesUtils(activity);
		long saveTime = sp.readLong("ExpiredDateUtil_save_time", -1);
		
		if (saveTime > curTime) {
			return saveTime;
		} else {
			sp.saveLong("ExpiredDateUtil_save_time", curTime);
			return curTime;
		}
	}
}
