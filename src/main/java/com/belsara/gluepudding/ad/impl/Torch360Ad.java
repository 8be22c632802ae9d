/*
 * Adapts a native ad from the Torch SDK to the AD base class. loadAD requests ads only when the
 * configured type is "TYPE_NATIVE". The loader callback keeps the first ad returned and reports
 * success or failure through adParamers.listener. The text getters read fields from that ad's JSON
 * content and return null when no ad is loaded or the field is absent. onExposured reports the
 * impression and installs the touch listener whose down and up points onClicked later forwards, so
 * it should run before a click.
 */
package com.belsara.gluepudding.ad.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.ak.torch.base.listener.TorchAdLoaderListener;
import com.ak.torch.core.ad.TorchNativeAd;
import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.base.TorchAdSpace;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.json.JSONException;

public class Torch360Ad extends AD {

    /**
     * Written only by the touch listener installed in onExposured, so both stay null until a down
     * or up event reaches the container.
     */
    public Point downPoint, upPoint;
    public final static String TAG = "Torch360Ad----";
    public TorchNativeAd mTorchNativeAd;
    /**
     * Set by loadAD and cast to Activity in onClicked.
     */
    public Context mContext;


    @Override
    public String getChannel() {
        return adParamers.channel;
    }

    @Override
    public String getImage() {
        String image = null;
        try {
            // isNull is true for both a missing key and a JSON null, so either case leaves image
            // null; the title, desc and logo getters below follow the same pattern.
            if (mTorchNativeAd != null && mTorchNativeAd.getContent() != null && !mTorchNativeAd.getContent().isNull("contentimg")) {
                image = mTorchNativeAd.getContent().getString("contentimg");
            }
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        return image;
    }


    @Override
    public String getTitle() {
        String title = null;
        try {
            if (mTorchNativeAd != null && mTorchNativeAd.getContent() != null && !mTorchNativeAd.getContent().isNull("title")) {
                title = mTorchNativeAd.getContent().getString("title");
            }
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        return title;
    }

    @Override
    public String getDesc() {
        String desc = null;
        try {
            if (mTorchNativeAd != null && mTorchNativeAd.getContent() != null && !mTorchNativeAd.getContent().isNull("desc")) {
                desc = mTorchNativeAd.getContent().getString("desc");
            }
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        return desc;
    }

    @Override
    public String getIcon() {
        String logo = null;
        try {
            if (mTorchNativeAd != null && mTorchNativeAd.getContent() != null && !mTorchNativeAd.getContent().isNull("logo")) {
                logo = mTorchNativeAd.getContent().getString("logo");
            }
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        return logo;
    }

    @Override
    public List<String> getImageList() {
        return null;
    }

    @Override
    public boolean isApp() {
        return false;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public int getBannerIndex() {
        return adParamers.banner_index;
    }


    public void init(Context context) {
        // Initializes the SDK with a fixed id and two false flags; loadAD does not call this
        // itself.
        TorchAd.initSdk(context, "112145", false, false);
    }


    @Override
    public void loadAD(Context context) {
        this.mContext = context;
        // Any other type is ignored: no request is made and the listener is never called.
        if ("TYPE_NATIVE".equals(adParamers.type)) {
            TorchAdSpace space = new TorchAdSpace(adParamers.key);
            TorchAd.getNativeAdLoader(context, mListener, space).loadAds();
        }

    }

    public TorchAdLoaderListener<List<TorchNativeAd>> mListener = new TorchAdLoaderListener<List<TorchNativeAd>>() {

        @Override
        public void onAdLoadFailed(int code, String msg) {
            adParamers.listener.onAdFailed(msg);
        }

        @Override
        public void onAdLoadSuccess(List<TorchNativeAd> content) {
            // Only the first ad of a non-empty list is kept. A null or empty list is reported as a
            // failure, and any ad held from an earlier load stays in mTorchNativeAd.
            if (content != null && content.size() > 0) {
                mTorchNativeAd = content.get(0);
            } else {
                adParamers.listener.onAdFailed("no ad returned");
                return;
            }
            adParamers.listener.onADLoaded(Torch360Ad.this);
        }
    };

    @Override
    public View getView() {
        return null;
    }

    @Override
    public boolean onClicked(View adContainer) {
        // The points passed below are those that the touch listener set in onExposured recorded.
        if (mTorchNativeAd != null) {
            // The cast throws ClassCastException if loadAD was given a context that is not an
            // Activity.
            mTorchNativeAd.onAdClick((Activity) mContext, adContainer, downPoint, upPoint);
        }

        return true;
    }

    @Override
    public boolean onExposured(View adContainer) {
        // Reports true even when no ad is loaded and nothing is shown. Touches on the container are
        // recorded from here on, and returning false lets each event continue to other handlers.
        adContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Coordinates are relative to the touched view and truncated toward zero, so
                    // an x of 12.7 becomes 12.
                    downPoint = new Point((int) event.getX(), (int) event.getY());
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    upPoint = new Point((int) event.getX(), (int) event.getY());
                }
                return false;
            }
        });
        if (mTorchNativeAd != null) {
            // The impression is reported only once an ad has loaded, though the touch listener is
            // installed either way.
            mTorchNativeAd.onAdShowed(adContainer);
        }
        return true;
    }

}
