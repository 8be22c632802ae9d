package com.ixneren.reader.ui.activity.audiodetail;

/**
 * What PlayerCallHelper needs of the player: its state, and pausing and resuming it.
 */
public interface PlayerCallHelperListener {
    boolean isPaused();

    boolean isPlaying();

    void pauseAudio();

    void playAudio();
}
