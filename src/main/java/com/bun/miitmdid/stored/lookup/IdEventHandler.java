/*
 * Handler bound to the Looper passed in, so its native handleMessage runs on that looper's thread
 * rather than the caller's.
 */
package com.bun.miitmdid.stored.lookup;

import androidx.annotation.Keep;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

@Keep
public final class IdEventHandler extends Handler {

    @Keep
    public IdEventHandler(Looper looper) {
        super(looper);
    }

    @Override // android.os.Handler
    @Keep
    public native void handleMessage(Message message);
}
