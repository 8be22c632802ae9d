/*
 * Stores and reads app state through Android SharedPreferences in three private files: one for
 * timestamps and bookkeeping values, one for reader settings, and one for a single custom theme.
 * Each accessor opens its file by name on every call, and every write goes through commit, which
 * returns whether the values reached persistent storage. Reader settings are assembled by
 * getReadConfigureBean. When no theme name is stored, it may first write the defaults of
 * resetReadConfigureBean and save the first theme from ThemeBean.getAllThemes. getChangeConfigure
 * then lists, as "key=value;" pairs, only the settings whose stored values differ from those reset
 * defaults.
 */
package org.telnorix.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;

import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.util.ArrayList;

import org.telnorix.bean.ReadConfigureBean;
import org.telnorix.bean.SmartComposingBean;
import org.telnorix.bean.ThemeBean;

/**
 * SharedPreference辅助类
 */
public class SharedPreferenceHelper {
    /**
     * File for bookkeeping values such as last-run timestamps, the last opened directory and a
     * stored version code; nothing in it is touched by the settings reset.
     */
    private static final String SHARED_PREFERENCES = "shared_preferences";
    /**
     * File for reader settings and the current theme; resetReadConfigureBean, getReadConfigureBean
     * and getChangeConfigure all work on this one file.
     */
    private static final String SETTING_PREFERENCES = "setting_preferences";
    /**
     * Separate file that holds at most one custom theme, so saving it never overwrites the current
     * theme keys stored in the settings file.
     */
    private static final String CUSTOM_THEME_PREFERENCES = "custom_theme_preferences";

    /**
     * Returns the empty string when no directory has been saved yet, so callers must treat "" as
     * "no previous directory".
     */
    public static String getLastOpenDir(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getString("last_open_dir", "");
    }

    /**
     * commit writes synchronously on the calling thread and reports success, so a false return
     * means the directory was not stored.
     */
    public static boolean saveLastOpenDir(Context context, String dir) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString("last_open_dir", dir);
        return editor.commit();
    }

    /**
     * The caller supplies the timestamp; unlike the save methods further down, this one does not
     * read the clock itself.
     */
    public static boolean saveLastClearTempTime(Context context, long time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putLong("last_clear_temp_time", time);
        return editor.commit();
    }

    /**
     * Returns 0 before the first save, which compares as older than any real timestamp.
     */
    public static long getLastClearTempTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getLong("last_clear_temp_time", 0);
    }

    /**
     * Each user gets its own key by appending the id, e.g. userId "42" reads "last_sync_time_42";
     * a null id becomes the literal text "null" through string concatenation. Returns 0 for a user
     * never synced.
     */
    public static long getLastSyncTime(Context context, String userId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getLong("last_sync_time_" + userId, 0);
    }

    /**
     * Writes under the same per-user key that getLastSyncTime reads, so the two must be given
     * identical userId strings.
     */
    public static boolean saveLastSyncTime(Context context, String userId,
                                           long timeStamp) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putLong("last_sync_time_" + userId, timeStamp);
        return editor.commit();
    }

    /**
     * Returns 0 when no version code has been stored, for instance on the first run after install.
     */
    public static int getVersionCode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getInt("version_code", 0);
    }

    /**
     * Overwrites any earlier value; only the latest version code is kept.
     */
    public static boolean saveVersionCode(Context context, int versionCode) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt("version_code", versionCode);
        return editor.commit();
    }

    /**
     * Returns 0 before saveLastGetCoverTime has ever run, so the current time minus this value is
     * the whole epoch offset, larger than any interval.
     */
    public static long getLastGetCoverTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getLong("last_get_cover_time", 0);
    }

    /**
     * Takes no time argument and stamps System.currentTimeMillis at the moment of the call.
     */
    public static boolean saveLastGetCoverTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putLong("last_get_cover_time", System.currentTimeMillis());
        return editor.commit();
    }

    /**
     * Same pattern as the cover timestamp: 0 until saveLastRecsTime first runs.
     */
    public static long getLastRecsTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getLong("last_get_recs_time", 0L);
    }

    /**
     * Records the current wall-clock milliseconds under the key read by getLastRecsTime.
     */
    public static boolean saveLastRecsTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putLong("last_get_recs_time", System.currentTimeMillis());
        return editor.commit();
    }

    /**
     * Despite the key name, saveRecUpdateTime stores a caller-given duration here rather than a
     * clock reading; 0 when absent.
     */
    public static long getRecUpdateTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getLong("rec_update_time", 0L);
    }

    /**
     * Stores the given value as-is with no range check.
     */
    public static boolean saveRecUpdateTime(Context context, long duration) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putLong("rec_update_time", duration);
        return editor.commit();
    }

    /**
     * Reads the key written by saveUpgradeTime; 0 until that method first runs.
     */
    public static long getLastCheckUpgradeTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getLong("last_check_upgrade_time", 0);
    }

    /**
     * Stamps the current time under last_check_upgrade_time, the same key that
     * getLastCheckUpgradeTime reads.
     */
    public static boolean saveUpgradeTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putLong("last_check_upgrade_time", System.currentTimeMillis());
        return editor.commit();
    }

    /**
     * Returns 0 before saveBackgroundRequestTime has run.
     */
    public static long getLastBackgroundRequestTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getLong("last_background_request_time", 0);
    }

    /**
     * Stamps the current wall-clock milliseconds.
     */
    public static boolean saveBackgroundRequestTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putLong("last_background_request_time",
                System.currentTimeMillis());
        return editor.commit();
    }

    /**
     * Kept under a separate key ending in "2", so it advances independently of the first
     * background request time.
     */
    public static long getLastBackgroundRequestTime2(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getLong("last_background_request_time2", 0);
    }

    /**
     * Writes only the "2" key; the other background timestamp is not changed.
     */
    public static boolean saveBackgroundRequestTime2(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putLong("last_background_request_time2",
                System.currentTimeMillis());
        return editor.commit();
    }

    /**
     * Returns 0 before saveLastUpdateSettingTime has run.
     */
    public static long getLastUpdateSettingTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getLong("last_update_setting_time", 0);
    }

    /**
     * Stamps the current time when called.
     */
    public static boolean saveLastUpdateSettingTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putLong("last_update_setting_time", System.currentTimeMillis());
        return editor.commit();
    }

    /**
     * Returns 0 before saveUploadReadRecordTime has run.
     */
    public static long getLastUploadReadRecordTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getLong("last_upload_read_record_time", 0);
    }

    /**
     * Stamps the current time when called.
     */
    public static boolean saveUploadReadRecordTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putLong("last_upload_read_record_time", System.currentTimeMillis());
        return editor.commit();
    }

    /**
     * Falls back to 1.5 when no speed has been saved; the settings reset does not write this key,
     * so a reset keeps the user's speed.
     */
    public static float getAutoReadSpeed(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getFloat("auto_read_speed", 1.5f);
    }

    /**
     * Stores the speed unchanged; no bounds are applied here.
     */
    public static boolean saveAutoReadSpeed(Context context, float speed) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putFloat("auto_read_speed", speed);
        return editor.commit();
    }

    /**
     * Read-and-clear flag: the first call finds the key missing, reads true, writes false and
     * returns true, and every later call returns false. The commit result is ignored, so if that
     * write does not succeed the next call again returns true.
     */
    public static boolean isFirstUseAutoRead(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        boolean isFirst = sharedPreferences.getBoolean("auto_read_first_used",
                true);
        if (isFirst) {
            Editor editor = sharedPreferences.edit();
            editor.putBoolean("auto_read_first_used", false);
            editor.commit();
        }
        return isFirst;
    }

    /**
     * Defaults to false; getChangeConfigure reports this key only when it is true.
     */
    public static boolean getAutoOpenLastBook(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("auto_open_last_book", false);
    }

    /**
     * Commits a single boolean under the key read by getAutoOpenLastBook.
     */
    public static boolean saveAutoOpenLastBook(Context context, boolean autoOpen) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean("auto_open_last_book", autoOpen);
        return editor.commit();
    }

    /**
     * Read-only accessor here; no writer for this key appears in this class. Defaults to false.
     */
    public static boolean getAutoDownloadCover(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("auto_download_cover", false);
    }

    public static String getPassword(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getString("password", "");
    }

    public static boolean savePassword(Context context, String password) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString("password", password);
        return editor.commit();
    }


    /**
     * -1 marks "no brightness chosen": resetReadConfigureBean writes -1, and getChangeConfigure
     * skips the key while it holds -1.
     */
    public static boolean saveBrightness(Context context, int brightness) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt("brightness", brightness);
        return editor.commit();
    }

    /**
     * Writes the same key that getReadConfigureBean reads into animateMode.
     */
    public static boolean saveAnimateMode(Context context, int animateMode) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt("animate_mode", animateMode);
        return editor.commit();
    }

    /**
     * Returns 0 when the key is absent.
     */
    public static int getAnimateMode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getInt("animate_mode", 0);
    }

    /**
     * One value is written to both horizontal padding keys in a single commit, so left and right
     * stay equal; top and bottom padding are untouched.
     */
    public static boolean saveLeftRightPadding(Context context, int padding) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt("left_padding", padding);
        editor.putInt("right_padding", padding);
        return editor.commit();
    }

    /**
     * Stored under "line_space", the key getReadConfigureBean reads into lineSpace.
     */
    public static boolean saveLinesPadding(Context context, int padding) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt("line_space", padding);
        return editor.commit();
    }

    /**
     * Default read elsewhere is false, so storing true makes getChangeConfigure list this setting.
     */
    public static boolean saveKeepLastLine(Context context, boolean keep) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean("keep_last_line", keep);
        return editor.commit();
    }

    /**
     * Stored under the key getReadConfigureBean reads into showUnderline.
     */
    public static boolean saveShowUnderline(Context context, boolean showUnderline) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean("show_underline", showUnderline);
        return editor.commit();
    }

    /**
     * getChangeConfigure treats true as the baseline and lists this key only when false is stored.
     */
    public static boolean saveFullScreen(Context context, boolean fullScreen) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean("full_screen", fullScreen);
        return editor.commit();
    }

    /**
     * Returns false when no value has been saved.
     */
    public static boolean getFullScreenState(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("full_screen", false);
    }

    /**
     * getChangeConfigure lists this key only when true is stored.
     */
    public static boolean saveFitScreen(Context context, boolean fitScreen) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean("fit_screen", fitScreen);
        return editor.commit();
    }

    /**
     * getChangeConfigure lists this key only when false is stored.
     */
    public static boolean saveUseVolumeKey(Context context, boolean useVolumeKey) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean("use_volume_key", useVolumeKey);
        return editor.commit();
    }

    /**
     * Returns false when the key is absent; resetReadConfigureBean writes true.
     */
    public static boolean getVolumeKeyState(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("use_volume_key", false);
    }

    /**
     * The reset value is 18; any other stored size appears in getChangeConfigure.
     */
    public static boolean saveFontSize(Context context, int fontSize) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt("font_size", fontSize);
        return editor.commit();
    }

    /**
     * The reset value is 1; any other stored orientation appears in getChangeConfigure.
     */
    public static boolean saveScreenOrientation(Context context, int screenOrientation) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt("screen_orientation", screenOrientation);
        return editor.commit();
    }

    /**
     * An empty path is the reset value and is not reported by getChangeConfigure.
     */
    public static boolean saveFontTTFPath(Context context, String ttfPath) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString("ttf_path", ttfPath);
        return editor.commit();
    }

    /**
     * Returns "" when no font file has been chosen.
     */
    public static String getFontTTFPath(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getString("ttf_path", "");
    }

    /**
     * Stored under "fontname"; the settings reset does not clear it.
     */
    public static boolean saveFontName(Context context, String fontName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString("fontname", fontName);
        return editor.commit();
    }

    /**
     * When no name has been saved, a fixed built-in string is returned instead of "".
     */
    public static String getFontName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getString("fontname", "\u7cfb\u7edf\u5b57\u4f53");
    }

    /**
     * Two separate commits: the reset defaults first, then the first theme returned by
     * getAllThemes. If that list is null or empty, only the defaults are written and the theme
     * keys keep their previous values.
     */
    public static void resetReadConfigureBean(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        resetReadConfigureBean(context, sharedPreferences);
        ArrayList<ThemeBean> themeBeans = ThemeBean.getAllThemes(context, true);
        if (themeBeans != null && themeBeans.size() > 0) {
            saveThemeBean(context, themeBeans.get(0));
        }
    }

    /**
     * Opens the settings file and delegates to the Editor overload, which performs the commit.
     */
    public static boolean saveThemeBean(Context context, ThemeBean themeBean) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        return saveThemeBean(editor, themeBean);
    }

    /**
     * Wraps the SharedPreferences overload so callers holding only a Context can read the current
     * theme.
     */
    public static ThemeBean getCurrentThemeBean(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        return getCurrentThemeBean(sharedPreferences);
    }

    /**
     * Builds a fresh ThemeBean on each call. Colours and shadow values fall back to -1, and both
     * image flags to true. An absent name reads as "", which getReadConfigureBean treats as "no
     * theme saved". The title picture colour lives under the key "text_pic".
     */
    public static ThemeBean getCurrentThemeBean(SharedPreferences sharedPreferences) {
        ThemeBean themeBean = new ThemeBean();
        themeBean.name = sharedPreferences.getString("theme_name", "");
        themeBean.textColor = sharedPreferences.getInt("text_color", -1);
        themeBean.titlePicColor = sharedPreferences.getInt("text_pic", -1);
        themeBean.titleTextColor = sharedPreferences.getInt("text_title", -1);
        themeBean.bgColor = sharedPreferences.getInt("bg_color", -1);
        themeBean.bgImageTiled = sharedPreferences.getBoolean("bg_Image_tiled", true);
        themeBean.bgUsedImage = sharedPreferences.getBoolean("bg_used_image", true);
        themeBean.bgImageName = sharedPreferences.getString("bg_image_name", "");
        themeBean.shadowRadius = sharedPreferences.getFloat("shadow_radius", -1);
        themeBean.shadowDx = sharedPreferences.getFloat("shadow_dx", -1);
        themeBean.shadowDy = sharedPreferences.getFloat("shadow_dy", -1);
        themeBean.shadowColor = sharedPreferences.getInt("shadow_color", -1);
        return themeBean;
    }

    /**
     * Stores every theme field under the keys getCurrentThemeBean reads. The theme named "night"
     * is kept out of use_theme_name, so that key keeps the last other theme saved. For example,
     * saving "theme3" and then "night" leaves theme_name "night" and use_theme_name "theme3".
     */
    public static boolean saveThemeBean(Editor editor, ThemeBean themeBean) {
        if (!"night".equals(themeBean.name)) {
            editor.putString("use_theme_name", themeBean.name);
        }
        editor.putString("theme_name", themeBean.name);
        editor.putInt("text_color", themeBean.textColor);
        editor.putInt("text_pic", themeBean.titlePicColor);
        editor.putInt("text_title", themeBean.titleTextColor);

        editor.putInt("bg_color", themeBean.bgColor);
        editor.putBoolean("bg_Image_tiled", themeBean.bgImageTiled);
        editor.putBoolean("bg_used_image", themeBean.bgUsedImage);
        editor.putString("bg_image_name", themeBean.bgImageName);

        editor.putFloat("shadow_radius", themeBean.shadowRadius);
        editor.putFloat("shadow_dx", themeBean.shadowDx);
        editor.putFloat("shadow_dy", themeBean.shadowDy);
        editor.putInt("shadow_color", themeBean.shadowColor);
        // All puts are applied together by this single commit; a false return means none of the
        // theme fields were stored.
        return editor.commit();
    }

    /**
     * Opens the settings file and hands its editor to the overload that writes and commits the
     * fields.
     */
    public static boolean saveSmartComposingBean(Context context, SmartComposingBean smartComposingBean) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        return saveSmartComposingBean(editor, smartComposingBean);
    }

    /**
     * Writes the six composing flags under the same keys getReadConfigureBean reads back, in one
     * commit.
     */
    public static boolean saveSmartComposingBean(Editor editor, SmartComposingBean smartComposingBean) {
        editor.putBoolean("composing_enable", smartComposingBean.composingEnable);
        editor.putBoolean("two_blank_begin_paragraph", smartComposingBean.twoBlankBeginParagraph);
        editor.putBoolean("delete_blank_line", smartComposingBean.deleteBlankLine);
        editor.putBoolean("blank_line_between_paragraph",
                smartComposingBean.blankLineBetweenParagraph);
        editor.putBoolean("smart_paragraph_analysis", smartComposingBean.smartParagraphAnalysis);
        editor.putBoolean("delete_blank_in_line", smartComposingBean.deleteBlankInLine);
        return editor.commit();
    }

    /**
     * An empty stored theme name triggers first-use handling, which may write to storage before
     * anything is read. The remaining fields come straight from the file with per-key fallbacks.
     * The smart composing flags are read into a new SmartComposingBean through its setters.
     */
    public static ReadConfigureBean getReadConfigureBean(Context context, boolean isSdcardOk) {
        ReadConfigureBean readConfigureBean = new ReadConfigureBean();
        SharedPreferences sharedPreferences = context.getSharedPreferences(SETTING_PREFERENCES, Context.MODE_PRIVATE);

        readConfigureBean.currentTheme = getCurrentThemeBean(sharedPreferences);
        // An empty name means no theme has been saved to this file, for example on a first run.
        if (("").equals(readConfigureBean.currentTheme.name)) {
            SystemSettingSharedPreferencesUtils systemSettingSharedPreferencesUtils = new SystemSettingSharedPreferencesUtils(context);
            // The reset runs only while the flag "hintHasShow" in the separate system settings
            // store is false.
            boolean isHint = systemSettingSharedPreferencesUtils.readBool("hintHasShow");
            if (!isHint) {
                // Writes all reader defaults to this file; the reads further down then see those
                // values instead of the fallbacks.
                resetReadConfigureBean(context, sharedPreferences);
            }
            // The first theme from getAllThemes becomes both the returned theme and the stored
            // one. If the list is null or empty, the theme with the empty name read above is
            // returned unchanged.
            ArrayList<ThemeBean> themeBeans = ThemeBean.getAllThemes(context, true);
            if (themeBeans != null && themeBeans.size() > 0) {
                readConfigureBean.currentTheme = themeBeans.get(0);
                saveThemeBean(context, themeBeans.get(0));
            }
        }
        context.getResources();
        // Reading happens after any reset above, so a fresh install gets the reset values here.
        // For example, brightness reads -1 and font_size reads 18.
        readConfigureBean.brightness = sharedPreferences.getInt("brightness", -1);
        readConfigureBean.animateMode = sharedPreferences.getInt("animate_mode", 2);
        readConfigureBean.leftPadding = sharedPreferences.getInt("left_padding", -1);
        readConfigureBean.topPadding = sharedPreferences.getInt("top_padding", -1);
        readConfigureBean.rightPadding = sharedPreferences.getInt("right_padding", -1);
        readConfigureBean.bottomPadding = sharedPreferences.getInt("bottom_padding", -1);
        readConfigureBean.lineSpace = sharedPreferences.getInt("line_space", -1);
        readConfigureBean.keepLastLine = sharedPreferences.getBoolean("keep_last_line", false);
        readConfigureBean.showUnderline = sharedPreferences.getBoolean("show_underline", false);
        readConfigureBean.fullScreen = sharedPreferences.getBoolean("full_screen", false);
        readConfigureBean.fitScreen = sharedPreferences.getBoolean("fit_screen", true);
        readConfigureBean.useVolumeKey = sharedPreferences.getBoolean("use_volume_key", true);
        readConfigureBean.fontSize = sharedPreferences.getInt("font_size", -1);
        readConfigureBean.msgFontSize = sharedPreferences.getInt("msg_font_size", -1);
        readConfigureBean.screenOrientation = sharedPreferences.getInt("screen_orientation", 0);
        readConfigureBean.ttfPath = sharedPreferences.getString("ttf_path", "");
        // Falls back to "theme1", the same value the reset writes and the baseline
        // getChangeConfigure compares against.
        readConfigureBean.useThemeName = sharedPreferences.getString("use_theme_name", "theme1");

        // The composing flags are copied through setters into a new bean, which is then attached
        // to the result.
        SmartComposingBean smartComposingBean = new SmartComposingBean();
        smartComposingBean.setEnable(sharedPreferences.getBoolean("composing_enable", true));
        smartComposingBean.setTwoBlankBeginParagraph(sharedPreferences.getBoolean(
                "two_blank_begin_paragraph", true));
        smartComposingBean.setDeleteBlankLine(sharedPreferences.getBoolean("delete_blank_line",
                true));
        smartComposingBean.setBlankLineBetweenParagraph(sharedPreferences.getBoolean(
                "blank_line_between_paragraph", false));
        smartComposingBean.setSmartParagraphAnalysis(sharedPreferences.getBoolean(
                "smart_paragraph_analysis", false));
        smartComposingBean.setDeleteBlankInLine(sharedPreferences.getBoolean("delete_blank_in_line", false));
        readConfigureBean.smartComposingBean = smartComposingBean;
        // Both hint flags fall back to false when absent, while the reset writes true for each.
        readConfigureBean.showHint = sharedPreferences.getBoolean("show_hint", false);
        readConfigureBean.showSelectHint = sharedPreferences.getBoolean("show_select_hint", false);
        return readConfigureBean;

    }

    /**
     * Writes the baseline reader settings in one commit and returns its result. Paddings are
     * converted from density-independent units to whole pixels for the current screen. Theme keys
     * are not touched apart from use_theme_name, so callers save a theme separately.
     */
    public static boolean resetReadConfigureBean(Context context, SharedPreferences sharedPreferences) {
        Resources resources = context.getResources();
        Editor editor = sharedPreferences.edit();
        editor.putInt("brightness", -1);
        editor.putInt("animate_mode", 4);
        // applyDimension scales by screen density and the int cast truncates. At density 2.0, 28
        // dip gives 56.0 and stores 56; at density 1.33 it gives 37.24 and stores 37.
        editor.putInt("left_padding", (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 28, resources.getDisplayMetrics()));
        editor.putInt("top_padding", (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 36, resources.getDisplayMetrics()));
        editor.putInt("right_padding", (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 28, resources.getDisplayMetrics()));
        // Bottom padding uses scaled pixels, so it also follows the user's font scale. 30 sp with
        // a scaled density of 3.0 stores 90.
        editor.putInt("bottom_padding", (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 30, resources.getDisplayMetrics()));
        editor.putInt("line_space", 36);
        editor.putBoolean("keep_last_line", false);
        editor.putBoolean("show_underline", false);
        editor.putBoolean("full_screen", true);
        editor.putBoolean("fit_screen", false);
        editor.putBoolean("use_volume_key", true);
        editor.putInt("font_size", 18);
        editor.putInt("msg_font_size", 10);
        editor.putInt("screen_orientation", 1);
        editor.putString("ttf_path", "");
        editor.putString("use_theme_name", "theme1");
        editor.putBoolean("verticalread", false);
        editor.putBoolean("subscribeNotify", true);
        editor.putBoolean("composing_enable", true);
        editor.putBoolean("two_blank_begin_paragraph", true);
        editor.putBoolean("delete_blank_line", true);
        editor.putBoolean("blank_line_between_paragraph", true);
        editor.putBoolean("smart_paragraph_analysis", false);
        editor.putBoolean("delete_blank_in_line", false);
        editor.putBoolean("show_hint", true);
        editor.putBoolean("show_select_hint", true);

        return editor.commit();
    }

    /**
     * Reads the single custom theme from its own file; title colours are not stored there and are
     * not set here.
     */
    public static ThemeBean getCustomThemeBean(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                CUSTOM_THEME_PREFERENCES, Context.MODE_PRIVATE);
        ThemeBean themeBean = new ThemeBean();
        themeBean.name = sharedPreferences.getString("theme_name", "");
        themeBean.textColor = sharedPreferences.getInt("text_color", -1);
        themeBean.bgColor = sharedPreferences.getInt("bg_color", -1);
        themeBean.bgImageTiled = sharedPreferences.getBoolean("bg_Image_tiled", true);
        themeBean.bgUsedImage = sharedPreferences.getBoolean("bg_used_image", true);
        themeBean.bgImageName = sharedPreferences.getString("bg_image_name", "");

        themeBean.shadowRadius = sharedPreferences.getFloat("shadow_radius", -1);
        themeBean.shadowDx = sharedPreferences.getFloat("shadow_dx", -1);
        themeBean.shadowDy = sharedPreferences.getFloat("shadow_dy", -1);
        themeBean.shadowColor = sharedPreferences.getInt("shadow_color", -1);
        // An empty name means no custom theme has been saved, so null is returned and callers must
        // check for it.
        if (TextUtils.isEmpty(themeBean.name)) {
            return null;
        }
        return themeBean;
    }

    /**
     * The name is always written as "custom", so after any successful save getCustomThemeBean
     * returns a theme rather than null.
     */
    public static boolean saveCustomThemeBean(Context context, ThemeBean themeBean) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                CUSTOM_THEME_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString("theme_name", "custom");
        editor.putInt("text_color", themeBean.textColor);
        editor.putInt("bg_color", themeBean.bgColor);
        editor.putBoolean("bg_Image_tiled", themeBean.bgImageTiled);
        editor.putBoolean("bg_used_image", themeBean.bgUsedImage);
        editor.putString("bg_image_name", themeBean.bgImageName);

        editor.putFloat("shadow_radius", themeBean.shadowRadius);
        editor.putFloat("shadow_dx", themeBean.shadowDx);
        editor.putFloat("shadow_dy", themeBean.shadowDy);
        editor.putInt("shadow_color", themeBean.shadowColor);
        return editor.commit();
    }

    /**
     * Defaults to true when the key is absent.
     */
    public static boolean getShowHint(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SETTING_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("show_hint", true);
    }

    /**
     * Defaults to false; the reset writes false too.
     */
    public static boolean getVerticlRead(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SETTING_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("verticalread", false);
    }

    /**
     * Stored under the key "verticalread", which the reset overwrites with false.
     */
    public static boolean saveVerticlRead(Context context, boolean verticalRead) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean("verticalread", verticalRead);
        return editor.commit();
    }

    /**
     * Defaults to false when absent, although the reset writes true.
     */
    public static boolean getSubscribeNotify(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SETTING_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("subscribeNotify", false);
    }

    /**
     * Stored under "subscribeNotify", which the reset sets to true.
     */
    public static boolean saveSubscribeNotify(Context context, boolean subscribeNotify) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean("subscribeNotify", subscribeNotify);
        return editor.commit();
    }

    /**
     * The hint flag read by getShowHint and getReadConfigureBean.
     */
    public static boolean saveShowHint(Context context, boolean showHint) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean("show_hint", showHint);
        return editor.commit();
    }

    /**
     * The flag getReadConfigureBean reads into showSelectHint.
     */
    public static boolean saveShowSelectHint(Context context, boolean showHint) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean("show_select_hint", showHint);
        return editor.commit();
    }

    /**
     * Builds one string of "key=value;" entries for settings that differ from the reset baseline,
     * in a fixed key order. For example, font_size 20 and screen_orientation 0 give
     * "font_size=20;screen_orientation=0;". A file holding only reset values yields "". Each
     * fallback equals the reset value, so an absent key is never reported.
     */
    public static String getChangeConfigure(Context context) {


        StringBuffer changeSetString = new StringBuffer();
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        boolean autoOpenLastBook = sharedPreferences.getBoolean("auto_open_last_book", false);
        if (autoOpenLastBook) {
            changeSetString.append("auto_open_last_book");
            changeSetString.append("=");
            changeSetString.append(true);
            changeSetString.append(";");
        }
        boolean autoLoadBookCover = sharedPreferences.getBoolean("auto_download_cover", false);
        if (autoLoadBookCover) {
            changeSetString.append("auto_download_cover");
            changeSetString.append("=");
            changeSetString.append(true);
            changeSetString.append(";");
        }
        String password = sharedPreferences.getString("password", "");
        if (!password.equals("")) {

            changeSetString.append("password");
            changeSetString.append("=");
            changeSetString.append(password);
            changeSetString.append(";");
        }

        // -1 is both the fallback and the reset value, so only a brightness the user saved is
        // listed.
        int brightness = sharedPreferences.getInt("brightness", -1);
        if (-1 != brightness) {
            changeSetString.append("brightness");
            changeSetString.append("=");
            changeSetString.append(brightness);
            changeSetString.append(";");
        }

        // 4 is the reset value; any other stored mode is listed.
        int animate_mode = sharedPreferences.getInt("animate_mode", 4);
        if (animate_mode != 4) {
            changeSetString.append("animate_mode");
            changeSetString.append("=");
            changeSetString.append(animate_mode);
            changeSetString.append(";");
        }

        boolean keep_last_line = sharedPreferences.getBoolean("keep_last_line", false);
        if (keep_last_line) {
            changeSetString.append("keep_last_line");
            changeSetString.append("=");
            changeSetString.append(true);
            changeSetString.append(";");
        }

        boolean show_underline = sharedPreferences.getBoolean("show_underline", false);
        if (show_underline) {
            changeSetString.append("show_underline");
            changeSetString.append("=");
            changeSetString.append(true);
            changeSetString.append(";");
        }

        // The baseline is true, so only false is reported.
        boolean full_screen = sharedPreferences.getBoolean("full_screen", true);
        if (!full_screen) {
            changeSetString.append("full_screen");
            changeSetString.append("=");
            changeSetString.append(false);
            changeSetString.append(";");
        }

        boolean fit_screen = sharedPreferences.getBoolean("fit_screen", false);
        if (fit_screen) {
            changeSetString.append("fit_screen");
            changeSetString.append("=");
            changeSetString.append(true);
            changeSetString.append(";");
        }

        boolean use_volume_key = sharedPreferences.getBoolean("use_volume_key", true);
        if (!use_volume_key) {
            changeSetString.append("use_volume_key");
            changeSetString.append("=");
            changeSetString.append(false);
            changeSetString.append(";");
        }

        // Compared against the reset size 18.
        int font_size = sharedPreferences.getInt("font_size", 18);
        if (18 != font_size) {
            changeSetString.append("font_size");
            changeSetString.append("=");
            changeSetString.append(font_size);
            changeSetString.append(";");
        }

        // Compared against the reset size 10.
        int msg_font_size = sharedPreferences.getInt("msg_font_size", 10);
        if (10 != msg_font_size) {
            changeSetString.append("msg_font_size");
            changeSetString.append("=");
            changeSetString.append(msg_font_size);
            changeSetString.append(";");
        }

        // Compared against the reset orientation 1.
        int screen_orientation = sharedPreferences.getInt("screen_orientation", 1);
        if (1 != screen_orientation) {
            changeSetString.append("screen_orientation");
            changeSetString.append("=");
            changeSetString.append(screen_orientation);
            changeSetString.append(";");
        }

        // An empty path is the reset value; a chosen font file path is reported as stored.
        String ttf_path = sharedPreferences.getString("ttf_path", "");
        if (!TextUtils.isEmpty(ttf_path)) {
            changeSetString.append("ttf_path");
            changeSetString.append("=");
            changeSetString.append(sharedPreferences.getString("ttf_path", ""));
            changeSetString.append(";");
        }

        // Compared against "theme1"; since saveThemeBean never writes "night" here, a night theme
        // does not show up in this entry.
        String use_theme_name = sharedPreferences.getString("use_theme_name", "theme1");
        if (!use_theme_name.equals("theme1")) {
            changeSetString.append("use_theme_name");
            changeSetString.append("=");
            changeSetString.append(use_theme_name);
            changeSetString.append(";");
        }

        boolean composing_enable = sharedPreferences.getBoolean("composing_enable", true);
        if (!composing_enable) {
            changeSetString.append("composing_enable");
            changeSetString.append("=");
            changeSetString.append(false);
            changeSetString.append(";");
        }

        boolean two_blank_begin_paragraph = sharedPreferences.getBoolean("two_blank_begin_paragraph", true);
        if (!two_blank_begin_paragraph) {
            changeSetString.append("two_blank_begin_paragraph");
            changeSetString.append("=");
            changeSetString.append(false);
            changeSetString.append(";");
        }

        boolean delete_blank_line = sharedPreferences.getBoolean("delete_blank_line", true);
        if (!delete_blank_line) {
            changeSetString.append("delete_blank_line");
            changeSetString.append("=");
            changeSetString.append(false);
            changeSetString.append(";");
        }

        // The reset writes true and the fallback here is true, so only an explicit false is
        // reported.
        boolean blank_line_between_paragraph = sharedPreferences.getBoolean("blank_line_between_paragraph", true);
        if (!blank_line_between_paragraph) {
            changeSetString.append("blank_line_between_paragraph");
            changeSetString.append("=");
            changeSetString.append(false);
            changeSetString.append(";");
        }

        boolean smart_paragraph_analysis = sharedPreferences.getBoolean("smart_paragraph_analysis", false);
        if ((smart_paragraph_analysis)) {
            changeSetString.append("smart_paragraph_analysis");
            changeSetString.append("=");
            changeSetString.append(true);
            changeSetString.append(";");
        }

        boolean delete_blank_in_line = sharedPreferences.getBoolean("delete_blank_in_line", false);
        if (delete_blank_in_line) {
            changeSetString.append("delete_blank_in_line");
            changeSetString.append("=");
            changeSetString.append(true);
            changeSetString.append(";");
        }

        // Returns "" when every setting matches the baseline, with no trailing separator to strip.
        return changeSetString.toString();
    }
}
