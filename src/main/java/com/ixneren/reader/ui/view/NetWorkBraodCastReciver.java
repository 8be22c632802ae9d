/*
 * Listens for network broadcasts, and while no account is logged in it records whether wifi is on
 * in the GlobalApp singleton. On a wifi network-state change it reads the current adapter state
 * from WifiManager, stores it, then broadcasts a message through MessageCenter so other parts of
 * the app can react.
 */
package com.ixneren.reader.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Message;

import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.util.MessageCenter;

public class NetWorkBraodCastReciver extends BroadcastReceiver{
	private Context mContext;
	private SystemSettingSharedPreferencesUtils ssp;
	
	public NetWorkBraodCastReciver(Context context) {
		ssp = new SystemSettingSharedPreferencesUtils(context);
		mContext = context;
	}

	/**
	 * Leaves ssp and mContext unset; onReceive relies only on its own context argument.
	 */
	public NetWorkBraodCastReciver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A logged-in user skips all handling, so the stored wifi flag is not updated then.
		if (!GlobalApp.getInstance().getAccountUtil().isLogined()) {
			//wifi
			if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
				// Every state except WIFI_STATE_ENABLED, as reported by WifiManager, records wifi
				// as off.
				WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				// Reads the adapter's current state from WifiManager rather than from the
				// broadcast's extras.
				switch (wm.getWifiState()) {
					case WifiManager.WIFI_STATE_ENABLED:
						GlobalApp.getInstance().setWifiState(true);
						break;
					case WifiManager.WIFI_STATE_DISABLING:
						GlobalApp.getInstance().setWifiState(false);
						break;
					case WifiManager.WIFI_STATE_DISABLED:
						GlobalApp.getInstance().setWifiState(false);
						break;
					default:
						GlobalApp.getInstance().setWifiState(false);
						break;
				}
				// Sent after every wifi broadcast, whether or not the stored state changed.
				MessageCenter.broadcast(Message.obtain(null, 4105));
			}
			
			if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
				ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
				if(NetworkInfo.State.CONNECTED == info.getState()
						&& !GlobalApp.getInstance().getAccountUtil().isLogined()){
				}
			}
		}
	}
}
