package com.ixneren.reader.support;

/**
 * desc   : 广告更新完成事件 Event
 */
public class UpdateEvent {
    /**
     * Marker event with no fields; completion is signaled by type alone.
     */
    public UpdateEvent() {
    }
}
