/*
 * Wraps one ad request for a single channel. loadAD picks an implementation class by the channel
 * string in the stored ADParamers, creates it by reflection and starts its load. The listener
 * installed by setListener sits between that implementation and the caller: it updates the request
 * flags, hands failures to an optional RetryStrategy, and posts ADStatisticsMessage events on the
 * default EventBus, as loadAD does for the request itself. Parameters must be set before the
 * setters that go through getParamers, and the listener must be set before loadAD, because the
 * failure paths call it directly.
 */
package com.belsara.gluepudding.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.belsara.gluepudding.ad.impl.AD;
import com.belsara.gluepudding.ad.interfaces.ADData;
import com.belsara.gluepudding.ad.interfaces.ADListener;

import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ADProxy {

  /**
   * Read directly by loadAD, so it must be non-null there; setAdParamers replaces it outright,
   * discarding any listener, parent or views stored earlier through getParamers.
   */
  public AD.ADParamers adParamers;
  public AD ad;
  /**
   * Set by loadAD and cleared by the wrapper listener on a load or on a final failure; it stays
   * true while a retry strategy still has attempts left.
   */
  public boolean isRequesting;
  /**
   * Makes loadAD one-shot: once set, later calls do nothing, even after a failure.
   */
  public boolean hasRequested;
  /**
   * Set by the wrapper listener in onADLoaded or onAdShow; it gates getAD, onClicked and
   * onExposured.
   */
  public boolean hasRequestSuccess;
  public boolean hasExposured;
  public RetryStrategy mRetryStrategy;

  private void log(String log) {
  }

  /**
   * Callers get null while loading or after a failure; the implementation is handed out only after
   * a success callback.
   */
  public ADData getAD() {
    return hasRequestSuccess ? ad : null;
  }

  public AD.ADParamers getParamers() {
    // Created lazily so the view and listener setters can be called in any order before loadAD, as
    // long as setAdParamers is not called after them.
    if (adParamers == null) {
      adParamers = new AD.ADParamers();
    }
    return adParamers;
  }

  public boolean hasExposured() {
    return hasExposured;
  }

  public boolean hasRequestSuccess() {
    return hasRequestSuccess;
  }

  public boolean hasRequested() {
    return hasRequested;
  }

  public boolean isRequesting() {
    return isRequesting;
  }

  /**
   * Synchronized with onClicked and onExposured, so the one-shot check and the flag writes happen
   * under the same lock.
   */
  public synchronized void loadAD(Context context) {
    if (!hasRequested) {
      hasRequested = true;
      isRequesting = true;
      // Each branch loads its implementation by class name, so a class absent from the build
      // throws, is logged, and leaves ad null.
      if ("CHANNEL_BAIDU".equals(adParamers.channel)) {
        try {
          Class clazz = Class.forName("com.belsara.gluepudding.ad.impl.BaiduAD");
          ad = (AD) clazz.newInstance();
        } catch (Exception e) {
          Logger.e(e, "");
        }
      } else if ("CHANNEL_AFP".equals(adParamers.channel)) {

      }  else if ("CHANNEL_GUANGDIANTONG".equals(adParamers.channel)) {
        try {
          Class clazz = Class.forName("com.belsara.gluepudding.ad.impl.GuangDianTongAD");
          ad = (AD) clazz.newInstance();
        } catch (Exception e) {
          Logger.e(e, "");
        }
      } else if ("CHANNEL_360".equals(adParamers.channel)) {
        try {
          Class clazz = Class.forName("com.belsara.gluepudding.ad.impl.Torch360Ad");
          ad = (AD) clazz.newInstance();
          ad.setADParamers(adParamers);
          // This channel also gets its parameters and a reflective init(Context) call before the
          // shared load below.
          Method method = clazz.getMethod("init", Context.class);
          method.invoke(ad, context);
        } catch (Exception e) {
          Logger.e(e, "");
        }
      } else if ("CHANNEL_TOUTIAO".equals(adParamers.channel)) {
        try {
          Class clazz = Class.forName("com.belsara.gluepudding.ad.impl.ToutiaoAD");
          ad = (AD) clazz.newInstance();
          ad.setADParamers(adParamers);
        } catch (Exception e) {
          Logger.e(e, "");
        }
      } else if ("CHANNEL_MJ".equals(adParamers.channel)) {

      } else if ("CHANNEL_17WAN".equals(adParamers.channel)) {
        try {
          Class clazz = Class.forName("com.belsara.gluepudding.ad.impl.WAN17AD");
          ad = (AD) clazz.newInstance();
        } catch (Exception e) {
          Logger.e(e, "");
        }
      } else if ("CHANNEL_API".equals(adParamers.channel)) {
        try {
          Class clazz = Class.forName("com.belsara.gluepudding.ad.impl.UniPlayAD");
          ad = (AD) clazz.newInstance();
        } catch (Exception e) {
          Logger.e(e, "");
        }
      } else if ("CHANNEL_OPPO".equals(adParamers.channel)) {
        try {
          Class clazz = Class.forName("com.belsara.gluepudding.ad.impl.OppoAd");
          ad = (AD) clazz.newInstance();
          ad.setADParamers(adParamers);
          Method method = clazz.getMethod("init", Context.class);
          method.invoke(ad, context);
        } catch (Exception e) {
          Logger.e(e, "");
        }
      } else if ("CHANNEL_MEISHU".equals(adParamers.channel)) {
        try {
          Class clazz = Class.forName("com.belsara.gluepudding.ad.impl.MeishuAD");
          ad = (AD) clazz.newInstance();
        } catch (Exception e) {
          Logger.e(e, "");
        }
      }
      // Any channel that leaves ad null, including a channel string matched by no branch, reaches
      // the configuration-error failure below.
      if (ad != null) {
        try {
          // Parameters are set here only where the branch above did not already set them.
          if (ad.getAdParamers() == null) {
            ad.setADParamers(adParamers);
          }
          ad.loadAD(context);
          // Posted only after loadAD returns without throwing. Request events use the pattern
          // 1,0,0, while clicks post 0,1,0 and loads post 0,0,1.
          EventBus.getDefault()
              .post(new ADStatisticsMessage(getParamers().channel, getParamers().channel_info,
                  getParamers().location, getParamers().location_info, 1, 0, 0));
        } catch (Exception e) {
          Logger.e(e, "");
          // Goes through the listener stored in the parameters, which is the wrapper when
          // setListener was used, so a retry strategy may still take over.
          adParamers.listener.onAdFailed(e.toString());
        }
      } else {
        adParamers.listener.onAdFailed("广告配置错误！");
      }
    }
  }

  public synchronized boolean onClicked(View clickedView) {
    // Clicks are forwarded only after a successful load; otherwise the result is false.
    if (hasRequestSuccess && ad != null) {
      return ad.onClicked(clickedView);
    }
    return false;
  }

  public synchronized boolean onExposured(View clickedView) {
    if (ad != null) {
      if (!hasExposured && hasRequestSuccess) {
        // Set to true before the call so that a nested call on this thread, which the reentrant
        // lock lets through, does not report again. The ad's return value then decides, so a false
        // result allows a later attempt.
        hasExposured = true;
        hasExposured = ad.onExposured(clickedView);
      }
    }
    return hasExposured;
  }

  public void setAdParamers(AD.ADParamers adParamers) {
    this.adParamers = adParamers;
  }

  public void setClickListView(List<View> clickViewList) {
    this.getParamers().clickViewList = clickViewList;
  }

  /**
   * Wraps the caller's listener. The flags are updated before forwarding, so callers that read
   * them inside their callbacks see the new state.
   */
  public void setListener(ADListener listener) {
    this.getParamers().listener = new ADListener() {
      @Override public void onADLoaded(ADData ad) {
        log(String.format("proxy %s 家的广告请求成功", getParamers().channel));
        hasRequestSuccess = true;
        isRequesting = false;
        listener.onADLoaded(ad);
        EventBus.getDefault()
            .post(new ADStatisticsMessage(getParamers().channel, getParamers().channel_info,
                getParamers().location, getParamers().location_info, 0, 0, 1));
      }

      @Override public void onAdClick() {
        log(String.format("proxy %s 家的广告click", getParamers().channel));
        listener.onAdClick();
        EventBus.getDefault()
            .post(new ADStatisticsMessage(getParamers().channel, getParamers().channel_info,
                getParamers().location, getParamers().location_info, 0, 1, 0));
      }

      @Override public void onAdDismiss() {
        log(String.format("proxy %s 家的广告dismiss", getParamers().channel));
        listener.onAdDismiss();
      }

      @Override public void onAdFailed(String s) {
        log(String.format("proxy %s 家的广告请求失败： %s", getParamers().channel, s));
        // While the strategy has attempts left, the caller is not told and isRequesting stays
        // true.
        if (mRetryStrategy != null && mRetryStrategy.hasNext()) { // 如果执行重试策略，则不回调onAdFailed
          mRetryStrategy.retry();
        } else {
          listener.onAdFailed(s);
          isRequesting = false;
        }
      }

      @Override public void onAdShow(ADData ad) {
        log(String.format("proxy %s 家的广告show", getParamers().channel));
        hasRequestSuccess = true;
        listener.onAdShow(ad);
      }
    };
  }

  public void setParentView(ViewGroup parentView) {
    this.getParamers().parent = parentView;
  }

  public void setRetryStrategy(RetryStrategy retryStrategy) {
    mRetryStrategy = retryStrategy;
  }

  public void setSkipView(View skipView) {
    this.getParamers().skipView = skipView;
  }
}
