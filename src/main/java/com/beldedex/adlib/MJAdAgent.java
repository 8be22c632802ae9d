/*
 * Process-wide entry point of the ad library, built around one cached instance that holds the
 * application context. init stores the ad id and passes it to AdDyncProvider, and must come before
 * showInterstitialAd, which otherwise only logs and returns. Interstitials report back through the
 * shared adCallback, which forwards to whichever OnHTAdListener was passed last. requestAd instead
 * builds a one-off callback that parses the JSON result into a SimpleAdItem. Lifecycle and click
 * events all end in onAction, which hands them straight to the provider.
 */
package com.beldedex.adlib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.beldedex.adlib.adline.interfaces.IAdDync;
import com.beldedex.adlib.adline.interfaces.IAdDyncCallback;
import com.beldedex.adlib.callback.OnHTAdListener;
import com.beldedex.adlib.core.AdDyncProvider;
import com.beldedex.adlib.core.AdLogger;
import com.beldedex.adlib.listeners.OnGetAdDataListener;
import com.beldedex.adlib.loader.SimpleAdItem;

import java.lang.ref.WeakReference;

public class MJAdAgent {

    /**
     * Item-level action codes; ACTION_CLICK is the only one adCallback forwards to the listener.
     */
    public static final int ACTION_IMPRESSION = 1;
    public static final int ACTION_CLICK = 2;

    /**
     * Lifecycle codes; onStop and onRestart send these with an empty item id.
     */
    public static final int ACTION_STOP = 101;
    public static final int ACTION_RESTART = 102;
    public static final int ACTION_START = 103;

    private static final int ACTION_DISMISS = 1;
    private Context appContext;
    private static MJAdAgent instance;
    private OnHTAdListener adListener;
    private String adId;

    /**
     * Only the first caller's context is used; later calls get the same object whatever context
     * they pass.
     */
    public static MJAdAgent getInstance(Context ctx) {
        if (instance == null) {
            instance = new MJAdAgent(ctx);
        }
        return instance;
    }

    private static String[] REQUIRED_PERMISSIONS = new String[]{
            "android.permission.INTERNET",
            "android.permission.ACCESS_WIFI_STATE",
            "android.permission.ACCESS_NETWORK_STATE"
    };

    private MJAdAgent(Context ctx) {
        // The application context is kept, not the caller's, so the singleton does not keep an
        // Activity alive.
        this.appContext = ctx.getApplicationContext();

        // A missing AdActivity manifest entry is only logged; construction goes on regardless.
        if (!isActivityRegistered()) {
            AdLogger.log("activity is not registed");
            Log.e("MJSDK", "activity is not registed");

        } else {
            AdLogger.log("activity is registed");
            Log.e("MJSDK", "activity already registed");
        }
    }

    public void init(String adId) {
        this.adId = adId;
        AdDyncProvider adDyncProvider = AdDyncProvider.getInstance(appContext);
        adDyncProvider.init(adId);
    }

    public String getAdId() {
        return adId;
    }

    private boolean isActivityRegistered() {
        PackageManager pkgManager = appContext.getPackageManager();
        Intent intent = new Intent();
        // Explicit component in the host app's own package; resolveActivity returns null when the
        // manifest does not declare it.
        ComponentName cn = new ComponentName(appContext.getPackageName(), "com.beldedex.adlib.AdActivity");
        intent.setComponent(cn);

        ResolveInfo act = appContext.getPackageManager().resolveActivity(intent, 0);

        if (act == null) {
            return false;
        }

        return true;
    }


    /**
     * Shared by every interstitial request. It reads adListener when each event arrives, so a
     * newer showInterstitialAd call redirects the events of earlier ones. The ad payload and error
     * message are dropped.
     */
    private IAdDyncCallback adCallback = new IAdDyncCallback() {

        @Override
        public void onLoadAdSuccess(String adItem) {
            if (adListener != null) {
                adListener.onAdLoadSuccess();
            }
        }

        @Override
        public void onLoadAdFail(int errCode, String errMsg) {
            if (adListener != null) {
                adListener.onAdLoadFail(errCode);
            }
        }

        @Override
        public void onAdAction(int action, String itemId) {
            switch (action) {
                case MJAdAgent.ACTION_CLICK:
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    break;
            }
        }
    };

    public void showInterstitialAd(Context ctx, String tag, String alias, OnHTAdListener listener) {
        // A non-Activity context gets a short toast, and nothing is shown.
        if (!(ctx instanceof Activity)) {
            Toast.makeText(ctx, "只有activity才可以显示开屏广告", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(adId)) {
            AdLogger.log("adId is empty!");
            return;
        }

        // Stored before the adDync check, so if the provider has no IAdDync yet, the listener is
        // kept but never called.
        adListener = listener;
        AdDyncProvider adDyncProvider = AdDyncProvider.getInstance(appContext);
        IAdDync adDync = adDyncProvider.getAdDync();
        AdLogger.log("adDync = " + adDync + " mAdCallback = " + adCallback);
        if (adDync != null) {
            adDync.showInterstitialAd(ctx, tag, alias, adCallback);
        }
    }

    public void onRestart(String tag) {
        onAction(tag, "", ACTION_RESTART);
    }

    public void onStop(String tag) {
        onAction(tag, "", ACTION_STOP);
    }

    /**
     * item must be non-null; its mId becomes the item id sent with ACTION_CLICK.
     */
    public void onClick(String tag, SimpleAdItem item) {
        onAction(tag, item.mId, ACTION_CLICK);
    }

    public void requestAd(String alias, boolean forceRefresh, OnGetAdDataListener listener) {
        // Held only weakly: if the caller keeps no other reference, the listener may be collected
        // and the result silently dropped.
        final WeakReference<OnGetAdDataListener> weakListener = new WeakReference<OnGetAdDataListener>(listener);
        AdDyncProvider adProvider = AdDyncProvider.getInstance(appContext);
        // Current time in milliseconds, as a decimal string.
        String requestTime = System.currentTimeMillis() + "";

        adProvider.requestAd(alias, forceRefresh ? 1 : 0, requestTime, new IAdDyncCallback() {

            @Override
            public void onLoadAdSuccess(String adItem) {
                AdLogger.log("load ad success " + adItem);
                // create returns null when a key is missing or the JSON is malformed, and then
                // neither onGetAd nor onFail is called.
                SimpleAdItem item = SimpleAdItem.create(adItem);
                if (item != null && weakListener != null && weakListener.get() != null) {
                    weakListener.get().onGetAd(item);
                }
            }

            @Override
            public void onLoadAdFail(int errCode, String errMsg) {
                AdLogger.log("load ad fail");
                if (weakListener != null && weakListener.get() != null) {
                    weakListener.get().onFail(errCode, errMsg);
                }
            }

            @Override
            public void onAdAction(int action, String itemId) {

            }
        });
    }

    public void onAction(String tag, String itemId, int action) {
        AdDyncProvider adDyncProvider = AdDyncProvider.getInstance(appContext);
        adDyncProvider.onAction(tag, itemId, action);
    }
}
