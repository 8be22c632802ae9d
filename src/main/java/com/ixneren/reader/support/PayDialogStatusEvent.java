/*
 * Carries a final int type and a mutable activity name supplied by the sender.
 */
package com.ixneren.reader.support;

public class PayDialogStatusEvent {

    public final int type;
    public String activityName;

    public PayDialogStatusEvent(int type, String mActivityName) {
        this.type = type;
        this.activityName = mActivityName;
    }

    public int getType() {
        return type;
    }
}
