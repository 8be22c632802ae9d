package com.ixneren.reader.ui.activity.audiodetail;

import java.util.List;

/**
 * Posted after a batch purchase with the ids of the chapters bought, so the directory marks them
 * subscribed.
 */
public class AudioSubscribeStatusRefreshMoreEvent {
    private final List<String> audioIds;

    public AudioSubscribeStatusRefreshMoreEvent(List<String> audioIds) {
        this.audioIds = audioIds;
    }

    public List<String> getAudioIds() {
        return audioIds;
    }
}
