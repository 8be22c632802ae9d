/*
 * Adapts the iFlytek voice ad SDK to the AD base class. loadAD chooses a native or banner request
 * from adParamers.type, and the SDK callbacks report load, failure, click, show and dismiss to
 * adParamers.listener. A native load keeps the returned data ref, which the getters and the
 * exposure and click handlers read. A banner load instead keeps an IFLYBannerAd inside a
 * LinearLayout that getView returns. loadAD must finish before these members give non-null
 * results.
 */
package com.belsara.gluepudding.ad.impl;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.voiceads.IFLYBannerAd;
import com.iflytek.voiceads.AdError;
import com.iflytek.voiceads.IFLYAdListener;
import com.iflytek.voiceads.IFLYAdSize;
import com.iflytek.voiceads.IFLYNativeAd;
import com.iflytek.voiceads.IFLYNativeListener;
import com.iflytek.voiceads.NativeADDataRef;

import java.util.List;

public class VoiceAD extends AD {

  @Override public String getChannel() {
    return adParamers.channel;
  }

  /**
   * Returns null until a native load has stored a data ref, so it is always null on the banner
   * path.
   */
  @Override public String getIcon() {
    if (nativeADDataRef == null) return null;
    return nativeADDataRef.getIcon();
  }

  @Override public String getImage() {
    if (nativeADDataRef == null) return null;
    return nativeADDataRef.getImage();
  }

  @Override public String getTitle() {
    if (nativeADDataRef == null) return null;
    return nativeADDataRef.getTitle();
  }

  @Override public String getDesc() {
    if (nativeADDataRef == null) return null;
    // The description is taken from the native ad's subtitle.
    return nativeADDataRef.getSubTitle();
  }

  @Override public boolean isApp() {
    return false;
  }

  /**
   * Null for native types, because only the banner path creates this layout.
   */
  @Override public View getView() {
    return bannerLayout;
  }

  @Override public List<String> getImageList() {
    if (nativeADDataRef == null) return null;
    return nativeADDataRef.getImgUrls();
  }

  @Override public int getBannerIndex() {
    return adParamers.banner_index;
  }

  /**
   * TYPE_SPLASH and TYPE_NATIVE go to the native SDK, and TYPE_BANNER and TYPE_AUTOSCROLL go to
   * the banner SDK. Any other type requests nothing and fires no listener callback.
   */
  @Override public void loadAD(Context context) {
    if ("TYPE_SPLASH".equals(adParamers.type)
        || "TYPE_NATIVE".equals(adParamers.type)) {
      IFLYNativeAd nativeAD =
          new IFLYNativeAd(context, adParamers.key, new IFLYNativeListener() {
            @Override public void onConfirm() {
            }

            @Override public void onCancel() {
            }

            // Only the first returned ad is kept. It is stored only when a listener exists, so
            // with a null listener the getters stay null.
            @Override public void onADLoaded(List<NativeADDataRef> list) {
              if (adParamers.listener != null) {
                nativeADDataRef = list.get(0);
                adParamers.listener.onADLoaded(VoiceAD.this);
              }
            }

            @Override public void onAdFailed(AdError adsError) {
              if (adParamers.listener != null) {
                // Builds a two-line message. For example, error code 3 with description "timeout"
                // becomes "code:3\ndesc:timeout".
                adParamers.listener.onAdFailed("code:"
                    + adsError.getErrorCode()
                    + "\n"
                    + "desc:"
                    + adsError.getErrorDescription());
              }
            }
          });
      // The SDK takes string parameters, so the alert boolean is sent as "true" or "false".
      nativeAD.setParameter("download_alert",Boolean.toString(adParamers.alert));
      if (adParamers.broswer!= null) nativeAD.setParameter("custom_browser",adParamers.broswer);
      nativeAD.loadAd(adParamers.count);
    } else {
      if ("TYPE_BANNER".equals(adParamers.type)
          || "TYPE_AUTOSCROLL".equals(adParamers.type)) {
        // If the SDK returns null here, nothing is added or loaded, and the listener never hears
        // back.
        bannerView = IFLYBannerAd.createBannerAd(context, adParamers.key);
        if (bannerView != null) {
          bannerView.setAdSize(IFLYAdSize.BANNER);
          // Carousel is off for TYPE_BANNER and on for TYPE_AUTOSCROLL, the only other type that
          // reaches this line.
          bannerView.setParameter("banner_carousel", "TYPE_BANNER".equals(adParamers.type) ? "false" : "true");
          bannerView.setParameter("download_alert",Boolean.toString(adParamers.alert));
          if (adParamers.broswer!= null) bannerView.setParameter("custom_browser",adParamers.broswer);
          // The banner is wrapped in its own container so that getView has a view to hand out.
          bannerLayout = new LinearLayout(context);
          bannerLayout.addView(bannerView);

          // 设置横幅广告行为监听器
          IFLYAdListener bannerListener =
              new IFLYAdListener() {
                @Override public void onAdReceive() {
                  if (adParamers.listener != null) adParamers.listener.onADLoaded(VoiceAD.this);
                }

                @Override public void onAdFailed(AdError adsError) {
                  if (adParamers.listener != null) {
                    adParamers.listener.onAdFailed("code:"
                        + adsError.getErrorCode()
                        + "\n"
                        + "desc:"
                        + adsError.getErrorDescription());
                  }
                }

                // 横幅广告被点击后调用
                @Override public void onAdClick() {
                   if (adParamers.listener != null) adParamers.listener.onAdClick();
                }

                // 横幅广告展示后调用
                @Override public void onAdExposure() {
                  if (adParamers.listener != null) adParamers.listener.onAdShow(VoiceAD.this);
                }

                // 横幅广告被用户主动关闭后调用
                @Override public void onAdClose() {
                  if (adParamers.listener != null) adParamers.listener.onAdDismiss();
                }

                @Override public void onConfirm() {

                }

                @Override public void onCancel() {

                }
              };

          // The request starts only after the listener is built. onAdReceive then reports this
          // object as loaded.
          bannerView.loadAd(bannerListener);
        }
      }
    }
  }

  /**
   * A native ref takes precedence and reports its own result. Otherwise a banner is shown and
   * counted as exposed, and with neither loaded the result is false.
   */
  @Override public boolean onExposured(View view) {
    if (nativeADDataRef != null) {
      return nativeADDataRef.onExposured(view);
    } else if (bannerView != null) {
      bannerView.showAd();
      return true;
    }
    return false;
  }

  /**
   * Banner clicks arrive through onAdClick in the listener, so this returns false for banners.
   */
  @Override public boolean onClicked(View view) {
    if (nativeADDataRef != null) {
      return nativeADDataRef.onClicked(view);
    }
    return false;
  }

  private IFLYBannerAd bannerView;
  /**
   * 当前banner广告的容器
   */
  private LinearLayout bannerLayout;
  private NativeADDataRef nativeADDataRef;
}
