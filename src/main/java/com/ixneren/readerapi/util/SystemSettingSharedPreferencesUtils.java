/*
 * Wraps one private SharedPreferences file with typed read and write helpers and a set of shared
 * key names. Each instance opens the file in its constructor and keeps a single Editor. Every save
 * method puts its value and commits synchronously on the calling thread. Reads go straight to
 * SharedPreferences with a default chosen per method. Listeners added through register hear
 * changes made by any instance, because all instances share the same file.
 */
package com.ixneren.readerapi.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SystemSettingSharedPreferencesUtils {
	private static final String appPrefs = "17kAppPrefs";
	private static final int MODE = android.content.Context.MODE_PRIVATE;
	public static final String isFirstRunKey = "firstRun";
	public static final String userTokenId = "userTokenId";
	public static final String pushSettingKey="pushSettingKey";
	public static final String selectedKey="selected";
	public static final String LOGINUSERNAME="loginusername";
	public static final String PUSH_USERNAME = "pushusername";
	public static final String BACK_TIME = "backtime";
	public static final String lastUpdateShelfDateKey = "lastUpdateShelfDateKey";
	public static final String needAddToShelfBookIdsKey = "needAddToShelfBookIdsKey";
	public static final String WRITE_SITE = "createbookwritesite";
	public static final String downloadBookCoverKey = "isCheckedCover";
	public static final String lastReadBookName = "LastReadBookNameKey";
	// 本地内容书籍最后一次阅读书籍
	public static final String localLastReadBookName = "localLastReadBookNameKey";
	// 书架内容书籍最后一次阅读书籍
	public static final String shelfLastReadBookName = "shelfLastReadBookNameKey";

	public static final String isStartFromShelfActivityKey = "startActivityKey";
	
	public static final String needBindMobileCode = "needBindMobileCode";
	
	public static final String shouldReDownloadChapters = "shouldReDownloadChapters";
	
	public static final String downLoadStatus = "downloadStatusFlag";
	
	public static final String downloadingStatus = "downloadingFlag";
	
	public static final String syncBookShelf = "syncBookShelf";
	
	public static final String firstOpenBook = "FirstOpenBookKey";
	
// 中国移动参数	
	public static final String chinaMobileDesc = "chinamobiledesc";

	public static String BOOKSTORE_JSON_VERSION_CODE = "bookstorejsonversioncode";
	
	/**
	 * Holds the last readStr result for this instance.
	 */
	private String getStr;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	public SystemSettingSharedPreferencesUtils(Context ctx) {
		// Every instance uses the same file name and mode, so all instances and
		// getSharedPreferences callers see the same stored values.
		sp = ctx.getSharedPreferences(appPrefs, MODE);
		editor = sp.edit();
	}

	public SharedPreferences getSharedPreferences() {
		return sp;
	}

	/**
	 * Unlike the other savers, this returns commit's success flag. A null Boolean throws on
	 * unboxing.
	 */
	public boolean saveBool(String key, Boolean b) {
		editor.putBoolean(key, b);
		return editor.commit();
	}

	public boolean readBool(String key, boolean bool) {
		return sp.getBoolean(key, bool);
	}

	/**
	 * 读取开关运行时候的状态
	 * 
	 * @param key
	 *            键值
	 * @return
	 */
	public boolean readBool(String key) {
		return sp.getBoolean(key, false);
	}

	/**
	 * Defaults to true, so covers load until the key is explicitly stored as false.
	 */
	public boolean isLoadPicCover(String key) {
		return sp.getBoolean(key, true);
	}

	/**
	 * 保存字符数据
	 * 
	 * @param key
	 *            键值
	 * @param value
	 *            值
	 */
	public void saveStr(String key, String value) {
		// A null key, null value or empty key is ignored without any signal to the caller; an
		// empty value is still stored.
		if (key == null || value == null || "".equals(key)) {
			return;
		}
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 读取字符数据
	 * 
	 * @param key
	 *            键值
	 * @return
	 */
	public String readStr(String key) {
		// Falls back to an empty string when the key is missing, and also when the stored value is
		// not a String, which makes getString throw.
		try {
			getStr = sp.getString(key, "");
			
		} catch (Exception e) {
			getStr = "";
		}
		return getStr;
	}

	public void register(SharedPreferences.OnSharedPreferenceChangeListener listener) {
		sp.registerOnSharedPreferenceChangeListener(listener);
	}

	public void putInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public int getInt(String key) {
		// A missing key reads as 0, which cannot be told apart from a stored 0.
		return sp.getInt(key, 0);
	}

	public void putFloat(String key, float value) {
		editor.putFloat(key, value);
		editor.commit();
	}

	public float getFloat(String key) {
		return sp.getFloat(key, 0.0f);
	}

	public long readLong(String key, long defValue) {
		return sp.getLong(key, defValue);
	}

	/**
	 * 保存long数据
	 * 
	 * @param key
	 * @param value
	 */
	public void saveLong(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}
	public void saveBooleanInBatch(HashMap<String,Boolean> kv)
	{
		// A null map returns early. Null values are stored as false, and all entries go through
		// the one editor with a single commit at the end.
		if(kv==null|| kv.size()<0){
			return;
		}
		boolean v;
		for(String k:kv.keySet()){
			v=kv.get(k)==null?false:kv.get(k);
			editor.putBoolean(k, v);
		}
		editor.commit();
		
	}
}
