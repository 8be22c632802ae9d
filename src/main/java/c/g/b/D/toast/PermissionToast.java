/*
 * Chooses between CustomToast and SystemToast based on whether notifications are enabled, and
 * forwards every Toaster call to the chosen delegate. The decision is cached in the static
 * notificationOpState on the first construction and reused by later ones. Setter calls return the
 * delegate's result, not this wrapper, so chained calls continue on the delegate.
 */
package c.g.b.D.toast;

import androidx.core.app.NotificationManagerCompat;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;

import app.util2.BuildUtils;

import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PermissionToast implements Toaster {
    public static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    public static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    //-1表示未检测，0表示使用系统Toast，1表示没有通知权限，使用自定义Toast
    public static int notificationOpState = -1;

    public Toaster delegate;

    public PermissionToast(Context context) {
        // Passes a null text and a duration of -1 to the main constructor.
        this(context, null, -1);
    }

    /**
     * 通过反射调用 AppOpsManager.checkOpNoThrow 判断当前应用的通知权限
     *
     * @param context 用于获取appops管理器
     * @return 没有权限显示通知返回false，其他情况（包括检测失败）返回true
     */
    public static boolean isNotificationEnabled(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
                    String.class);
            Field field = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // Field.get ignores its argument for a static field, so this reads the int op code
            // stored in OP_POST_NOTIFICATION.
            int value = (Integer) field.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            // Any reflection failure is logged, and the method then falls through to returning
            // true.
            Logger.e(e, "");
        }
        return true;
    }

    /**
     * Detection uses NotificationManagerCompat.areNotificationsEnabled. If notifications are off
     * but BuildUtils.isNotificationDefaultEnabled() is true, the state is reset to 0 and the
     * system toast is used. Later constructions reuse the cached value without checking again.
     */
    public PermissionToast(Context context, String name, int duration) {
        if (notificationOpState == -1) {
            notificationOpState = NotificationManagerCompat.from(context).areNotificationsEnabled() ? 0 : 1;
            if (notificationOpState == 1 && BuildUtils.isNotificationDefaultEnabled()) {
                notificationOpState = 0;
            }
        }
        if (notificationOpState == 1) {
            delegate = CustomToast.makeText(context, name, duration);
        } else {
            delegate = SystemToast.makeText(context, name, duration);
        }
    }

    public static Toaster create(Context context, String name, int duration) {
        return new PermissionToast(context, name, duration);
    }

    @Override
    public Toaster setMargin(float horizontalMargin, float verticalMargin) {
        return delegate.setMargin(horizontalMargin, verticalMargin);
    }

    @Override
    public Toaster setGravity(int gravity, int xOffset, int yOffset) {
        return delegate.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public Toaster setDuration(long duration) {
        return delegate.setDuration(duration);
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public Toaster setText2(String text) {
        return delegate.setText2(text);
    }

    @Override
    public Toaster setView(View view) {
        return delegate.setView(view);
    }

    @Override
    public void show() {
        delegate.show();
    }
}
