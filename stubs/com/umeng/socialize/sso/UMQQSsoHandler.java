// Stand-in for com.umeng.socialize.sso.UMQQSsoHandler (Umeng Social share/sign-in SDK, not served): QQ sign-on handler.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {
    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(5658);
    }
}
