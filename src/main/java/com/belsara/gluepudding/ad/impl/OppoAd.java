/*
 * Adapts a mobile ad SDK to the app's AD abstraction, serving either a splash ad or a native ad
 * depending on the configured type. init sets up the SDK manager with debug off, and loadAD builds
 * the ad from the key in adParamers and forwards SDK callbacks to adParamers.listener. For native
 * ads, the first returned ad data is stored in mNativeAdData. The title, description, image and
 * icon getters read from that stored ad, and onExposured and onClicked pass the host's view to it
 * to report impressions and clicks. Until a native ad has loaded, those getters return null.
 */
package com.belsara.gluepudding.ad.impl;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.oppo.mobad.api.InitParams;
import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.ad.NativeAd;
import com.oppo.mobad.api.ad.SplashAd;
import com.oppo.mobad.api.listener.INativeAdListener;
import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.INativeAdData;
import com.oppo.mobad.api.params.NativeAdError;
import com.oppo.mobad.api.params.SplashAdParams;

import java.util.ArrayList;
import java.util.List;

public class OppoAd extends AD {
    private static final String TAG = "OppoAd";

    private static final int REQUEST_PERMISSIONS_CODE = 100;

    /**
     * Holds the first ad from the latest native load and stays null for splash ads or before a
     * load succeeds, which is why each getter and reporter checks it first.
     */
    INativeAdData mNativeAdData;

    // 需要向用户申请的权限
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    private SplashAd mSplashAd;
    /**
     * Passed as the splash fetch timeout in loadAD.
     */
    private static final int FETCH_TIME_OUT = 3000;
    private static final String APP_TITLE = "悦读时光";
    private static final String APP_DESC = "享受阅读,从未孤单";
    private boolean mCanJump = false;

    public void init(Context context) {
        InitParams initParams = new InitParams.Builder()
                .setDebug(false).build();
        MobAdManager.getInstance().init(context, "YOUR_OPPO_APP_ID" ,initParams);
    }

    @Override
    public String getChannel() {
        return adParamers.channel;
    }

    @Override
    public boolean isApp() {
        return false;
    }

    /**
     * Prefers the first image file's URL and falls back to getIcon, so an ad with no image files
     * but an icon yields the icon URL, and null comes back only when neither is available.
     */
    @Override
    public String getImage() {
        String img = null;
        if (mNativeAdData != null && mNativeAdData.getImgFiles() != null) {
            if (mNativeAdData.getImgFiles().get(0) != null) {
                img = mNativeAdData.getImgFiles().get(0).getUrl();
            }
        }
        return (img == null) ? getIcon() : img;
    }

    @Override
    public List<String> getImageList() {
        return null;
    }

    @Override
    public String getIcon() {
        if (mNativeAdData != null && mNativeAdData.getIconFiles() != null) {
            if (mNativeAdData.getIconFiles().get(0) != null) {
                return mNativeAdData.getIconFiles().get(0).getUrl();
            }
        }
        return null;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public String getTitle() {
        if(mNativeAdData == null) return null;
        return mNativeAdData.getTitle();
    }

    @Override
    public String getDesc() {
        if(mNativeAdData == null) return null;
        return mNativeAdData.getDesc();
    }

    @Override
    public int getBannerIndex() {
        return adParamers.banner_index;
    }

    @Override
    public void loadAD(Context context) {
        // Any other type value, including null, takes the native path below.
        if ("TYPE_SPLASH".equals(adParamers.type)) {
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(FETCH_TIME_OUT)
                    .setTitle(APP_TITLE)
                    .setDesc(APP_DESC)
                    .build();

            // The context is cast to Activity, so a splash request needs an Activity context;
            // building the SplashAd is what starts the request, with no separate load call.
            mSplashAd = new SplashAd((Activity) context, adParamers.key, new ISplashAdListener() {

                // On the splash path the loaded callback fires when the ad is shown, not when it
                // is fetched.
                @Override
                public void onAdShow() {
                    adParamers.listener.onADLoaded(OppoAd.this);
                }

                @Override
                public void onAdFailed(String msg) {
                    adParamers.listener.onAdFailed(msg);
                }

                @Override
                public void onAdClick() {
                    adParamers.listener.onAdClick();
                }

                @Override
                public void onAdDismissed() {
                    adParamers.listener.onAdDismiss();
                }
            }, splashAdParams);
        } else {
            NativeAd nativeApi = new NativeAd(context, adParamers.key, new INativeAdListener() {

                @Override
                public void onAdSuccess(List<INativeAdData> adList) {
                    // Only the first ad in the list is kept; any further ads are ignored.
                    mNativeAdData = adList.get(0);
                    adParamers.listener.onADLoaded(OppoAd.this);
                }

                @Override
                public void onAdFailed(NativeAdError error) {
                    adParamers.listener.onAdFailed(error.msg);
                }

                @Override
                public void onAdError(NativeAdError adError, INativeAdData ad) {
                }
            });
            nativeApi.loadAd();
        }
    }

    @Override
    public String getUrl() {
        return null;
    }

    /**
     * Forwards the impression to the stored ad with the host's view, and reports true even when no
     * native ad is held.
     */
    @Override
    public boolean onExposured(View view) {
        if (mNativeAdData != null) {
            mNativeAdData.onAdShow(view);
        }
        return true;
    }

    /**
     * Forwards the click to the stored ad for tracking, then always returns false.
     */
    @Override
    public boolean onClicked(View view) {
        if (mNativeAdData != null) {
            mNativeAdData.onAdClick(view);
        }
        return false;
    }
}
