/*
 * Carries a cancel flag that defaults to false, though the constructor always overwrites it.
 */
package com.ixneren.reader.support;

public class HornSendSuccessEvent {

    public boolean mIsCancel = false;

    public HornSendSuccessEvent(boolean isCanceled) {
        mIsCancel = isCanceled;
    }

    public boolean getCanceled() {
        return mIsCancel;
    }
}
