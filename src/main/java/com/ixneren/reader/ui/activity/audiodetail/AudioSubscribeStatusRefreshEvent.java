package com.ixneren.reader.ui.activity.audiodetail;

/**
 * Posted when a chapter turns out to be bought, so the directory marks it subscribed.
 */
public class AudioSubscribeStatusRefreshEvent {
    private final int audioId;

    public AudioSubscribeStatusRefreshEvent(int audioId) {
        this.audioId = audioId;
    }

    public int getAudioId() {
        return audioId;
    }
}
