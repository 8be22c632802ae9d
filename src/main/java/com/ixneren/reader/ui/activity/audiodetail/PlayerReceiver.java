/*
 * Turns broadcasts into commands on the shared PlayerManager instance. Hardware media-button
 * intents are unpacked to their key event and dispatched by key code. The app's own player actions
 * and the audio-becoming-noisy broadcast are matched by action string. Pause and play requests
 * check isPlaying before calling togglePlay, so they only move playback in the requested
 * direction. Unrecognised actions and key codes are ignored.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import app.util2.MessageUtils;
import app.analytics.AnalyticsReporter;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Objects;

public class PlayerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // This runs before any filtering, so every broadcast, including ones ignored below, is
        // passed to the analytics hook.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // Media buttons arrive with this action and carry their KeyEvent in the extras; missing
        // extras or a missing key event end handling quietly.
        if (Objects.equals(intent.getAction(), Intent.ACTION_MEDIA_BUTTON)) {
            if (intent.getExtras() == null) {
                return;
            }
            KeyEvent key = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
            if (key == null) {
                return;
            }
            // A button press usually arrives as a down event followed by an up event; acting only
            // on ACTION_DOWN keeps one press from firing twice.
            if (key.getAction() != KeyEvent.ACTION_DOWN) {
                return;
            }
            switch (key.getKeyCode()) {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    // The toggle keys pause or resume a loaded chapter; every other togglePlay is
                    // guarded by isPlaying, so a pause or play request never flips playback the
                    // wrong way.
                    if (PlayerManager.Companion.getInstance().hasDataSource()) {
                        PlayerManager.Companion.getInstance().togglePlay();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    if (PlayerManager.Companion.getInstance().isPlaying()) {
                        PlayerManager.Companion.getInstance().togglePlay();
                    }
                    break;
                // With no previous chapter a toast is shown instead of skipping; the next key and
                // the broadcast actions below do the same at either end.
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    if (PlayerManager.Companion.getInstance().hasPrevious()) {
                        PlayerManager.Companion.getInstance().playPrevious();
                    } else {
                        MessageUtils.showToast("没有上一集了");
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    if (PlayerManager.Companion.getInstance().hasNext()) {
                        PlayerManager.Companion.getInstance().playNext(false);
                    } else {
                        MessageUtils.showToast("没有下一集了");
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    if (!PlayerManager.Companion.getInstance().isPlaying()) {
                        PlayerManager.Companion.getInstance().togglePlay();
                    }
                    break;
                // Stop pauses first, then PlayerService.startOrStop(context, false) stops the
                // service and the close event is logged; the close action below follows the same
                // steps.
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    if (PlayerManager.Companion.getInstance().isPlaying()) {
                        PlayerManager.Companion.getInstance().togglePlay();
                    }
                    PlayerService.Companion.startOrStop(context, false);
                    AnalyticsReporter.reportEvent("player", "close");
                    break;
            }
        } else {
            // Objects.equals above tolerates a null action and sends it to this branch, where
            // requireNonNull throws NullPointerException.
            if (Objects.requireNonNull(intent.getAction()).equals("com.ixneren.reader.player.play")) {
                if (!PlayerManager.Companion.getInstance().isPlaying()) {
                    PlayerManager.Companion.getInstance().togglePlay();
                }
            } else if (intent.getAction().equals("com.ixneren.reader.player.pause") || intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                if (PlayerManager.Companion.getInstance().isPlaying()) {
                    PlayerManager.Companion.getInstance().togglePlay();
                }
            } else if (intent.getAction().equals("com.ixneren.reader.player.next")) {
                if (PlayerManager.Companion.getInstance().hasNext()) {
                    PlayerManager.Companion.getInstance().playNext(false);
                } else {
                    MessageUtils.showToast("没有下一集了");
                }
            } else if (intent.getAction().equals("com.ixneren.reader.player.close")) {
                // Playback is paused before the service is stopped, matching the media stop key.
                if (PlayerManager.Companion.getInstance().isPlaying()) {
                    PlayerManager.Companion.getInstance().togglePlay();
                }
                PlayerService.Companion.startOrStop(context, false);
                AnalyticsReporter.reportEvent("player", "close");
            } else if (intent.getAction().equals("com.ixneren.reader.player.previous")) {
                if (PlayerManager.Companion.getInstance().hasPrevious()) {
                    PlayerManager.Companion.getInstance().playPrevious();
                } else {
                    MessageUtils.showToast("没有上一集了");
                }
            }
        }
    }
}
