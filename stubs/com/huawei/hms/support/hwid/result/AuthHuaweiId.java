// Stand-in for com.huawei.hms.support.hwid.result.AuthHuaweiId (Huawei HMS sign-in and pay SDK, not served): a signed-in Huawei account (none ever signs in here).
package com.huawei.hms.support.hwid.result;

public interface AuthHuaweiId {
    String getUid();

    String getOpenId();

    String getDisplayName();

    String getAccessToken();

    String getAvatarUriString();

    int getGender();
}
