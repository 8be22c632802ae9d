/*
 * Marker class with no fields and an explicit empty constructor.
 */
package com.ixneren.reader.support;

public class RecentAppsEvent {
    public RecentAppsEvent() {
    }
}
