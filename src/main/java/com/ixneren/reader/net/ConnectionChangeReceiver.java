/*
 * Receives broadcasts and shows a toast describing the current connection, using the mobile and
 * Wi-Fi entries from ConnectivityManager. Either entry can be null, so there are three branches:
 * no mobile entry, both entries present, and mobile only. When both are connected, mobile is
 * reported.
 */
package com.ixneren.reader.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixneren.reader.ui.util.GlobalApp;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the connectivity service, no toast is shown at all.
        if (connectivityManager != null) {
            NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // No mobile entry: Wi-Fi alone decides, and a missing Wi-Fi entry counts as
            // disconnected.
            if (mobNetInfo == null) {
                if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
                    GlobalApp.getInstance().showToast("正在使用Wi-Fi网络");
                } else {
                    GlobalApp.getInstance().showToast("网络连接断开");
                }
            } else if (wifiNetInfo != null){
                // Both entries present: the network counts as disconnected only when neither is
                // connected.
                if (!mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
                    GlobalApp.getInstance().showToast("网络连接断开");
                } else if (mobNetInfo.isConnected()) {
                    GlobalApp.getInstance().showToast("正在使用移动蜂窝网络");
                } else if (wifiNetInfo.isConnected()) {
                    GlobalApp.getInstance().showToast("正在使用Wi-Fi网络");
                }
            } else {
                // Mobile entry only, with no Wi-Fi entry to check.
                if (mobNetInfo.isConnected()) {
                    GlobalApp.getInstance().showToast("正在使用移动蜂窝网络");
                } else {
                    GlobalApp.getInstance().showToast("网络连接断开");
                }
            }
        }
    }
}
