// Stand-in for com.igexin.sdk.PushManager (Getui push SDK, not served): push registers nothing,
// so tags go nowhere; the answer is Getui's "not registered" code.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    /** setTag's answer when the device has no push registration. */
    public static final int NOT_REGISTERED = 20005;
    private static final PushManager sInstance = new PushManager();

    public static PushManager getInstance() {
        return sInstance;
    }

    public int setTag(Context context, Tag[] tags) {
        return NOT_REGISTERED;
    }
}
