// Stand-in for com.samsung.android.sdk.multiwindow.SMultiWindow (Samsung multi-window SDK, not
// served): the device is no Samsung multi-window device, so initialising finds no support.
package com.samsung.android.sdk.multiwindow;

import android.content.Context;

public class SMultiWindow {
    public void initialize(Context context) {
    }
}
