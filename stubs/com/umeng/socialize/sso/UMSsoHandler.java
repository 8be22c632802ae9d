// Stand-in for com.umeng.socialize.sso.UMSsoHandler (Umeng Social share/sign-in SDK, not served): a platform's single-sign-on handler; no sign-in is ever pending, so a result is ignored.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {
    private final int mRequestCode;

    protected UMSsoHandler(int requestCode) {
        mRequestCode = requestCode;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public void addToSocialSDK() {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
