/*
 * Wraps one private SharedPreferences file, obtained from the GlobalApp instance, with typed read
 * and write helpers and a set of key constants. Each construction reassigns the static sp and
 * creates an editor for that instance, so getSharedPreferences and every read method depend on at
 * least one instance having been built. Writes go through commit, which stores synchronously. Most
 * named getters just pair a fixed key with its default value.
 */
package com.ixneren.reader.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/** 保存配置信息工具类
 */
public class SystemSettingSharedPreferencesUtils {
    /**
     * Name of the preferences file; every key used by this class lands in this same file, opened
     * with MODE so it is private to the app.
     */
    private static final String appPrefs = "17kAppPrefs";
    private static final int MODE = Context.MODE_PRIVATE;

    public static final String lastUpdateShelfDateKey = "lastUpdateShelfDateKey";//书架上次更新时间key
    public static final String isFirstRunKey = "firstRun";//用户是否第一次使用key
    public static final String selectedKey = "selected";//阅读页设置中的通用设置
    public static final String pushSettingKey = "pushSettingKey";//推送配置
    public static final String isStartFromShelfActivityKey = "startActivityKey";//是否是从书架启动阅读activity
    public static final String needAddToShelfBookIdsKey = "needAddToShelfBookIdsKey";//书架待添加书籍id
    public static final String shelfLastReadBookName = "shelfLastReadBookNameKey";//云端最近阅读过的书籍
    public static final String localLastReadBookName = "localLastReadBookNameKey";//本地最近阅读过的书籍
    public static final String downloadingStatus = "downloadingFlag";//下载图片状态
    public static final String downLoadStatus = "downloadStatusFlag";//下载状态
    public static final String userTokenId = "userTokenId";//用户tokenId
    public static final String WRITE_SITE = "createbookwritesite";// 内容编辑网址
    public static final String PUSH_USERNAME = "pushusername";//推送当前的用户名；

    public static String BOOKSTORE_JSON_VERSION_CODE = "bookstorejsonversioncode";
    public static String BOOKSTORE_JSON_VERSION_UPDATE_CODE = "bookstoreupdatecode";// 书籍升级配置
    public static String BOOKSTORE_JSON_SERVER_VERSION_CODE = "booksetorejsonserverversioncode";
    private String getStr;
    /**
     * Static and shared by all instances; each constructor call replaces it with the application's
     * preferences, so it stays null until the first instance is built.
     */
    public static SharedPreferences sp;
    /**
     * One editor per instance; each put below is followed by its own commit, so values are written
     * one at a time instead of batched.
     */
    private SharedPreferences.Editor editor;
    private static final String downloadBookCoverKey = "isCheckedCover";

    public SystemSettingSharedPreferencesUtils(Context ctx) {
        // The ctx argument is not used; the preferences come from the application object, so any
        // context passed in gives the same file.
        sp = GlobalApp.getInstance().getSharedPreferences(appPrefs, MODE); // 本地化存储
        editor = sp.edit();
    }
    public static SharedPreferences getSharedPreferences()
    {
        return sp;
    }
    /**
     * Returns the result of commit: true when the value reached storage, false when the write
     * failed.
     */
    public boolean saveBool(String key, Boolean value) {
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public boolean readBool(String key, boolean defaultBool) {
        return sp.getBoolean(key, defaultBool);
    }

    public boolean readBool(String key) {
        return sp.getBoolean(key, false);
    }

    /**
     * Unlike readBool, a missing key reads as true, so cover images show until the setting is
     * turned off.
     */
    public boolean isLoadPicCover(String key) {
        return sp.getBoolean(key, true);
    }


    public void saveStr(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String readStr(String key) {
        try {
            // If the key holds a value of another type, getString throws; the catch turns that
            // into an empty string, the same result as a missing key.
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
        return sp.getInt(key, 0);
    }

    public int getInt(String key, int defaultVal) {
        return sp.getInt(key, defaultVal);
    }

    public void putFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public float getFloat(String key) {
        return sp.getFloat(key, 0.0f);
    }


    public String getUserLoginName() {
        return readStr("userName");
    }

    public void saveUserLoginName(String strName) {
        // Null is stored as an empty string, so getUserLoginName returns "" both for a name never
        // saved and for a cleared one.
        saveStr("userName", strName == null ? "" : strName);
    }

    public long readLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void saveLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public boolean isWifiOpen() {
        return readBool("is_wifi_open_v3", false);
    }

    public void setWifiOpen(boolean isWifiOpen) {
        saveBool("is_wifi_open_v3", isWifiOpen);
    }

    /**
     * Push defaults to on when nothing is stored, while the WiFi flag above defaults to off.
     */
    public boolean isPushOpen() {
        return readBool("is_push_open_v4", true);
    }

    public void setPushOpen(boolean isPushOpen) {
        saveBool("is_push_open_v4", isPushOpen);
    }

    public long getLastSyncDate() {
        return readLong("last_sync_date_v3", 0);
    }

    public void setLastSyncDate(long date) {
        saveLong("last_sync_date_v3", date);
    }

    /**
     * The bookstore and bookshelf guide flags read true when unset; the read guide flag below
     * reads false.
     */
    public boolean hasShowBookStoreGuide() {
        return readBool("is_show_bookstore_guide", true);
    }

    public void setShowBookStoreGuide(boolean val) {
        saveBool("is_show_bookstore_guide", val);
    }

    public boolean hasShowBookShelfGuide() {
        return readBool("is_show_bookshelf_guide", true);
    }

    public void setShowBookShelfGuide(boolean val) {
        saveBool("is_show_bookshelf_guide", val);
    }

    public boolean hasShowReadGuide() {
        return readBool("is_show_read_guide", false);
    }

    public void setShowReadGuide(boolean val) {
        saveBool("is_show_read_guide", val);
    }

    public void setLastSyncPayInfoDate(long date) {
        // Logs each date at error level under the tag Sync1 before storing it.
        Log.e("Sync1","setLastSyncPayInfoDate:"+date);
        saveLong("last_sync_pay_info_date_v3",date);
    }

    public long getLastSyncPayInfoDate() {
        long data = readLong("last_sync_pay_info_date_v3",0);
        return data;
    }

    public boolean isShowPicWithoutWifi(){
        // Uses downloadBookCoverKey with a true default, so it agrees with isLoadPicCover called
        // with that key.
        return readBool(downloadBookCoverKey,true);
    }
    public void setShowPicWithoutWifi(boolean value){
        saveBool(downloadBookCoverKey, value);
    }
    public boolean isUpdateCode() {
        return readBool("update_code",false);
    }

    public void setUpdateCode(boolean isUpdate) {
        saveBool("update_code",isUpdate);

    }

}
