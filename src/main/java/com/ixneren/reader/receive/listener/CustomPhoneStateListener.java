/*
 * Listens for telephony call-state changes and posts a PauseVoiceReaderEvent on the default
 * EventBus whenever a call is ringing or off-hook, so that subscribers to that event can stop
 * voice reading. The idle state and any other value post nothing. Service-state changes pass to
 * the base class unchanged.
 */
package com.ixneren.reader.receive.listener;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.ixneren.reader.support.PauseVoiceReaderEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义PhoneStateListener
 */

public class CustomPhoneStateListener extends PhoneStateListener {

    /**
     * Holds the context given at construction; neither callback here reads it.
     */
    public Context mContext;

    public CustomPhoneStateListener(Context context) {
        mContext = context;
    }

    /*
     * 手机电话状态改变时调用
     * (non-Javadoc)
     * @see android.telephony.PhoneStateListener#onCallStateChanged(int, java.lang.String)
     */
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // Ringing and off-hook post the same event, so a call answered after ringing pauses twice;
        // pausing an already paused reader is left to the subscriber.
        switch (state) {
            case TelephonyManager.CALL_STATE_OFFHOOK://通话中
                EventBus.getDefault().post(new PauseVoiceReaderEvent());
                break;
            case TelephonyManager.CALL_STATE_RINGING://响铃中
                EventBus.getDefault().post(new PauseVoiceReaderEvent());
                break;
            // Idle shares the default branch, so the end of a call never resumes reading from
            // here.
            case TelephonyManager.CALL_STATE_IDLE://空闲状态
            default:
                break;
        }
    }

    /*
     * 当手机服务状态改变时调用
     * (non-Javadoc)
     * @see android.telephony.PhoneStateListener#onServiceStateChanged(android.telephony.ServiceState)
     */
    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        super.onServiceStateChanged(serviceState);
    }
}
