/*
 * Empty class providing only a no-argument constructor.
 */
package com.ixneren.reader.support;

public class RefreshUserCenterEvent {
    public RefreshUserCenterEvent() {
    }
}
