/*
 * Carries one int event type, stored as given.
 */
package com.ixneren.reader.support;

/**
 * OCPA统计事件
 */

public class OCPAStatisticsEvent {
    public int eventType;

    public OCPAStatisticsEvent(int type) {
        this.eventType = type;
    }
}
