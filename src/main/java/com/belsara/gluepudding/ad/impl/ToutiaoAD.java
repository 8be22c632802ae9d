/*
 * Wraps the bytedance ad SDK behind the AD base class, choosing among native, splash,
 * interstitial, reward video and express feed loads by adParamers.type. loadAD stores the context
 * and lazily creates one TTAdNative that every load path reuses. It must run before screenWidth
 * and screenHeight, because they read that stored context. Callbacks are forwarded to
 * adParamers.listener, or they put views into adParamers.parent. Reward video results also go to
 * ConfigStore keys and EventBus events, which share state with code elsewhere. Only the native
 * path fills feedAd, which backs the content getters and onExposured.
 */
package com.belsara.gluepudding.ad.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.util2.ConfigStore;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.ixneren.reader.support.PauseVoiceReaderEvent;
import com.belsara.gluepudding.ad.event.ADCloseEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ToutiaoAD extends AD {
    public TTAdNative mTTAdNative;
    /**
     * Passed as the load timeout to loadSplashAd. When the splash does not arrive in time,
     * onTimeout reports a failure.
     */
    public static final int AD_TIME_OUT = 3000;
    public TTFeedAd feedAd;
    public TTRewardVideoAd mttRewardVideoAd;
    /**
     * Kept for the screen-size helpers and refreshed on every loadAD call.
     */
    public Context context;

    /**
     * An unrecognized type creates the loader but loads nothing and calls no listener. The
     * interstitial and video paths need an Activity, because they cast the context when showing
     * the ad.
     */
    @Override
    public void loadAD(Context context) {
        this.context = context;
        // Created only once, so later loads reuse the loader built from the first context passed
        // in.
        if (mTTAdNative == null) {
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        }
        if("TYPE_NATIVE".equals(adParamers.type)){
            initNativeAD();
        }else if("TYPE_SPLASH".equals(adParamers.type)){
           initSplashAD();
        } else if("TYPE_INTERSTITIAL".equals(adParamers.type)){
            initInteractionAD((Activity) context);
        } else if("TYPE_VIDEO".equals(adParamers.type)){
            initVedioAD(context);
        }else if("TYPE_FEED".equals(adParamers.type)){
            initFeedAD();
        }
    }

    /**
     * Attaches callbacks to an express ad before it is rendered. Only a successful render has an
     * effect: it replaces the parent's children with the rendered view. Show, click and failure
     * events are ignored.
     */
    private void bindAdListener(TTNativeExpressAd ad){
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdShow(View view, int type) {


            }
            @Override
            public void onAdClicked(View view, int type) {
            }
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                adParamers.parent.removeAllViews();
                adParamers.parent.addView(view);
            }
            @Override
            public void onRenderFail(View view, String msg, int code) {
            }
        });
        // 4: download-type interaction
        if (ad.getInteractionType() == 4) {
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                }
            });
        }
    }

    /**
     * Requests one express ad sized 400 by 200. Unlike the other paths, this feed path never calls
     * adParamers.listener, neither on success nor on error.
     */
    private void initFeedAD(){
        AdSlot adSlot =  new AdSlot.Builder()
                .setCodeId(adParamers.key)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(400,200)
                .setImageAcceptedSize(400, 200)
                .build();

        this.mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int code, String message) {
            // On error the parent is emptied, which removes any view an earlier render left in it.
            adParamers.parent.removeAllViews();
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // An empty or null result returns silently with the parent left untouched. Otherwise
            // the first ad gets its listeners and is rendered.
            if (ads == null || ads.size() == 0) {
                return;
            }
            TTNativeExpressAd mTTAd = ads.get(0);
            bindAdListener(mTTAd);
            mTTAd.render();
        }
    });
    }

    /**
     * Load errors reach onAdFailed, and the listener hears onADLoaded only once the ad is shown,
     * not when it loads.
     */
    private void initInteractionAD(final Activity context){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adParamers.key)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 600)
                .build();
        this.mTTAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                adParamers.listener.onAdFailed(message);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        adParamers.listener.onAdClick();
                    }

                    @Override
                    public void onAdShow() {
                        adParamers.listener.onADLoaded(ToutiaoAD.this);
                    }

                    @Override
                    public void onAdDismiss() {

                    }
            });
                // The ad is shown inside the load callback, so there is no separate show step for
                // interstitials.
                ad.showInteractionAd(context);
            }
        });
    }

    /**
     * Loads one feed ad with a 640 by 320 image. The first result is kept in feedAd and reported
     * as loaded, and an empty or null list is reported as a failure.
     */
    private void initNativeAD(){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adParamers.key)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build();
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                adParamers.listener.onAdFailed(message);
            }
            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if(ads != null && ads.size() > 0){
                    feedAd = ads.get(0);
                    adParamers.listener.onADLoaded(ToutiaoAD.this);
                }else{
                    adParamers.listener.onAdFailed("没有广告");
                }
            }
        });
    }

    /**
     * Loads a reward video. The reward result is recorded in ConfigStore rather than returned, and
     * the video is shown at once only when adParamers.needShow is set.
     */
    private void initVedioAD(final Context context){
        // Clears the finish flag before each load, so a finish recorded by an earlier video cannot
        // count for this one.
        ConfigStore.getInstance().putBoolean("VIDEO_TASK_FINISH", false);
        // The accepted image size is a quarter of the screen. On a 1080 by 1920 display that is
        // 270 by 480.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adParamers.key)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth() / 4, screenHeight() / 4)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("")//用户id
                .setOrientation(1)//设置期望视频播放的方向
                .setMediaExtra("media_extra") //用户透传的信息
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("ToutiaoAd",message);
                adParamers.listener.onAdFailed("error");
            }
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Guards onAdDismiss so that skipping and then closing reports one dismissal,
                    // not two.
                    private boolean dismissed;

                    @Override
                    public void onAdShow() {
                        Log.i("ToutiaoAd","rewardVideoAd onAdShow");
                        adParamers.listener.onADLoaded(ToutiaoAD.this);
                        // Posted when the video appears, so that whatever listens for
                        // PauseVoiceReaderEvent can pause.
                        EventBus.getDefault().post(new PauseVoiceReaderEvent(true));
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i("ToutiaoAd","rewardVideoAd onAdVideoBarClick");
                        adParamers.listener.onAdClick();
                    }

                    @Override
                    public void onAdClose() {
                        Log.i("ToutiaoAd","rewardVideoAd onAdClose");
                        if (!dismissed) {
                            dismissed = true;
                            adParamers.listener.onAdDismiss();
                        }
                        // The event carries LOOK_VEDIO_TYPE as read at close time. If an
                        // unverified reward has already reset it, the event carries 0.
                        EventBus.getDefault().post(new ADCloseEvent(ConfigStore.getInstance().getInt("LOOK_VEDIO_TYPE", 0)));

                    }
                    @Override
                    public void onVideoComplete() {
                        Log.i("ToutiaoAd","rewardVideoAd complete");
                        Toast.makeText(context, "恭喜您，观看完毕！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onVideoError() {
                        Log.i("ToutiaoAd","rewardVideoAd onVideoError");
                        adParamers.listener.onAdFailed("video error");
                        // A playback error clears the video type as well as reporting the failure.
                        ConfigStore.getInstance().putInt("LOOK_VEDIO_TYPE", 0);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.i("ToutiaoAd","verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                        // A verified reward stamps the current time under a key built from the
                        // video type (type 2 writes LOOK_VEDIO_TIME2) and sets the finish flag and
                        // the task id. An unverified reward only resets the type to 0.
                        if(rewardVerify){
                            int type = ConfigStore.getInstance().getInt("LOOK_VEDIO_TYPE", 0);
                            ConfigStore.getInstance().putLong("LOOK_VEDIO_TIME" + type, System.currentTimeMillis());
                            ConfigStore.getInstance().putBoolean("VIDEO_TASK_FINISH", true);
                            ConfigStore.getInstance().putInt("VEDIO_TASK_FINISH_ID", adParamers.taskId);
                        }else{
                            ConfigStore.getInstance().putInt("LOOK_VEDIO_TYPE", 0);
                        }
                    }
                    @Override
                    public void onSkippedVideo() {
                        Log.i("ToutiaoAd","rewardVideoAd onSkippedVideo");
                        if (!dismissed) {
                            dismissed = true;
                            adParamers.listener.onAdDismiss();
                        }
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }
                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }
                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }
                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }
                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
                // When needShow is false, the loaded ad is only held in mttRewardVideoAd, and
                // nothing in this class shows it later.
                if(adParamers.needShow){
                    mttRewardVideoAd.showRewardVideoAd((Activity) context);
                }

            }
            @Override
            public void onRewardVideoCached() {
                Log.i("ToutiaoAd","rewardVideoAd video cached");
            }
        });
    }

    /**
     * The splash is requested at full screen size. The listener hears onADLoaded before the view
     * is placed, and both skip and time-over are reported as onAdDismiss.
     */
    private void initSplashAD(){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adParamers.key)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(screenWidth(), screenHeight())
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener(){
            @Override
            public void onError(int code, String message) {
                adParamers.listener.onAdFailed(message);
            }
            @Override
            public void onTimeout() {
                adParamers.listener.onAdFailed("请求超时了");
            }
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if(ad == null){
                    return;
                }
                adParamers.listener.onADLoaded(ToutiaoAD.this);
                View view = ad.getSplashView();
                // The parent is emptied first, so the splash view becomes its only child.
                adParamers.parent.removeAllViews();
                adParamers.parent.addView(view);
                ad.setNotAllowSdkCountdown();
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        adParamers.listener.onAdClick();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        adParamers.listener.onAdDismiss();
                    }

                    @Override
                    public void onAdTimeOver() {
                        adParamers.listener.onAdDismiss();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    /**
     * These helpers dereference context, which stays null until loadAD has run.
     */
    private int screenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private int screenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public int getBannerIndex() {
        return adParamers.banner_index;
    }

    @Override
    public String getChannel() {
        return adParamers.channel;
    }

    /**
     * Only for native ads with feedAd and parent present does this register the parent and
     * clickViewList with the SDK. The SDK then reports clicks and shows through the listener. Each
     * call registers again with a new listener. It always returns false, and the view argument is
     * unused.
     */
    @Override
    public boolean onExposured(View view) {
        if("TYPE_NATIVE".equals(adParamers.type)){
            if(feedAd != null && adParamers.parent != null){
                feedAd.registerViewForInteraction(adParamers.parent, adParamers.clickViewList, null, new TTNativeAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        adParamers.listener.onAdClick();
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {

                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        if(ad != null){
                            adParamers.listener.onAdShow(ToutiaoAD.this);
                        }
                    }
                });
            }
        }
        return false;
    }

    @Override
    public boolean onClicked(View view) {
        return false;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public String getDesc() {
        return feedAd == null ? null : feedAd.getDescription();
    }

    @Override
    public String getIcon() {
        // Returns null when there is no feed ad, no icon, or an icon without a URL.
        if(feedAd == null){
            return null;
        }
        TTImage image = feedAd.getIcon();
        if(image != null && image.getImageUrl() != null){
            return image.getImageUrl();
        }else{
            return null;
        }
    }

    @Override
    public String getImage() {
        if (feedAd == null) {
            return null;
        }
        // Only the first image's URL is used. A null or empty list, or a first image without a
        // URL, gives null.
        List<TTImage> images = feedAd.getImageList();
        if(images != null && images.size() >0){
            TTImage image = images.get(0);
            if(image != null && image.getImageUrl() != null){
                return image.getImageUrl();
            }else{
                return null;
            }
        }
        return null;

    }

    @Override
    public String getTitle() {
        return feedAd == null ? null : feedAd.getTitle();
    }

    /**
     * Always false here, regardless of the loaded ad.
     */
    @Override
    public boolean isApp() {
        return false;
    }

    @Override
    public List<String> getImageList() {
        return null;
    }

    @Override
    public String getUrl() {
        return null;
    }

    /**
     * Initializes the SDK with adParamers.appId when it is set and non-empty, otherwise with a
     * fixed id. adParamers may be null here, which is why it is checked.
     */
    public void init(Context context){
        String appId;
        if(adParamers != null && !TextUtils.isEmpty(adParamers.appId)){
            appId = adParamers.appId;
        }else{
            appId = "YOUR_TOUTIAO_APP_ID";
        }
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .appName("17K小说")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .build());
    }
}
