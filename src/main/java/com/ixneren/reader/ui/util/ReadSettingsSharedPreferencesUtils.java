/*
 * Keeps reader settings in the private "readsettings" preferences file and applies many of them to
 * the running FBReaderApp. Typed helpers read and write through one SharedPreferences and one
 * Editor, and each save commits at once. Higher-level setters store a value, push the matching
 * option into the reader's color profile, text style, scrolling preferences or key bindings, and
 * then reset or repaint the view widget. Theme lookups use three static maps keyed by the
 * READWALLPAPER_* paths, which are filled only when FBReaderApp.Instance() is non-null at
 * construction. Font size, flip animation and vertical flip live in reader options, not in the
 * preferences file.
 */
package com.ixneren.reader.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.KeyEvent;

import java.io.File;
import java.util.HashMap;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.ScrollingPreferences;
import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.core.view.ZLView;
import org.geometerplus.zlibrary.text.view.style.ZLTextBaseStyle;
import org.geometerplus.zlibrary.text.view.style.ZLTextStyleCollection;
import org.geometerplus.zlibrary.ui.android.util.ZLAndroidColorUtil;

public class ReadSettingsSharedPreferencesUtils {

	/**
	 * The one preferences file that every read in this class comes from; getSharedPreferences and
	 * register expose it to callers.
	 */
	private SharedPreferences sp;
	/**
	 * A single Editor reused by every save helper; each helper commits right after its put, so no
	 * change waits for a later call.
	 */
	private SharedPreferences.Editor editor;
	private final static String appPrefs = "readsettings";
	private final static int MODE = Context.MODE_PRIVATE;

	private static final String AUTO_READLIGHT = "auto_read_light";
	/**
	 * Key of the lamp switch read by getSwitchLamp; saveSwitchLamp writes it, and
	 * saveReadWallpaper forces it back to true.
	 */
	private static final String SCREENSTATUS = "screenstatus";

	// key 值
	public final static String READPROGRESS = "read_progress";
	public final static String READFONTSTYLE = "read_fontstyle";
	public final static String READFONTSIZE = "read_fontsize";
	public final static String READFLIPANIMATION = "read_flipanimation";

	// 字体格式
	public final static String READFONTSTYLE_XD = "xd";
	public final static String READFONTSTYLE_JC = "jc";
	public final static String READFONTSTYLE_BZ = "bz";

	// 字体大小
	public final static int FONTSIZE_SMALLER = 1;
	/**
	 * FONTSIZE_SMALLER and FONTSIZE_LARGER select the step direction in saveReadFontSize.
	 */
	public final static int FONTSIZE_LARGER = 2;

	// 翻页动画
	public final static String READFLIPANIMATION_NONE = "none";// 无
	public final static String READFLIPANIMATION_HD = "shift";// 横滚
	public final static String READFLIPANIMATION_YD = "slide";// 移动
	public final static String READFLIPANIMATION_FZ = "curl";// 仿真

	
	//特殊字体
	public final static String DQHT = "dqht.otf";
	public final static String XK = "xk.ttf";
	public final static String YH = "yh.ttf";
	public final static String KT = "kt.ttf";
	public final static String ST = "st.ttf";
	public final static String QY = "qy.ttc";


	// 自动退出时间
	public static final int SLEEPTIME_NONE = Integer.MAX_VALUE; // 默认不定时退出
	/**
	 * Key of the auto-exit delay in milliseconds; each SLEEPTIME_n below is n * 60 * 1000, so
	 * SLEEPTIME_3 is 180000.
	 */
	private static final String SLEEPTIME = "sleeptime";
	public static final int SLEEPTIME_1 = 1 * 60 * 1000;// 一分钟
	public static final int SLEEPTIME_3 = 3 * 60 * 1000;// 3 分钟
	public static final int SLEEPTIME_5 = 5 * 60 * 1000;// 5分钟
	public static final int SLEEPTIME_10 = 10 * 60 * 1000;// 10分钟

	// 屏幕方向key
	private static final String ORIENTATION = "orientation";
	// 是否自动订阅
	private static final String isAutoSubscribe = "isautosubscribe";
	// 阅读皮肤
	private static final String READWALLPAPER = "read_background";
	// 是否音量键翻页
	private static final String isKeyFlip = "iskeyflip";

	// 字体样式
	public static final String FONTFAMILY = "fontfamily";

	/**
	 * Taken once from FBReaderApp.Instance() and may be null; saveReadFontSize, saveReadWallpaper,
	 * saveSwitchLamp, saveOrientation(String) and the auto-subscribe methods use it without a null
	 * check, so they need a reader instance at construction.
	 */
	private FBReaderApp myReader;

	/**
	 * Holds the value most recently returned by readStr.
	 */
	private String getStr;
	private Context mContext;

	/**
	 * Opens the file in private mode and caches its Editor; the theme maps are static, so each
	 * construction with a reader present puts the same entries again.
	 */
	public ReadSettingsSharedPreferencesUtils(Context context) {
		sp = context.getSharedPreferences(appPrefs, MODE);
		editor = sp.edit();
		myReader = (FBReaderApp) FBReaderApp.Instance();
		mContext = context;
		if (null != myReader) {
			registWallpaper();
		}
	}

	/**
	 * Asset-relative image paths that also serve as theme names: one of them is stored under
	 * READWALLPAPER and used as the key into the three maps below.
	 */
	public static final String READWALLPAPER_CLASSIC = "wallpapers/book_page_bg1.png";
	public static final String READWALLPAPER_BLACK = "wallpapers/black.jpg";
	public static final String READWALLPAPER_DRAKGREEN = "wallpapers/book_page_bg2.png";
	public static final String READWALLPAPER_GREEN = "wallpapers/book_page_bg3.png";
	public static final String READWALLPAPER_PINK = "wallpapers/book_page_bg4.jpg";
	public static final String READWALLPAPER_RICEYELLOW = "wallpapers/book_page_bg.png";

	/**
	 * Holds, per theme, either a ZLColor for a plain background or a String image path;
	 * READWALLPAPER_CLASSIC is the entry holding a String, and the apply methods branch on this
	 * type.
	 */
	private static HashMap<String, Object> wallpapers = new HashMap<String, Object>();
	/**
	 * Body text color per theme, applied to RegularTextOption.
	 */
	private static HashMap<String, ZLColor> readTextFontColors = new HashMap<String, ZLColor>();
	/**
	 * Per-theme color returned by getCurPageReadEdgeColor; the BLACK entry is used while the lamp
	 * is off.
	 */
	private static HashMap<String, ZLColor> readTextEdgeFontColors = new HashMap<String, ZLColor>();

	private void registWallpaper() {
		wallpapers.put(READWALLPAPER_RICEYELLOW, new ZLColor(0xF1ECE1));
		wallpapers.put(READWALLPAPER_GREEN, new ZLColor(0xD1E1D5));
		wallpapers.put(READWALLPAPER_CLASSIC, "wallpapers/read_classic_bg.png");
		wallpapers.put(READWALLPAPER_DRAKGREEN, new ZLColor(0x3F5048));
		wallpapers.put(READWALLPAPER_PINK, new ZLColor(0xF2D7D7));
		wallpapers.put(READWALLPAPER_BLACK, new ZLColor(0, 0, 0));

		readTextFontColors.put(READWALLPAPER_RICEYELLOW,
				new ZLColor(0x3E3E3E));
		readTextFontColors.put(READWALLPAPER_GREEN,
				new ZLColor(0x28332B));
		readTextFontColors.put(READWALLPAPER_CLASSIC, new ZLColor(0x3D3A33));
		readTextFontColors.put(READWALLPAPER_DRAKGREEN, new ZLColor(0xCBD9D7));
		readTextFontColors.put(READWALLPAPER_PINK, new ZLColor(0x513939));
		readTextFontColors.put(READWALLPAPER_BLACK, new ZLColor(0x2E2E2E));
		
		readTextEdgeFontColors.put(READWALLPAPER_RICEYELLOW, new ZLColor(0xFFF1ECE1));
		readTextEdgeFontColors.put(READWALLPAPER_GREEN, new ZLColor(0xD1E1D5));
		readTextEdgeFontColors.put(READWALLPAPER_CLASSIC, new ZLColor(0xDCD8CF));
		readTextEdgeFontColors.put(READWALLPAPER_DRAKGREEN, new ZLColor(0x3F5048));
		readTextEdgeFontColors.put(READWALLPAPER_PINK, new ZLColor(0xF2D7D7));
		readTextEdgeFontColors.put(READWALLPAPER_BLACK, new ZLColor(0));

	}

	/**
	 * 获取内部SharedPreferences
	 * 
	 * @return sp
	 */
	public SharedPreferences getSharedPreferences() {
		return sp;
	}

	/**
	 * 保存Bool类型值value 到key 的map中
	 * 
	 * @param key
	 *            Bool value 的key
	 * @param value
	 *            要保存的bool
	 */
	public boolean saveBool(String key, Boolean value) {
		editor.putBoolean(key, value);
		// commit writes synchronously, and only this helper returns its result; the other save
		// helpers drop it.
		return editor.commit();
	}

	/**
	 * 获取key对应的bool值，如果没有则返回默认值def
	 * 
	 * @param key
	 * @param def
	 *            默认值
	 */
	public boolean readBool(String key, boolean def) {
		return sp.getBoolean(key, def);
	}

	/**
	 * 获取key对应的bool值，如果没有则返回默认值false
	 * 
	 * @param key
	 */
	public boolean readBool(String key) {
		return sp.getBoolean(key, false);
	}

	/**
	 * 保存String类型值str 到key 的map中
	 * 
	 * @param key
	 *            String value 的key
	 * @param str
	 *            要保存的String
	 */
	public void saveStr(String key, String str) {
		editor.putString(key, str);
		editor.commit();
	}

	/**
	 * 读取String，读取失败时返回空串
	 * 
	 * @param key
	 */
	public String readStr(String key) {
		// getString throws ClassCastException when the key holds another type, so a mismatched
		// value and a missing value both come back as an empty string.
		try {
			getStr = sp.getString(key, "");
		} catch (Exception e) {
			getStr = "";
		}
		return getStr;
	}

	public void register(
			SharedPreferences.OnSharedPreferenceChangeListener listener) {
		// The listener hears changes to this file, including those made by the save helpers;
		// SharedPreferences keeps listeners by weak reference, so the caller must hold its own
		// reference.
		this.sp
				.registerOnSharedPreferenceChangeListener(listener);
	}

	/**
	 * 保存int类型值value 到key 的map中
	 * 
	 * @param key
	 *            int value 的key
	 * @param value
	 *            要保存的int
	 */
	public void saveInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public int readInt(String key, int def) {
		return sp.getInt(key, def);
	}

	public void saveFloat(String key, float value) {
		editor.putFloat(key, value);
		editor.commit();
	}

	public float readFloat(String key) {
		// Returns 0 when the key is absent.
		return sp.getFloat(key, 0);
	}

	public void saveLong(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}

	public long readLong(String key, long defValue) {
		return sp.getLong(key, defValue);
	}

	/**
	 * 修改阅读页面字体大小
	 * 
	 * @param fontSize
	 *            FONTSIZE_SMALLER 或 FONTSIZE_LARGER
	 */
	public void saveReadFontSize(int fontSize) {
		ZLTextStyleCollection collection = ZLTextStyleCollection.Instance();
		ZLTextBaseStyle baseStyle = collection.getBaseStyle();

		// The current size comes from the base style option, not from the preferences file, and
		// the new size is written back only to that option.
		int fontsize = baseStyle.FontSizeOption.getValue();
		int mNewSize = 0;
		// Steps by one: 20 with FONTSIZE_SMALLER becomes 19, while a size of 16 or less is not
		// reduced and a size of 72 or more is not increased.
		if (fontSize == FONTSIZE_SMALLER) {
			if (fontsize > 16)
				mNewSize = fontsize - 1;
			else
				mNewSize = fontsize;
		}
		if (fontSize == FONTSIZE_LARGER) {
			if (fontsize < 72)
				mNewSize = fontsize + 1;
			else
				mNewSize = fontsize;
		}
		baseStyle.FontSizeOption.setValue(mNewSize);
		// Text caches are cleared before the repaint so pages are laid out again at the new size.
		myReader.clearTextCaches();
		myReader.getViewWidget().repaint();
	}

	/**
	 * 保存是否电子书阅读自动调整屏幕亮度
	 * 
	 * @param isAuto
	 */
	public void saveAutoReadLight(boolean isAuto) {
		saveBool(AUTO_READLIGHT, isAuto);
	}

	/**
	 * 是否自动调整屏幕亮度
	 */
	public boolean getAutoReadLight() {
		// Defaults to true when never saved.
		return readBool(AUTO_READLIGHT, true);
	}

	/**
	 * 保存阅读皮肤
	 * 
	 * @param wallpaperPath
	 */
	public void saveReadWallpaper(String wallpaperPath) {
		saveStr(READWALLPAPER, wallpaperPath);
		// Choosing a theme also switches the lamp back on, so getSwitchLamp reports true
		// afterwards.
		saveBool(SCREENSTATUS, true);

		Object obj = wallpapers.get(wallpaperPath);
		// A color theme clears the wallpaper option and sets the background color; an image theme
		// sets only the wallpaper path and leaves BackgroundOption unchanged.
		if (obj instanceof ZLColor) {
			myReader.getColorProfile().WallpaperOption.setValue("");
			myReader.getColorProfile().BackgroundOption.setValue((ZLColor) obj);
		} else {
			myReader.getColorProfile().WallpaperOption.setValue((String) obj);
		}
		// getReadTextColor reads the theme back from the file, so the saveStr above must come
		// first.
		myReader.getColorProfile().RegularTextOption
				.setValue(getReadTextColor());

		myReader.getViewWidget().reset();
		myReader.getViewWidget().repaint();
	}

	/**
	 * 获取阅读皮肤
	 * 
	 */
	public Object getReadWallpaper() {
		// Returns either a ZLColor or a String path, matching the two forms stored in wallpapers.
		String themeName = getReadThemeName();
		return wallpapers.get(themeName);
	}

	public ZLColor getReadTextColor() {
		return readTextFontColors.get(getReadThemeName());
	}

	public int getCurPageReadEdgeColor() {
		// With the lamp on this gives the current theme's edge color, with it off the BLACK entry;
		// ZLAndroidColorUtil.rgb converts the ZLColor to an Android color int.
		return getSwitchLamp() ? ZLAndroidColorUtil.rgb(readTextEdgeFontColors.get(getReadThemeName())) : ZLAndroidColorUtil.rgb(readTextEdgeFontColors.get(READWALLPAPER_BLACK));
	}
	
	/**
	 * 获取阅读皮肤名，未知时返回米黄色皮肤
	 */
	public String getReadThemeName() {
		String theme = readStr(READWALLPAPER);
		// Matching ignores case, and the stored string is returned as written; a missing key reads
		// as an empty string and, like any unknown value, yields READWALLPAPER_RICEYELLOW.
		if (null != theme && (theme.equalsIgnoreCase(READWALLPAPER_BLACK)
				|| theme.equalsIgnoreCase(READWALLPAPER_CLASSIC)
				|| theme.equalsIgnoreCase(READWALLPAPER_DRAKGREEN)
				|| theme.equalsIgnoreCase(READWALLPAPER_GREEN)
				|| theme.equalsIgnoreCase(READWALLPAPER_PINK) || theme.equalsIgnoreCase(READWALLPAPER_RICEYELLOW))) {
			return theme;
		} else {
			return READWALLPAPER_RICEYELLOW;
		}
	}

	/***
	 * 保存电子书阅读灯开关状态
	 * 
	 * @param flag
	 */
	public void saveSwitchLamp(boolean flag) {
		saveBool(SCREENSTATUS, flag);

		Object obj;
		ZLColor regularTextColor;
		// Turning the lamp on restores the saved theme's background and text color. Turning it off
		// applies the BLACK entries without touching READWALLPAPER, so switching back on returns
		// to the previous theme.
		if (flag) {
			obj = getReadWallpaper();
			regularTextColor = getReadTextColor();
		} else {
			obj = wallpapers.get(READWALLPAPER_BLACK);
			regularTextColor = readTextFontColors.get(READWALLPAPER_BLACK);
		}
		if (obj instanceof ZLColor) {
			myReader.getColorProfile().WallpaperOption.setValue("");
			myReader.getColorProfile().BackgroundOption.setValue((ZLColor) obj);
		} else {
			myReader.getColorProfile().WallpaperOption.setValue((String) obj);
		}
		myReader.getColorProfile().RegularTextOption
				.setValue(regularTextColor);

		myReader.getViewWidget().reset();
		myReader.getViewWidget().repaint();

	}

	/**
	 * 获取电子书阅读灯开关状态
	 */
	public boolean getSwitchLamp() {
		// Defaults to true when the key was never written.
		return readBool(SCREENSTATUS, true);
	}

	/**
	 * 保存阅读进度
	 * 
	 * @param chapterid
	 */
	public void saveReadProgress(int chapterid) {
		saveInt(READPROGRESS, chapterid);
	}

	/**
	 * 获取阅读进度
	 */
	public int getReadProgress() {
		// Defaults to 0 when no progress was saved.
		return readInt(READPROGRESS, 0);
	}

	/**
	 * 保存android 竖屏横屏模式
	 */
	public void saveOrientation() {
		// Toggles the orientation: a stored landscape value switches to portrait, and anything
		// else, including an unset value, switches to landscape. The stored value changes even
		// when no reader exists.
		if (getOrientation().equals(
				"screenOrientationLandscape")) {
			if (myReader != null) {
				myReader
						.doAction(
								"screenOrientationPortrait",
								"");
			}

			saveStr(ORIENTATION,
					"screenOrientationPortrait");
		} else {
			if (myReader != null) {
				myReader
						.doAction(
								"screenOrientationLandscape",
								"");
			}
			saveStr(ORIENTATION,
					"screenOrientationLandscape");
		}
	}

	/**
	 * 保存屏幕锁定方向
	 * 
	 * @param orientation
	 */
	public void saveOrientation(String orientation) {
		// The same string is stored and passed to doAction as the action id.
		saveStr(ORIENTATION, orientation);
		myReader.doAction(orientation, "");
	}

	/**
	 * 获取保存的android 屏幕方向
	 */
	public String getOrientation() {
		return readStr(ORIENTATION);
	}

	/***
	 * 保存翻页动画
	 * 
	 * @param flipAnimation
	 */
	public void saveFlipAnimation(ZLView.Animation flipAnimation) {
		// Stored in ScrollingPreferences rather than in this file; the view is refreshed only when
		// a reader exists.
		ScrollingPreferences.Instance().AnimationOption.setValue(flipAnimation);
		if (myReader != null) {
			myReader.getViewWidget().reset();
			myReader.getViewWidget().repaint();
		}
	}

	/**
	 * 获取翻页动画
	 */
	public ZLView.Animation getFlipAnimation() {
		return ScrollingPreferences.Instance().AnimationOption.getValue();
	}

	/**
	 * 保存竖直翻页
	 * @param isVerticalFlip
	 */
	public void saveIsVerticalFlip(boolean isVerticalFlip) {
		// The flag goes into HorizontalOption as given, and getIsVerticalFlip reads that same
		// option back.
		ScrollingPreferences.Instance().HorizontalOption.setValue(isVerticalFlip);
		if (myReader != null) {
			myReader.getViewWidget().reset();
			myReader.getViewWidget().repaint();
		}
	}
	
	/**
	 * 获取是否竖直翻页
	 */
	public boolean getIsVerticalFlip() {
		return ScrollingPreferences.Instance().HorizontalOption.getValue();
	}
	
	/**
	 * 保存是否音量键翻页
	 * 
	 * @param isKeyFlip
	 */
	public void saveIsKeyFlip(boolean isKeyFlip) {
		if (null != myReader) {
			// When on, volume-down is bound to scrolling forward and volume-up to scrolling
			// backward; when off, both keys are bound to "none". Bindings change only when a
			// reader is present, but the flag is saved either way.
			if (isKeyFlip) {
				myReader.keyBindings().bindKey(KeyEvent.KEYCODE_VOLUME_DOWN,
						false, "volumeKeyScrollForward");
				myReader.keyBindings().bindKey(KeyEvent.KEYCODE_VOLUME_UP,
						false, "volumeKeyScrollBackward");
			} else {
				myReader.keyBindings().bindKey(KeyEvent.KEYCODE_VOLUME_UP,
						false, "none");
				myReader.keyBindings().bindKey(KeyEvent.KEYCODE_VOLUME_DOWN,
						false, "none");
			}
		}
		saveBool(ReadSettingsSharedPreferencesUtils.isKeyFlip, isKeyFlip);
	}

	/***
	 * 获取是否音量键翻页
	 */
	public boolean getIsKeyFlip() {
		// Reads the saved flag, true if unset; it does not inspect the live key bindings.
		return readBool(ReadSettingsSharedPreferencesUtils.isKeyFlip, true);
	}

	public void saveIsAutoSubscribe(boolean isAutoSubscribe, String bookId) {
		myReader.IsAutoPayVIPChapter.setValue(true);
	}

	
	/**
	 * 获取是否自动订阅书籍
	 */
	public boolean getIsAutoSubscribe() {
		// Read from the reader's own option, not from the preferences file.
		return myReader.IsAutoPayVIPChapter.getValue();
	}

	/**
	 * 保存自动关闭时间
	 * 
	 * @param sleeptime
	 */
	public void saveSleepTime(int sleeptime) {
		saveInt(SLEEPTIME, sleeptime);
	}

	/***
	 * 获取自动关闭时间, 获取到的时间为毫秒
	 */
	public int getSleepTime() {
		// A missing key yields SLEEPTIME_NONE, and any stored value under one minute, such as 0 or
		// 30000, also becomes SLEEPTIME_NONE; 180000 comes back unchanged.
		int sleptTime = readInt(SLEEPTIME, SLEEPTIME_NONE);
		if (sleptTime < SLEEPTIME_1) {
			sleptTime = SLEEPTIME_NONE;
		}
		return sleptTime;
	}

	/**
	 * 保存字体路径
	 * 
	 */
	public void saveFontFamily(String path) {
		saveStr(FONTFAMILY, path);
	}
	/**
	 * 获取字体路径
	 * 
	 */
	public String getFontFamily() {
		// Returns an empty string when no font path was saved.
		return readStr(FONTFAMILY);
	}

	/**
	 * 获取sd卡路径
	 */
	public String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		return sdDir.toString();

	}

}
