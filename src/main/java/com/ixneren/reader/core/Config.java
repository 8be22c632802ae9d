/*
 * Global settings for the app: debug and fake-data flags, login app keys for QQ and WeChat, the
 * version and platform type codes sent with requests, a pager timing, the reading-history folder
 * and API keys. Fields without final can be changed at run time, and every class reading them sees
 * the same value.
 */
package com.ixneren.reader.core;

import android.os.Environment;

/**
 * 用于配置服务器域名，及一些标记
 *
 * @see #isDebug
 * @see #isFake
 */
public class Config {
    /**
     * Not final, so it can be turned on at run time and read by other classes.
     */
    public static boolean isDebug = false;
    /**
     * 是否为模拟库
     */
    public static boolean isFake = false;

    /**
     * 共享组件设定
     */
    public static final String QQ_APPID = "YOUR_QQ_APPID";//QQ登录appid
    public static final String QQ_APPKEY = "YOUR_QQ_APPKEY";//QQ登录密钥
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";//微信登录appid
    public static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";//微信登录密钥

    /**
     * 指定的版本号
     */
    public static String VERSION = "1";

    /**
     * 指定的产品形态，2为安卓
     */
    public static String TYPE_ANDROID = "2";
    /**
     * Written as 3 * 1000, giving 3000.
     */
    public static final int VIEWPAGER_CIRCLE_TIME = 3 * 1000;

    /*
     * 阅读记录存放的位置
	 */
    public static final String BROWSE_HISTORY_FILE_PATH = Environment
            .getExternalStorageDirectory() + "/17KBrowseHistory/";

    /**
     * API_HOST
     */
    public static final String API_HOST = "http:/";

    public final static String key = "YOUR_API_KEY";
    public static String PHP_APPKEY = "YOUR_PHP_APPKEY";
    public final static String SSECRET_KEY = "YOUR_SECRET_KEY";


}
