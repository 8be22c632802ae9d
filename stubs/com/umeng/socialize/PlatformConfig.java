// Stand-in for com.umeng.socialize.PlatformConfig (Umeng Social share/sign-in SDK, not served): keeps the platform keys; nothing is sent anywhere.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String> sConfig = new HashMap<>();

    /**
     * Only appId is kept here; appSecret is dropped, unlike Umeng's PlatformConfig, which stores
     * both.
     */
    public static void setWeixin(String appId, String appSecret) {
        sConfig.put("weixin", appId);
    }

    public static void setWXFileProvider(String authority) {
        sConfig.put("weixin.provider", authority);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        sConfig.put("sina", appKey);
    }

    public static void setSinaFileProvider(String authority) {
        sConfig.put("sina.provider", authority);
    }

    public static void setQQZone(String appId, String appKey) {
        sConfig.put("qq", appId);
    }

    public static void setQQFileProvider(String authority) {
        sConfig.put("qq.provider", authority);
    }
}
