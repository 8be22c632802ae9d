/*
 * Asks a vendor push SDK for notification permission through reflection, so the code builds and
 * runs whether or not that SDK is on the classpath; requestNotificationPermission makes the call
 * only after the device and class checks pass.
 */
package com.ixneren.reader.receive;

import app.util2.BuildUtils;

import java.lang.reflect.Method;

public class JGUtils {


    public static boolean hasOPPOPushSDK() {
        try {
            // Loading the class by name is the presence check, and ClassNotFoundException yields
            // false.
            Class.forName("com.heytap.mcssdk.PushManager");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void requestNotificationPermission() {
        if (BuildUtils.isOppoDevice() && hasOPPOPushSDK()) {
            requestOPPONotificationPermission();
        }
    }

    public static void requestOPPONotificationPermission() {
        try {
            //申请权限
            Class<?> clazz = Class.forName("com.heytap.mcssdk.PushManager");

            Method getInstance = clazz.getMethod("getInstance");
            // getInstance is static, so reflection ignores the target argument passed here.
            Object pushManager = getInstance.invoke(clazz);

            if (pushManager != null) {
                Method isSupportPush = pushManager.getClass().getMethod("requestNotificationPermission");
                isSupportPush.invoke(pushManager);
            }
        } catch (Exception e) {
            // Any reflection failure, such as a missing method, is printed and swallowed, and the
            // permission is then not requested.
            e.printStackTrace();
        }
    }
}
