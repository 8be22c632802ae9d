/*
 * Hosts an ad banner inside a RelativeLayout. setAdId stores the id, count and extra params, then
 * loadAd asks the AdDyncProvider for the ad engine. When the engine reports "init_over" as "true",
 * loadAd builds a banner view for the type from getAdType and adds it to this layout. Otherwise a
 * delayed message on handler calls loadAd again with the stored fields. Load results and clicks
 * come back through dyncCallback and are passed on to the OnHTAdListener when one is set, and the
 * Handler binds to the Looper of the thread that builds the view.
 */
package com.beldedex.adlib.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.beldedex.adlib.adline.interfaces.IAdDync;
import com.beldedex.adlib.adline.interfaces.IAdDyncCallback;
import com.beldedex.adlib.callback.OnHTAdListener;
import com.beldedex.adlib.core.AdDyncProvider;
import com.beldedex.adlib.core.AdLogger;

import java.util.Map;

public class MJAdView  extends RelativeLayout {

    /**
     * 最大重试加载次数,超过后不再重试
     */
    private final static int MAX_RETRY_COUNT = 10;
    private final static int MSG_RETRY_LOAD = 1;

    /**
     * Last id, count and params given to setAdId, kept so a delayed retry can call loadAd with the
     * same request.
     */
    private String adId;
    private int adCount;
    private Map<String,Integer> extraParams;

    private OnHTAdListener listener;



    /**
     * Retries made so far. setAdId does not reset it, so the limit covers the whole life of the
     * view.
     */
    private int retryCount = 0;

    /**
     * Receives results from the ad engine for the banner created in loadAd; each callback only
     * logs when no listener is set.
     */
    private IAdDyncCallback dyncCallback = new IAdDyncCallback() {
        @Override
        public void onLoadAdSuccess(String id) {
            AdLogger.log("onLoadAdSuccess");
            if (listener != null){
                listener.onAdLoadSuccess();
            }
        }

        @Override
        public void onLoadAdFail(int adType, String id) {
            AdLogger.log("onLoadAdFail");
            if (listener != null){
                listener.onAdLoadFail(adType);
            }
        }

        @Override
        public void onAdAction(int action, String id) {
            AdLogger.log("onAdAction   " + action);
            // 2 表示广告被点击
            if(listener != null && action == 2){
                listener.onAdClicked();
            }

        }
    };

    //广告SDK可能尚未初始化完毕，每10秒重试加载一次，超过最大重试次数后不再重试
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RETRY_LOAD){
                // Trace: the first failed load schedules a message, and retries run while
                // retryCount is 0 through 10, so at most 11 retry loads follow before further
                // messages are ignored.
                if (retryCount > MAX_RETRY_COUNT){
                    return;
                }
                loadAd(adId,adCount,extraParams);
                retryCount++;
            }

        }
    };

    public MJAdView(Context context) {
        super(context);
        init();
    }

    public MJAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MJAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }



    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 支持链式调用
     */
    public MJAdView setOnHTAdListener(OnHTAdListener listener){
        this.listener = listener;
        return this;
    }





    public void setAdId(String adId){
        this.adId = adId;
        setAdId(adId,0,null);
    }
    public void setAdId(String adId, int adCount, Map<String,Integer> params){
        // Cancels a retry still pending for an earlier id, so it cannot load the old request after
        // this one.
        handler.removeMessages(MSG_RETRY_LOAD);
        this.adId = adId;
        this.adCount = adCount;
        this.extraParams = params;
        loadAd(adId,adCount,params);
    }


    protected String getAdType(){
        // Maps id "1" to BANNER, "3" to FEED, "4" to IMAGE and any other id to BANNER; loadAd
        // calls it only after checking that adId is not empty.
        return adId.equals("1") ? "BANNER" : adId.equals("3") ? "FEED" : adId.equals("4") ? "IMAGE":"BANNER";
    }

    private void init() {

    }


    private void loadAd(String adId,int adCount,Map<String,Integer> params){
        // Checks the stored field, not the parameter; setAdId assigns the field first, so both
        // hold the same id.
        if (TextUtils.isEmpty(this.adId)){
            AdLogger.log("adid is empty!");
            return;
        }

        IAdDync adDync = AdDyncProvider.getInstance(getContext()).getAdDync();
        if (adDync != null && "true".equals(adDync.getValue("init_over"))){
            AdLogger.log("start add view create banner .......");
            View view = adDync.createBannerView(getContext(),getAdType(), this.adId, adCount,params, dyncCallback);
            // Each successful load adds another child: full width, with its height set by the
            // banner.
            this.addView(view,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        }else {
            AdLogger.log("later to load.... ");
            this.handler.removeMessages(MSG_RETRY_LOAD);
            // The delay reuses MAX_RETRY_COUNT as seconds, so attempts are 10 * 1000 = 10000 ms
            // apart.
            this.handler.sendEmptyMessageDelayed(MSG_RETRY_LOAD,MAX_RETRY_COUNT*1000);
        }
    }


}
