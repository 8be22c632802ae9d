/*
 * A started service that requests music audio focus on each start command and posts a
 * PauseVoiceReaderEvent when focus is lost either permanently or for a while, so voice reading
 * pauses when other audio takes over. The focus is abandoned in onDestroy, and binding returns
 * null.
 */
package com.ixneren.reader.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;

import app.util2.LogUtil;

import com.ixneren.reader.support.PauseVoiceReaderEvent;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

public class ChatListenService extends Service {
    public static final String TAG = "ChatListenService";
    public AudioManager ams = null;

    /**
     * Focus gains and losses where ducking is allowed post nothing, so reading goes on in those
     * cases.
     */
    public final AudioManager.OnAudioFocusChangeListener mAudioFocusListener = focusChange -> {
        LogUtil.log(TAG, "test audio: 2 focusChange----------  " + focusChange);
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            EventBus.getDefault().post(new PauseVoiceReaderEvent());
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        abandon();
        LogUtil.log(TAG, "test audio: 2 onDestroy()");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //abandon audiofocus
    private void abandon() {
        if (ams != null) {
            ams.abandonAudioFocus(mAudioFocusListener);
        }
    }

    private void initAudio() {
        ams = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (ams != null) {
            // Abandoning with the same listener before requesting again keeps repeated start
            // commands from piling up requests.
            abandon();
            int ret = ams.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            LogUtil.log(TAG, "test audio: requestAudioFocus 2 ：" + ret);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        initAudio();
        // START_NOT_STICKY means the system does not recreate the service after killing it, so
        // focus is only requested again by a new start.
        return START_NOT_STICKY;
    }
}
