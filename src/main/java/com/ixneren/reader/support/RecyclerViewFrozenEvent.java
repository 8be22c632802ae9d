package com.ixneren.reader.support;

/**
 * desc   : RecyclerView 暂停或恢复
 */
public class RecyclerViewFrozenEvent {
    /**
     * No flag says pause or resume; the event carries no state.
     */
    public RecyclerViewFrozenEvent() {
    }
}
