/*
 * Lazily configures the TTAdManager obtained from TTAdManagerFactory the first time any caller
 * asks for it, and returns the factory's manager on every call. A double-checked static flag makes
 * the configuration run at most once per process, even when several threads call getInstance
 * together.
 */
package com.belsara.gluepudding.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;

/**
 * 可以用一个单例来保存TTAdManager实例，在需要初始化sdk的时候调用
 */
public class TTAdManagerHolder {

  private static boolean sInit;

  public static TTAdManager getInstance(Context context) {
    TTAdManager manager = TTAdManagerFactory.getInstance(context);
    if (!sInit) {
      synchronized (TTAdManagerHolder.class) {
        // The flag is checked again under the class lock and set only after doInit returns, so a
        // thread that waited on the lock skips a second configuration.
        if (!sInit) {
          doInit(manager, context);
          sInit = true;
        }
      }
    }
    return manager;
  }

  private static void doInit(TTAdManager ttAdManager, final Context context) {
    ttAdManager.setAppId("YOUR_APP_ID") // 接入头条广告 app id
        .setName("示例阅读") // app 名称
        .setTitleBarTheme(1) // app 标题栏主题
        .setAllowShowNotifiFromSDK(true) // 是否允许SDK显示通知
        .setAllowLandingPageShowWhenScreenLock(true) // 锁屏时落地页是否能显示
        .setGlobalAppDownloadListener(new AppDownloadStatusListener( // 下载监听器
            context));
  }
}
