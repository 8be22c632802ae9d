/*
 * Wraps the qq ad SDK behind the AD base class, handling three ad types chosen by adParamers.type:
 * splash, native and interstitial. loadAD first runs the runtime-permission check and stops if any
 * permission is still missing. It then builds or reuses the matching SDK object and forwards SDK
 * callbacks to adParamers.listener. Only a loaded native ad fills adItem, and the content getters
 * and the exposure and click hooks all delegate to it. For splash and interstitial loads they
 * return null or do nothing.
 */
package com.belsara.gluepudding.ad.impl;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;

import java.util.ArrayList;
import java.util.List;

public class GuangDianTongAD extends AD {
    public InterstitialAD interstitialAD;
    public NativeAD nativeAD;
    public NativeADDataRef adItem;
    public SplashAD splashAD;

    /**
     * Decides by channel which permissions to check: three for CHANNEL_GUANGDIANTONG and three for
     * CHANNEL_TOUTIAO, with an overlap of two. Any other channel checks nothing and returns true.
     * Below API 23 it returns true at once, because runtime permissions do not exist there.
     */
    @TargetApi(23)
    public static boolean checkAndRequestGDTPermission(Context context, String channel) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        List<String> needRequestPermissionList = new ArrayList<>();
        if(channel.equals("CHANNEL_GUANGDIANTONG")){
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }else if(channel.equals("CHANNEL_TOUTIAO")){
            if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        // If nothing is missing, no request is made. Otherwise, for example with only
        // READ_PHONE_STATE granted on the first channel, the other two are requested under request
        // code 1024 and false is returned.
        if (needRequestPermissionList.size() == 0) {
            return true;
        }
        // The cast below requires the context to be an Activity whenever a permission is missing,
        // or it throws ClassCastException.
        String[] array = new String[needRequestPermissionList.size()];
        needRequestPermissionList.toArray(array);
        ((Activity) context).requestPermissions(array, 1024);
        return false;
    }


    /**
     * When permissions are missing, the load is abandoned after the request, and nothing here
     * retries it once they are granted. An unrecognized type loads nothing and calls no listener.
     */
    @Override
    public void loadAD(Context context) {
        if (!checkAndRequestGDTPermission(context,adParamers.channel)) {
            return;
        }
        if ("TYPE_SPLASH".equals(adParamers.type)) {
            SplashADListener splashADListener = new SplashADListener() {
                // Set on click so that the dismissal that follows a click is not also reported. A
                // clicked splash therefore yields onAdClick but never onAdDismiss.
                public boolean isClicked = false;
                @Override
                public void onADClicked() {
                    adParamers.listener.onAdClick();
                    isClicked = true;
                }

                @Override
                public void onADDismissed() {
                    if(isClicked){
                        return;
                    }
                    adParamers.listener.onAdDismiss();
                }

                @Override
                public void onNoAD(AdError adError) {
                    adParamers.listener.onAdFailed("");
                }
                @Override
                public void onADPresent() {

                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                    adParamers.listener.onADLoaded(GuangDianTongAD.this);
                }

                @Override
                public void onADExposure() {
                }

                @Override
                public void onADTick(long millisUntilFinished) {

                }
            };
            splashAD = new SplashAD((Activity)context,adParamers.parent,adParamers.appId, adParamers.key,splashADListener, 0);
            splashAD.fetchAndShowIn(adParamers.parent);
        } else if ("TYPE_NATIVE".equals(adParamers.type)) {
            NativeAD.NativeAdListener nativeAdListener  = new NativeAD.NativeAdListener() {
                @Override
                public void onADLoaded(List<NativeADDataRef> list) {
                    // Only the first of the returned ads is kept. An empty list is reported as a
                    // failure with a fixed message.
                    if(list.size()>0){
                        adItem = list.get(0);
                        adParamers.listener.onADLoaded(GuangDianTongAD.this);
                    }else{
                        adParamers.listener.onAdFailed("没有填充");
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    adParamers.listener.onAdFailed("没有填充"+adError.getErrorMsg());
                }

                @Override
                public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
                    adParamers.listener.onAdFailed("请求广点通广告失败了");
                }

                // A status change replaces adItem with the updated reference, so the getters below
                // read the newest state.
                @Override
                public void onADStatusChanged(
                        NativeADDataRef nativeADDataRef) {
                   adItem = nativeADDataRef;
                }
            };
            // The NativeAD is created once, together with the listener from this first call, and
            // reused by later loads. Each load requests a single ad.
            if(nativeAD == null){
                nativeAD = new NativeAD((Activity) context, adParamers.appId, adParamers.key, nativeAdListener);
            }
            nativeAD.loadAD(1);
        }else if("TYPE_INTERSTITIAL".equals(adParamers.type)){
            // The interstitial and its listener are built once. Repeated loadAD calls only call
            // loadAD again and reuse the same listener.
            if(interstitialAD == null){
                interstitialAD = new InterstitialAD((Activity) context, adParamers.appId, adParamers.key);
                interstitialAD.setADListener(new AbstractInterstitialADListener() {
                                                 @Override
                                                 public void onNoAD(AdError adError) {
                                                     adParamers.listener.onAdFailed("没有广告");
                                                 }

                                                 @Override
                                                 public void onADReceive() {
                                                     // The interstitial is shown as soon as it arrives,
                                                     // so onADLoaded reaches the listener after show has
                                                     // been called.
                                                     interstitialAD.show();
                                                     adParamers.listener.onADLoaded(GuangDianTongAD.this);
                                                 }

                                                 @Override
                                                 public void onADLeftApplication() {
                                                     GDTLogger.i("ON InterstitialAD LeftApplication");
                                                 }
                                             });
            }
            interstitialAD.loadAD();
        }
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
     * Both hooks forward to the native ad only when one is loaded, and return true even when
     * adItem is null.
     */
    @Override
    public boolean onExposured(View view) {
        if(adItem != null){
            adItem.onExposured(view);
        }
        return true;
    }

    @Override
    public boolean onClicked(View view) {
        if(adItem != null){
            adItem.onClicked(view);
        }
        return true;
    }

    @Override
    public View getView() {
        return null;
    }

    /**
     * The getters return null, and isApp returns false, until a native ad has set adItem.
     */
    @Override
    public String getDesc() {
        return adItem == null ? null : adItem.getDesc();
    }

    @Override
    public String getIcon() {
        return adItem == null ? null : adItem.getIconUrl();
    }

    @Override
    public String getImage() {
        return adItem == null ? null : adItem.getImgUrl();
    }

    @Override
    public String getTitle() {
        return adItem == null ? null : adItem.getTitle();
    }

    @Override
    public boolean isApp() {
        return adItem != null && adItem.isAPP();
    }

    @Override
    public List<String> getImageList() {
        return null;
    }

    @Override
    public String getUrl() {
        return null;
    }
}
