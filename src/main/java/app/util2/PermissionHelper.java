package app.util2;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;

public class PermissionHelper {

    /**
     * Returns true only if every g call is true, and true for no permissions. After the first
     * false, the remaining permissions are not checked.
     */
    public static boolean hasPermissions(Activity activity, String... permissions) {
        RxPermissions rxPermission = new RxPermissions(activity);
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


    public static void requestPermissions(Activity activity, Observer emitter, String... permissions) {
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission.n(permissions).subscribe(emitter);
    }

}
