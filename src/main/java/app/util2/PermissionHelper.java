package app.util2;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;

public class PermissionHelper {

    /**
     * Returns true only if every isGranted call is true, and true for no permissions. After the first
     * false, the remaining permissions are not checked.
     */
    public static boolean hasPermissions(Activity activity, String... permissions) {
        RxPermissions rxPermission = new RxPermissions(activity);
        boolean flag = true;
        for (String value : permissions) {
            if (flag && rxPermission.isGranted(value)) {
                flag = true;
            } else {
                flag = false;
            }
        }
        return flag;
    }


    public static void requestPermissions(Activity activity, Observer emitter, String... permissions) {
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission.request(permissions).subscribe(emitter);
    }

}
