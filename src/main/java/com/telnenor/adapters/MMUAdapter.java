/*
 * Abstract base for ad adapters. It holds a Ration, a weak reference to the config interface, the
 * core listener, a round ID and one request-timeout Timer. Subclasses implement handle,
 * requestTimeOut, click and finish. startTimer schedules requestTimeOut on a background Timer
 * thread after the given delay, and shoutdownTimer cancels it. The NETWORK_TYPE constants are
 * compared with a ration's type, as the interstitial subclass does for one of them.
 */
package com.telnenor.adapters;

import com.telnenor.config.MMUConfigInterface;
import com.telnenor.listener.MMUBaseCoreListener;
import com.telnenor.mobile.sdk.config.system.MMLog;
import com.taobao.newxp.network.SDKEntity;
import com.taobao.newxp.network.SDKEntity.Ration;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public abstract class MMUAdapter {
	
	/**
	 * Integer IDs matched against Ration.type to tell the ad networks apart.
	 */
	public static final int NETWORK_TYPE_PREMIUMAD = 101;
	public static final int NETWORK_TYPE_TELNENOR = 102;
	public static final int NETWORK_TYPE_GUANGDIANTONG = 103;
	public static final int NETWORK_TYPE_BAIDU = 104;
	public static final int NETWORK_TYPE_INMOBI = 105;
	public static final int NETWORK_TYPE_ADMOB = 106;
	public static final int NETWORK_TYPE_SMART = 107;
	public static final int NETWORK_TYPE_MOBISAGE = 108;
	public static final int NETWORK_TYPE_ADWO = 109;
	public static final int NETWORK_TYPE_DOMOB = 110;

	
	
	
	/**
	 * 外部广告平台
	 */
	public final static int NETWORK_TYPE_CUSTOM_EVENT_PLATFORM_1=81;
	public final static int NETWORK_TYPE_CUSTOM_EVENT_PLATFORM_2=82;
	public final static int NETWORK_TYPE_CUSTOM_EVENT_PLATFORM_3=83;
	
	/**
	 * 调用S2S
	 */
	public static final int NETWORK_TYPE_S2S = 2000; //s2s调用类型

	
	
	
	private Ration ration = null;
	protected SDKEntity sdkEntity;
	
	/**
	 * A weak reference, so the adapter does not keep the config object alive. get() returns null
	 * once the object has been collected, and the subclass's handle treats that as an error.
	 */
	public final WeakReference<MMUConfigInterface> mMUConfigInterfaceReference;
	
	protected MMUBaseCoreListener mmuBaseCoreListener;
	
	private String round_id = "";
	/**
	 * Per-request timeout in milliseconds, 8 * 1000 = 8000, which the interstitial subclass's
	 * startFullTimer passes to startTimer.
	 */
	protected int reqTimeOut = 8 * 1000;
	protected static int TIMEOUT_TIME = 15 * 1000;
	public boolean isTimeOut = false;

	private Timer timer;
	
	private boolean s2s = false; 
	private boolean supportLoad = true;
	
	public MMUAdapter(MMUConfigInterface mMUConfigInterface , Ration ration){
		mMUConfigInterfaceReference = new WeakReference<>(mMUConfigInterface);
		this.ration = ration;
	}

	/**
	 * 初始化，必须实现
	 */
	public abstract void handle();
	
	/**
	 * 请求超时，必须实现
	 */
	public abstract void requestTimeOut();
	
	public abstract SDKEntity.Ration click();
	
	/**
	 * 完成展现
	 */
	public abstract void finish();
	
	/**
	 * 清除缓存
	 */
	public void clearCache(){
		
	}
	
	@Override
	protected void finalize() {
		MMLog.v("MMUAdapter finalize,type:"+getRation().type);
	}
	
	public void setMmuCustomAdapter(Object mmuCustomAdapter){
		
	}
	
	
	public void setRound_id(String round_id) {
		this.round_id = round_id;
	}

	public String getRound_id() {
		return round_id;
	}

	public Ration getRation() {
		return ration;
	}

	public void setRation(Ration ration) {
		this.ration = ration;
	}

	public int getReqTimeOut() {
		return reqTimeOut;
	}

	public void setReqTimeOut(int reqTimeOut) {
		this.reqTimeOut = reqTimeOut;
	}
	
	/**
	 * A negative delay is only logged, and a delay of zero runs requestTimeOut at once. Any
	 * earlier timer is cancelled first, so at most one timeout is pending. requestTimeOut runs on
	 * the Timer's own thread, not on the caller's thread.
	 */
	public void startTimer(final int time) {
		MMLog.i("startTimer time:" + time);
		if (time < 0) {
			MMLog.e("startTimer time < 0");
			return;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		timer.schedule(new TimerTask() {
					@Override
					public void run() {
						requestTimeOut();
					}
				}, time);
	}
	
	/**
	 * Only logs when no timer is pending.
	 */
	public void shoutdownTimer() {
		MMLog.i("shoutdownTimer");
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	public MMUBaseCoreListener getMmuBaseCoreListener() {
		return mmuBaseCoreListener;
	}

	public void setMmuBaseCoreListener(MMUBaseCoreListener mmuBaseCoreListener) {
		this.mmuBaseCoreListener = mmuBaseCoreListener;
	}

	public void setSdkEntity(SDKEntity entity){
		this.sdkEntity=entity;
	}
	
	
	public SDKEntity getSdkEntity() {
		return sdkEntity;
	}

	public boolean isS2s() {
		return s2s;
	}

	public void setS2s(boolean s2s) {
		this.s2s = s2s;
	}

	
	/**
	 * @return the supportLoad
	 */
	public boolean isSupportLoad() {
		return supportLoad;
	}

	/**
	 * @param supportLoad the supportLoad to set
	 */
	public void setSupportLoad(boolean supportLoad) {
		this.supportLoad = supportLoad;
	}
	
	
	/**
	 * Makes a shallow copy through Object.clone, so the copy shares the ration, listener, timer
	 * and weak reference with the original. It returns null when the runtime class is not
	 * Cloneable, because the exception is only printed.
	 */
	@Override
	public Object clone() {
		MMUAdapter stu = null;
		try{
			stu = (MMUAdapter)super.clone();
		}catch(CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return stu;
	}
}
