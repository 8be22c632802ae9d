// Replacement for com.lzf.easyfloat.permission.PermissionUtils (EasyFloat library, not served): the float is drawn in the app's own windows, not over other apps, so it needs no overlay permission.
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.content.Context;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

public class PermissionUtils {
    public static boolean checkPermission(Context context) {
        return true;
    }

    public static void requestPermission(Activity activity, OnPermissionResult result) {
        result.permissionResult(true);
    }
}
