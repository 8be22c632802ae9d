/*
 * Holds process-wide static settings for building requests: channel ids, package name, device
 * identifiers, app version, the UMENG_CHANNEL metadata value and an IS_DEBUG flag. init fills them
 * once from the Context and the package manifest, replacing the "0" and placeholder defaults, so
 * it has to run before anything reads these fields. The URL getters are independent of that state
 * and return fixed endpoint strings.
 */
package com.ixneren.readerapi.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixneren.readerapi.utils.AndroidUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * @category 存放url信息
 */
public class UrlManager implements Serializable {
    /**
     * 移动分配CPID
     */
    public static String CNID = "3000";
    /**
     * 移动分配CPID
     */
    public static String CNSUBID = "1";

    /**
     * Set true at the end of init even when the package lookup throws NameNotFoundException, so it
     * marks that init ran, not that every value was loaded.
     */
    private static boolean isInit = false;

    private static String mPackageName = "noPackageName";

    private static Map<String, String> mUrlMap = new HashMap<String, String>();

    /**
     * Defaults of "0" stay until init runs; init writes them through string concatenation, so a
     * null from AndroidUtils is stored as the text "null".
     */
    private static String mImei = "0";
    private static String mImsi = "0";
    private static String mVersionName = "0";
    private static String mUmeng = "0";
    private static boolean mIsDebug = false;

    public static void init(Context context, String cnId, String cnSubId, String packageName) {
        mPackageName = packageName;
        CNID = cnId;
        CNSUBID = cnSubId;
        mImei = "" + AndroidUtils.getIMEI(context);
        mImsi = "" + AndroidUtils.getImsi(context);
        PackageManager pm = context.getPackageManager();
        // If the package lookup fails, version name, channel and debug flag keep their earlier
        // values while the identifiers and ids above are already replaced.
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            PackageManager manager;
            PackageInfo info;

            manager = context.getPackageManager();
            info = manager.getPackageInfo(context.getPackageName(), 0);
            mVersionName = "" + info.versionName;
            // A missing UMENG_CHANNEL key yields null from getString, which the concatenation
            // turns into "null"; a missing IS_DEBUG key reads as false.
            mUmeng = "" + appInfo.metaData.getString("UMENG_CHANNEL");
            mIsDebug = appInfo.metaData.getBoolean("IS_DEBUG");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        isInit = true;
    }

    /**
     * Each URL getter ignores its Context argument and returns the same constant string on every
     * call.
     */
    public static String getUserChargeUrl(Context ctx) {// 用户充值记录
        return "http://client1.novelsite.example/rest/u/getUserDepositsLog";
    }

    public static String getMonthlyRecordsUrl(Context ctx) {// 自动充值列表
        return "http://client1.novelsite.example/rest/u/getMonthDetail";
    }

    public static String getSubscriptionSumGroupByBookUrl(Context ctx) {// 订阅总览
        return "http://client1.novelsite.example/rest/u/getSubscriptionSumGroupByBook";
    }

    public static String getSubscriptionDetailUrl(Context ctx) {
        return "http://client1.novelsite.example/rest/u/getSubscriptionDetail";
    }

}
