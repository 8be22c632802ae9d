// Stand-in for com.oppo.mobad.api.impl.utils.Utils (OPPO ad SDK, not served): the SDK version.
package com.oppo.mobad.api.impl.utils;

public class Utils {
    public static int getSdkVerCode() {
        return 0;
    }
}
