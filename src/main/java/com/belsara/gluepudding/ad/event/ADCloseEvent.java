package com.belsara.gluepudding.ad.event;

/**
 * Posted when a reward video is closed; type is the video task type that was being watched.
 */
public class ADCloseEvent {
    public int type;

    public ADCloseEvent(int type) {
        this.type = type;
    }
}
