// Stand-in for com.heytap.openid.sdk.OpenIDSDK (HeyTap OpenID device-id SDK, not served): its
// start-up, d(context) under the app's R8 name, finds no id service, so device ids stay absent.
package com.heytap.openid.sdk;

import android.content.Context;

public class OpenIDSDK {
    public static void d(Context context) {
    }
}
