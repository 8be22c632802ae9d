// Stand-in for com.huawei.hms.support.hwid.HuaweiIdAuthManager (Huawei HMS sign-in and pay SDK, not served): a sign-in's answer is always cancelled (status 2012).
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {
    /** The status of a sign-in that the user (here: the missing HMS) cancelled. */
    public static final int STATUS_CANCELLED = 2012;

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        return new Task<>(null, new ApiException(STATUS_CANCELLED, "sign in cancelled"));
    }
}
