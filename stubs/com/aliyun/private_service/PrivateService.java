// Replacement for com.aliyun.private_service.PrivateService (Aliyun player SDK, not served; it hands on to Android's MediaPlayer): keeps the encrypted licence file that the SDK's private VOD service reads; playing a URL or a file needs none.
package com.aliyun.private_service;

import android.content.Context;

public class PrivateService {
    private static byte[] sLicence;

    public static void initService(Context context, byte[] licence) {
        sLicence = licence;
    }
}
