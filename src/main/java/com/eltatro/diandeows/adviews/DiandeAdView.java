/*
 * Builds one of two ad view kinds, chosen by ad type, and forwards load, show, close and callback
 * setting to it. Load, show and close are passed on only while the active network reports itself
 * available, but the callback is always passed on. When no inner view exists, every call does
 * nothing.
 */
package com.eltatro.diandeows.adviews;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.eltatro.diandeows.AdType;
import com.eltatro.diandeows.AdSettings;

public class DiandeAdView {
	
	/**广告类型**/
    private AdType adType;  
    /**广告上下文*/
    private Context context;
    /**广告ID*/
    private String adId;
    
    /**屏幕宽度*/
    private int screenWidth;
    /**屏幕高度*/
    private int screenHeight;
    
    /**屏幕密度*/
    private float density;
	/**屏幕密度DPI*/
    private int densityDpi;
    
    private DiandeViewInterface adView;

	public DiandeAdView(Context context ,String adId, AdType type) {
		// Returning here leaves the inner view null, so each later call on this object does
		// nothing.
		if (context == null || type == null) {
			return;
		}
		this.context = context;
		this.adId = adId;
		this.adType = type;
		
		// This is a static field, so the most recently constructed instance sets its value.
		AdSettings.packageName = context.getPackageName();
		
		readScreenMetrics(context);
		
		// Only these two types build an inner view, and any other type leaves it null. The
		// insert-screen view also gets the density values, while the full-screen view gets only
		// the pixel size.
		switch (this.adType) {
		case INSERTSCREEN:
			adView = new InsertScreenAdView(this.context, this.adId, this.screenWidth,this.screenHeight,this.density,this.densityDpi);
			break;
		case FULLSCREEN:
			adView = new FullScreenAdView(this.context, this.adId, this.screenWidth,this.screenHeight);
			break;
		default:
			break;
		}
	}

	private void readScreenMetrics(Context context) {
		// The metrics are read once here, so later display changes such as rotation do not reach
		// the inner view.
		this.densityDpi = context.getResources().getDisplayMetrics().densityDpi;
		this.density = context.getResources().getDisplayMetrics().density;
		this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
	}
    
    /**
	 * 网络设备是否可用
	 * @return</br>
	 * true:网络设备可用</br>
	 * false:网络设备不可用
	 */
	private boolean isNetworkAvailable(){
		// Returns false when there is no context or no active network. Otherwise it returns the
		// availability that the active network reports.
		boolean ret=false;
		if(context !=null){
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if(info != null){
				ret = info.isAvailable();
			}
		}
		return ret;
	}

	/**
	 * 释放对象
	 */
    public void close(){
    	if (adView != null) {
    		if(isNetworkAvailable()){
    			adView.close();
    		}
		}
    }
    
    /**
     * 加载广告
     */
    public void load() {
    	if (adView != null) {
    		if(isNetworkAvailable()){
    			adView.load();
    		}
		}
    }
    
	/**
     * <p>设置请求返回辅助类</p>
     * @param requestCallBack DiandeResultCallback 请求返回辅助类
     */
    public void setRequestCallBack(DiandeResultCallback requestCallBack){
    	if (adView != null) {
    		adView.setRequestCallBack(requestCallBack);
		}
    }
    
    /**
     * 显示广告
     */
    public void show() {
    	if (adView != null) {
    		if(isNetworkAvailable()){
    			adView.show();
    		}
		}
    }
}
