// Stand-in for cn.jpush.android.service.PushReceiver (JPush push SDK, not served): the receiver the app extends.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
