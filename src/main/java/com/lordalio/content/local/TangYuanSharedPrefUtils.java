/*
 * Wraps one private SharedPreferences file of reader settings behind a lazily built singleton that
 * takes its context from ReaderApplication. Integer settings go through getInt and the private
 * putInt, while the font name and the brightness switch use the store directly. Every write calls
 * apply, so the new value is visible to reads at once and reaches disk in the background.
 */
package com.lordalio.content.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixneren.reader.ReaderApplication;

/**
 * The reader's settings (font, page turning, orientation, scene colours, brightness), kept in
 * SharedPreferences. Each getter takes the value to use while nothing is stored.
 */
public class TangYuanSharedPrefUtils {
	/**
	 * Changing the file name or any key below leaves earlier saved values unreachable, so every
	 * getter falls back to its default.
	 */
	private static final String PREFS_NAME = "reader_settings";
	private static final String KEY_FONT_TYPE = "font_type";
	private static final String KEY_PAGE_ORIENTATION = "page_orientation";
	private static final String KEY_PAGER_ANIM = "pager_anim";
	private static final String KEY_SCENE_MODE = "scene_mode";
	private static final String KEY_READ_MODE = "read_mode";
	private static final String KEY_SINGLE_TOUCH = "single_touch_mode";
	private static final String KEY_BRIGHTNESS = "brightness";
	private static final String KEY_APP_ALONE_BRIGHTNESS = "app_alone_brightness";
	private static final String KEY_LINE_GAP = "page_line_gap";
	private static final String KEY_FONT_SIZE = "font_size";

	private static TangYuanSharedPrefUtils sInstance;
	private final SharedPreferences mPrefs;

	private TangYuanSharedPrefUtils(Context context) {
		mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized so concurrent first calls build only one instance; ReaderApplication must
	 * already be created before the first call.
	 */
	public static synchronized TangYuanSharedPrefUtils getInstance() {
		if (sInstance == null) {
			sInstance = new TangYuanSharedPrefUtils(ReaderApplication.getInstance());
		}
		return sInstance;
	}

	public boolean getBoolean(String key, boolean defValue) {
		return mPrefs.getBoolean(key, defValue);
	}

	/**
	 * Public, so callers can read any key of this file, including ones not named here; a value
	 * stored under the key with another type makes SharedPreferences throw ClassCastException.
	 */
	public int getInt(String key, int defValue) {
		return mPrefs.getInt(key, defValue);
	}

	private void putInt(String key, int value) {
		// apply updates the in-memory values at once and writes to disk later, without reporting
		// whether the write succeeded.
		mPrefs.edit().putInt(key, value).apply();
	}

	/**
	 * The font file name, "" for the system font.
	 */
	public String getFontType() {
		return mPrefs.getString(KEY_FONT_TYPE, "");
	}

	public void setFontType(String fontType) {
		mPrefs.edit().putString(KEY_FONT_TYPE, fontType).apply();
	}

	/**
	 * 1 for vertical scrolling, 2 for turning pages.
	 */
	public int getReaderPageOrientation(int defValue) {
		return getInt(KEY_PAGE_ORIENTATION, defValue);
	}

	public void saveReaderPageOrientation(int orientation) {
		putInt(KEY_PAGE_ORIENTATION, orientation);
	}

	public int getReaderPagerAnim(int defValue) {
		return getInt(KEY_PAGER_ANIM, defValue);
	}

	public void saveReaderPagerAnim(int anim) {
		putInt(KEY_PAGER_ANIM, anim);
	}

	public int getSceneMode(int defValue) {
		return getInt(KEY_SCENE_MODE, defValue);
	}

	public void putSceneMode(int sceneMode) {
		putInt(KEY_SCENE_MODE, sceneMode);
	}

	public boolean isReadModeOn() {
		return getBoolean(KEY_READ_MODE, false);
	}

	public boolean isSingleTouchMode() {
		return getBoolean(KEY_SINGLE_TOUCH, false);
	}

	public int getBrightness(int defValue) {
		return getInt(KEY_BRIGHTNESS, defValue);
	}

	public void putBrightness(int brightness) {
		putInt(KEY_BRIGHTNESS, brightness);
	}

	/**
	 * True when the reader keeps its own brightness instead of following the system.
	 */
	public boolean isAppAloneBrightness() {
		return getBoolean(KEY_APP_ALONE_BRIGHTNESS, false);
	}

	public void setAppAloneBrightness(boolean appAlone) {
		mPrefs.edit().putBoolean(KEY_APP_ALONE_BRIGHTNESS, appAlone).apply();
	}

	public int getPageLineGap(int defValue) {
		return getInt(KEY_LINE_GAP, defValue);
	}

	public void putPageLineGap(int lineGap) {
		putInt(KEY_LINE_GAP, lineGap);
	}

	public int getFontSize(int defValue) {
		return getInt(KEY_FONT_SIZE, defValue);
	}

	public void setFontSize(int fontSize) {
		putInt(KEY_FONT_SIZE, fontSize);
	}
}
