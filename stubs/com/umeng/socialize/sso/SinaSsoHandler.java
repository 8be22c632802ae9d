// Stand-in for com.umeng.socialize.sso.SinaSsoHandler (Umeng Social share/sign-in SDK, not served): Weibo sign-on handler.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
    public SinaSsoHandler() {
        super(5650);
    }
}
