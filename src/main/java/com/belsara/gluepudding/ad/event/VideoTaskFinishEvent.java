package com.belsara.gluepudding.ad.event;

/**
 * Posted when a video task ends: type is the task type, status 1 when it was rewarded, 0 when not.
 */
public class VideoTaskFinishEvent {
    public int type;
    public int status;

    public VideoTaskFinishEvent(int type, int status) {
        this.type = type;
        this.status = status;
    }
}
