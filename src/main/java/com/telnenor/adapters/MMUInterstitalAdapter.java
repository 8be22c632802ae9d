/*
 * Base for interstitial adapters. It turns ad-network events into core listener calls and tracks
 * request state. A fill result goes through sendInterstitialRequestResult, which stops both timers
 * and reports success or failure once; later results go out as requestAdFailAndEnd. On success it
 * also starts a stale timer that marks the loaded ad as stale when STALE_DATED is positive. Show,
 * click and close events are relayed by their own send methods. Show and close clear
 * requestSucceed and stop both timers. handle must run first, because it resolves the weak config
 * reference and the InsertProperties config center that showInterstitialAd requires.
 */
package com.telnenor.adapters;

import com.telnenor.config.MMUConfigInterface;
import com.telnenor.mobile.sdk.config.InsertProperties;
import com.telnenor.mobile.sdk.config.system.MMLog;
import com.telnenor.util.MMUFailureMessage;
import com.taobao.newxp.network.SDKEntity;
import com.taobao.newxp.network.SDKEntity.Ration;

import java.util.Timer;
import java.util.TimerTask;

/**
* 
* @ClassName: MMUInterstitalAdapter
* @Description: Adapter控制类
*
*/
public abstract class MMUInterstitalAdapter extends MMUAdapter {

	/**
	 * 配置中心
	 */
	protected InsertProperties configCenter;
	
	
	/**
	 * 核心配置引用
	 */
	protected MMUConfigInterface mMUConfigInterface;
	
	public MMUInterstitalAdapter(MMUConfigInterface mMUConfigInterface, Ration ration){
		super(mMUConfigInterface , ration);
	}
	
	/**
	 * True from a successful fill until the next show, close, cancelTimer, showInterstitialAd call
	 * or failed result.
	 */
	private boolean requestSucceed = false;
	private boolean staleDated = false;
	/**
	 * Stale period in minutes. The default of -1 stops startStaleDatedTimer from scheduling
	 * anything. A value of 30 would give a delay of 30 * 60 * 1000 = 1,800,000 ms.
	 */
	protected static int STALE_DATED = -1;
	
	/**
	 * The overridden isSupportLoad and setSupportLoad use this field instead of the base class
	 * field.
	 */
	private boolean supportLoad2 = true;
	
	
	private Timer staleDatedTimer;
	/**
	 * Set by a failed result, a show and a close. onAdShow is sent only while it is false. After a
	 * show of type NETWORK_TYPE_GUANGDIANTONG it is reset to false, so that type can report a
	 * later show.
	 */
	private boolean closed = false;

	/**
	 * 是否发送了广告请求结果，成功或者失败，
	 */
	protected boolean isSendResult = false ;
	
	
	/**
	 * 服务器请求成功或者失败，绑定core本地回调
	 */
	protected void sendInterstitialRequestResult(boolean isSuccess , String msg){
		// Recorded before the listener checks, so requestSucceed reflects the latest result even
		// when no listener is set.
		setRequestSucceed(isSuccess);
		shoutdownTimer();
		// Both timers stop on any result, so neither fires after the outcome is known.
		shoutdownStaleDatedTimer();
		// isSendResult stays false while the listener is null, so the first result that arrives
		// with a listener set is the one reported normally.
		if(mmuBaseCoreListener != null && !isSendResult){
			if(isSuccess){
				mmuBaseCoreListener.requestAdSuccess(null, getRation().type);
				// Started after requestAdSuccess, so the stale countdown runs from the report.
				startStaleDatedTimer();
			}else{
				// A failed request counts as closed, which suppresses onAdShow for this adapter.
				closed = true;
				MMUFailureMessage failure = new MMUFailureMessage(
						MMUFailureMessage.TYPE.AdPlatform_Fail, msg);
				mmuBaseCoreListener.requestAdFail(failure);
			}
			isSendResult = true;
		}else{
			// A repeated result, success or failure, is reported as requestAdFailAndEnd carrying
			// msg. For a repeated success, msg is null.
			if(mmuBaseCoreListener != null) {
				MMUFailureMessage failure = new MMUFailureMessage(
						MMUFailureMessage.TYPE.AdPlatform_Fail, msg);
				mmuBaseCoreListener.requestAdFailAndEnd(failure);
			}
		}
	}
	
	/**
	 * 广告平台填充广告成功，调用此方法
	 */
	protected void sendInterstitialRequestSuccess(){
		sendInterstitialRequestResult(true , null);
	}
	
	/**
	 * 由core调用，发送插屏请求失败结果
	 */
	public void coreSendInterstitialFailure(){
		// Goes through the same path as a network failure. If a result was already sent, it
		// becomes requestAdFailAndEnd.
		sendInterstitialRequestResult(false , String.format("ad request fail msg is %s" , "core call fail"));
	};
	
	
	/**
	 * 插屏展现成功，回调本地mmubasecore接口
	 */
	protected void sendInterstitialShowSucceed(){
		shoutdownTimer();
		shoutdownStaleDatedTimer();
		// Showing the ad uses up the fill, so requestSucceed is cleared.
		setRequestSucceed(false);
		if(!closed) {
			closed = true;
			if(mmuBaseCoreListener != null) {
				mmuBaseCoreListener.onAdShow(null);
			}
		}
		// closed ends up true after every show, and the check below reopens it only for type
		// NETWORK_TYPE_GUANGDIANTONG.
		closed = true;
		try {
			if(getRation() != null && getRation().type == NETWORK_TYPE_GUANGDIANTONG) {
				closed = false;
				MMLog.d("show type is gdt");
			}
		}catch(Exception e) {
			//do nothing
		}
		
	}
	
	/**
	 * 插屏展现点击，回调mmubasecore接口
	 */
	protected void sendInterstitialClickCount(){
		MMLog.d("sendInterstitialClickCount");
		// Listener exceptions are printed and not rethrown, so this method never passes them to
		// its caller.
		try{
			if(mmuBaseCoreListener != null ){
				mmuBaseCoreListener.onClick(getRation());
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	};
	
	/**
	 * 展现关闭，关闭时需执行
	 * 1.setRequestSucceed(false) 2.shoutdown***Timer系列
	 */
	public void sendInterstitialCloseed(boolean ifCloseCurrent){
		// Unlike show, close notifies onAdClosed on every call while a listener is set.
		closed = true;
		setRequestSucceed(false);
		shoutdownStaleDatedTimer();
		shoutdownTimer();
		if(mmuBaseCoreListener != null) {
			mmuBaseCoreListener.onAdClosed();
		}
	};
	
	
	
	/**
	 * 功能说明：隐式调用
	 * 关闭插屏,core调用
	 */
	public abstract void sendAdapterCancel();

	/**
	 * 功能说明：隐式调用
	 * 广告平台关闭插屏广告
	 */
	public void closeInterstitialAD(){
		
	}
	
	/**
	 * 功能说明：显示插屏广告
	 */
	public void showInterstitialAd(){
		// Both checks throw NullPointerException before any state changes, so handle must already
		// have run with a live activity.
		if (configCenter == null) {
			throw new NullPointerException("configCenter == null");
		}
		if (configCenter.getActivity() == null) {
			throw new NullPointerException("activity == null");
		}
		setRequestSucceed(false);
	}
	
	
	/**
	 * 该活动页面关闭
	 */
	public void changeCurrentActivity(){
	}
	
	@Override
	public void handle() {
		// Resolves the weak reference and throws if the config interface has already been
		// collected.
		mMUConfigInterface = mMUConfigInterfaceReference.get();
		if(mMUConfigInterface == null){
			throw new NullPointerException("mMUConfigInterface == null");
		}
		// The cast expects an InsertProperties config center. Any other type throws
		// ClassCastException.
		configCenter = (InsertProperties) mMUConfigInterface.getMMUConfigCenter();
		if(configCenter == null) 
			throw new NullPointerException("configCenter == null");
		if (configCenter.getActivity() == null) {
			throw new NullPointerException("activity == null");
		}
	}
	
	@Override
	public void finish() {
		
	}
	
	@Override
	public SDKEntity.Ration click() {
		return null;
	}
	
	public void cancelTimer(){
		setRequestSucceed(false);
		shoutdownTimer();
		shoutdownStaleDatedTimer();
	}
	
	/**
	 * 启动当次配置内的timer
	 */
	public void startFullTimer(){
		// Arms the base timeout with reqTimeOut, which is 8000 ms unless setReqTimeOut changed it.
		startTimer(getReqTimeOut());
	}
	
	@Override
	public void requestTimeOut() {
	}
	
	public boolean isSupportLoad() {
		return supportLoad2;
	}

	@Override
	public void setSupportLoad(boolean supportLoad) {
		this.supportLoad2 = supportLoad;
	}
	
	/**
	 * Does nothing when no stale timer exists, so the send methods can call it at any point.
	 */
	protected void shoutdownStaleDatedTimer() {
		if (staleDatedTimer != null) {
			MMLog.i("shoutdownStaleDatedTimer");
			staleDatedTimer.cancel();
			staleDatedTimer = null;
		}
	}
	
	public boolean isRequestSucceed() {
		return requestSucceed;
	}

	public void setRequestSucceed(boolean requestSucceed) {
		this.requestSucceed = requestSucceed;
	}
	
	
	protected void startStaleDatedTimer() {
		// Schedules only when the period is positive, loading is supported, and either the ad is
		// not yet stale or a request has succeeded. Any earlier stale timer is cancelled first.
		if ((!staleDated || requestSucceed) && supportLoad2 && STALE_DATED > 0) {
			MMLog.d("startStaleDatedTimer");
			shoutdownStaleDatedTimer();
			staleDatedTimer = new Timer();
			staleDatedTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					// Runs on the Timer thread, so the listener is called off the thread that
					// started the timer.
					onStaleDatedTimeOut();
				}
			}, STALE_DATED * 60 * 1000);
		}
	}
	
	protected void onStaleDatedTimeOut(){
		MMLog.d("onStaleDatedTimeOut");
		// The flag is set before the listener call, so the listener already sees isStaleDated
		// return true.
		setStaleDated(true);
		if(mmuBaseCoreListener != null) {
			mmuBaseCoreListener.onInterstitialStaleDated("");
		}
	}
	
	public boolean isStaleDated() {
		return staleDated;
	}

	public void setStaleDated(boolean staleDated) {
		this.staleDated = staleDated;
	}
	
}
