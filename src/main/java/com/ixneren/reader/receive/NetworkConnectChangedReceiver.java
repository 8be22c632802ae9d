package com.ixneren.reader.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixneren.reader.support.NetStatusChangeEvent;
import com.ixneren.reader.support.OnNetStateChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the app when the network changes: NetStatusChangeEvent with 0 for a mobile network, 1 for
 * Wi-Fi and -1 for none, and OnNetStateChangeEvent with the message to show. The broadcast that
 * comes at registration only records the current state.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    public static final int STATUS_NONE = -1;
    public static final int STATUS_MOBILE = 0;
    public static final int STATUS_WIFI = 1;

    public int lastStatus = Integer.MIN_VALUE;

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = currentStatus(context);
        if (status == lastStatus) {
            return;
        }
        boolean first = lastStatus == Integer.MIN_VALUE;
        lastStatus = status;
        if (first && isInitialStickyBroadcast()) {
            return;
        }
        EventBus.getDefault().post(new NetStatusChangeEvent(status));
        String message = status == STATUS_WIFI ? "正在使用Wi-Fi网络"
                : status == STATUS_MOBILE ? "正在使用移动蜂窝网络" : "网络连接断开";
        EventBus.getDefault().post(new OnNetStateChangeEvent(message));
    }

    public static int currentStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return STATUS_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? STATUS_WIFI : STATUS_MOBILE;
    }
}
