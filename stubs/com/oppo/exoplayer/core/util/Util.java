// Stand-in for com.oppo.exoplayer.core.util.Util (ExoPlayer copy inside the OPPO ad SDK, not served): the platform's SDK level.
package com.oppo.exoplayer.core.util;

import android.os.Build;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
