/*
 * Carries a final vipCount, fixed at construction and readable via getVipCount.
 */
package com.ixneren.reader.support;

public class SendVipEvent {
    public final int vipCount;
    public SendVipEvent(int vipCount) {
        this.vipCount = vipCount;
    }

    public int getVipCount() {
        return vipCount;
    }
}
