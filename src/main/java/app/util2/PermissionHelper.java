package app.util2;

import android.app.Activity;

import c.z.b.b_2;

import d.a.I;

public class PermissionHelper {

    /**
     * Returns true only if every g call is true, and true for no permissions. After the first
     * false, the remaining permissions are not checked.
     */
    public static boolean hasPermissions(Activity activity, String... permissions) {
        b_2 rxPermission = new b_2(activity);
        boolean flag = true;
        for (String value : permissions) {
            if (flag && rxPermission.g(value)) {
                flag = true;
            } else {
                flag = false;
            }
        }
        return flag;
    }


    public static void requestPermissions(Activity activity, I emitter, String... permissions) {
        b_2 rxPermission = new b_2(activity);
        rxPermission.n(permissions).subscribe(emitter);
    }

}
