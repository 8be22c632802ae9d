package com.ixneren.reader.support;

/**
 * @Desc 刷新书架 押注的按钮
 */
public class RefreshPreferenceSettingEvent {
    /**
     * No fields; the type alone tells receivers to refresh.
     */
    public RefreshPreferenceSettingEvent() {
    }
}
