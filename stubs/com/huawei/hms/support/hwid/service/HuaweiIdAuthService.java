// Stand-in for com.huawei.hms.support.hwid.service.HuaweiIdAuthService (Huawei HMS sign-in and pay SDK, not served): the sign-in screen's intent; no HMS is installed, so nothing answers it.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

public class HuaweiIdAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.signIn";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
