/*
 * Carries the auto-subscribe list item to remove, stored by reference.
 */
package com.ixneren.reader.support;

import com.ixneren.reader.model.AutoSubscribeListResult;

public class DelAutoSubscribeEvent {
    public AutoSubscribeListResult.DataBean item;

    public DelAutoSubscribeEvent(AutoSubscribeListResult.DataBean item) {
        this.item = item;
    }
}
