/*
 * Wraps three Android services for the player behind a PlayerCallHelperListener, which reports and
 * changes the play state. A PhoneStateListener pauses playing audio when a call starts, and
 * resumes it once the line is idle, but only if this helper did the pausing. A MediaSession turns
 * media buttons and session play and pause into listener calls and mirrors the play state.
 * requestAudioFocus sets the session's title and asks AudioManager for focus; losing focus pauses
 * playback. bindRemoteController must run before requestAudioFocus for either the title or the
 * focus request to take effect, and unbindRemoteController releases the session and gives the
 * focus back.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Keeps the player polite to the rest of the device: it pauses for a phone call and resumes
 * after it, pauses when another app takes the audio focus, and answers the media buttons (headset,
 * lock screen) through a media session that shows the chapter being played.
 */
public class PlayerCallHelper {
    private final PlayerCallHelperListener listener;
    /**
     * Null while calls are not being followed; bind and unbind use it as their bound flag.
     */
    private PhoneStateListener phoneStateListener;
    /** The player was paused by a call, so it resumes when the call ends. */
    private boolean pausedByCall;
    private MediaSession mediaSession;
    private AudioManager audioManager;
    private AudioFocusRequest focusRequest;

    private final AudioManager.OnAudioFocusChangeListener focusChangeListener = focusChange -> {
        // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK is not in this check, so playback goes on under a
        // short sound. Regaining focus does not resume.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (PlayerCallHelper.this.listener.isPlaying()) {
                PlayerCallHelper.this.listener.pauseAudio();
            }
        }
    };

    public PlayerCallHelper(PlayerCallHelperListener listener) {
        this.listener = listener;
    }

    public void bindCallListener(Context context) {
        // A second bind is ignored while a listener is registered.
        if (phoneStateListener != null) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return;
        }
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                // Example: a call rings during playback, so pausedByCall becomes true and the
                // audio pauses. At hang-up the state is idle and the player is paused, so playback
                // resumes. If the user had paused before the call, isPlaying was false and nothing
                // resumes.
                if (state == TelephonyManager.CALL_STATE_IDLE) {
                    // If playback was restarted during the call, isPaused is false and nothing is
                    // started twice.
                    if (pausedByCall && listener.isPaused()) {
                        listener.playAudio();
                    }
                    // Reset on every idle state, so the next call starts clean.
                    pausedByCall = false;
                } else if (listener.isPlaying()) {
                    pausedByCall = true;
                    listener.pauseAudio();
                }
            }
        };
        try {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            // Without the phone-state permission calls are not followed.
            phoneStateListener = null;
        }
    }

    public void unbindCallListener(Context context) {
        if (phoneStateListener == null) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // LISTEN_NONE stops the call-state callbacks for this listener.
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        phoneStateListener = null;
        // Cleared so that a pause from a call before unbinding cannot cause a resume later.
        pausedByCall = false;
    }

    public void bindRemoteController(Context context) {
        // Kept for requestAudioFocus and abandonAudioFocus, both of which return early without it.
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        // A second bind keeps the existing session and only refreshes its state.
        if (mediaSession != null) {
            updateState();
            return;
        }
        mediaSession = new MediaSession(context, "PlayerService");
        final Context appContext = context.getApplicationContext();
        mediaSession.setCallback(new MediaSession.Callback() {
            /** Media keys (headset, lock screen) are handled as PlayerReceiver handles them. */
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
                new PlayerReceiver().onReceive(appContext, mediaButtonIntent);
                updateState();
                // Returning true marks the key as handled, so the default dispatch to onPlay or
                // onPause does not also run.
                return true;
            }

            @Override
            public void onPlay() {
                listener.playAudio();
                updateState();
            }

            @Override
            public void onPause() {
                listener.pauseAudio();
                updateState();
            }
        });
        // The session must be active to receive media buttons.
        mediaSession.setActive(true);
        updateState();
    }

    public void unbindRemoteController() {
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
            // Cleared so that a later bind creates a new session.
            mediaSession = null;
        }
        // Focus is given back even when no session was bound.
        abandonAudioFocus();
    }

    /** Takes the audio focus for the chapter title of album/recorder and shows them in the session. */
    public void requestAudioFocus(String title, String artist) {
        // The title and artist reach the session only after bindRemoteController.
        if (mediaSession != null) {
            mediaSession.setMetadata(new MediaMetadata.Builder()
                    .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                    .putString(MediaMetadata.METADATA_KEY_ARTIST, artist)
                    .build());
            updateState();
        }
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Built once and reused, because abandonAudioFocusRequest must receive the same
            // request that was used to ask for focus.
            if (focusRequest == null) {
                focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                .build())
                        .setOnAudioFocusChangeListener(focusChangeListener)
                        .build();
            }
            audioManager.requestAudioFocus(focusRequest);
        } else {
            // Before Android O, the listener itself identifies the request, and abandonAudioFocus
            // passes the same listener.
            audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private void abandonAudioFocus() {
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            }
        } else {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }

    private void updateState() {
        if (mediaSession == null) {
            return;
        }
        // Only two states are reported, so anything that is not playing appears as paused; the
        // position is reported as unknown at speed 1.
        int state = listener.isPlaying() ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED;
        // These actions let the lock screen and headset controls offer play and pause.
        mediaSession.setPlaybackState(new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY_PAUSE)
                .setState(state, PlaybackState.PLAYBACK_POSITION_UNKNOWN, 1f)
                .build());
    }
}
