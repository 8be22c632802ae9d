/*
 * Class with no fields, constructed with no arguments.
 */
package com.ixneren.reader.support;

public class RefreshSettingActivityEvent {
    public RefreshSettingActivityEvent() {
    }
}
