/*
 * Event holding a single boolean flag, read and set through its two accessors.
 */
package com.ixneren.reader.event;

/**
 * desc:手势
 *
 */
public class GestureEvent {
    private boolean isDownRefresh;

    public boolean isDownRefresh() {
        return isDownRefresh;
    }

    public void setDownRefresh(boolean downRefresh) {
        isDownRefresh = downRefresh;
    }
}
