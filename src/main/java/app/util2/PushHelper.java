/*
 * Wraps the push SDK and its collection-consent switch through reflection, looking up each class
 * and method by name at call time. When a class or method is absent or a call fails, each wrapper
 * catches the exception and returns normally. initPush sets the SDK's log flag and debug mode
 * before calling its init, and is skipped while a teenager-mode preference is on. The registration
 * id can be read back or written to the analytics profile, and isMainProcess checks whether the
 * current process is the app's main one.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class PushHelper {
    public static void onPushStart(Context context) {
    }

    public static void onDebugChanged(boolean debug) {
    }

    public static void stopPush(Context context) {
        try {
            Class<?> clazz = Class.forName("cn.jpush.android.api.JPushInterface");
            Method method = clazz.getMethod("stopPush", Context.class);
            method.invoke(null, context);
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    public static void resumePush(Context context) {
        try {
            Class<?> clazz = Class.forName("cn.jpush.android.api.JPushInterface");
            Method method = clazz.getMethod("resumePush", Context.class);
            method.invoke(null, context);
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    /**
     * The alias is sent with a fixed sequence number of 1.
     */
    public static void setAlias(Context context, String userId) {
        String userIdStr = "" + userId;
        try {
            Class<?> clazz = Class.forName("cn.jpush.android.api.JPushInterface");
            Method method = clazz.getMethod("setAlias", Context.class, int.class, String.class);
            method.invoke(null, context, 1, userIdStr);
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    public static void uploadRegistrationId(Context context) {
        try {
            Class<?> clazz = Class.forName("cn.jpush.android.api.JPushInterface");
            Method method = clazz.getMethod("getRegistrationID", Context.class);
            // Nothing is sent when the id is null or empty; otherwise the id is set on the
            // analytics profile under the key jgAndroidId.
            String jgAndroidId = (String) method.invoke(null, context);
            if (!TextUtils.isEmpty(jgAndroidId)) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("jgAndroidId", jgAndroidId);
                    SensorsDataAPI.sharedInstance(context).profileSet(properties);
                } catch (Exception e) {
                    Logger.e(e, "");
                }
            }
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    /**
     * Passes isFirstTips straight to the collection-consent setAuth call.
     */
    public static void setCollectionAuth(Context context, boolean isFirstTips) {
        try {
            Class<?> clazz = Class.forName("cn.jiguang.api.utils.JCollectionAuth");
            Method method = clazz.getMethod("setAuth", Context.class, boolean.class);
            method.invoke(null, context, isFirstTips);
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    public static String getRegistrationId(Context context) {
        try {
            Class<?> clazz = Class.forName("cn.jpush.android.api.JPushInterface");
            Method method = clazz.getMethod("getRegistrationID", Context.class);
            // Returns whatever the SDK returns, or null when the reflection or the SDK call fails.
            return (String) method.invoke(null, context);
        } catch (Exception e) {
            Logger.e(e, "");
        }
        return null;
    }

    // 启动推送 服务
    public static void initPush(Context context, boolean debugMode) {
        // 青少年模式下不进行初始化，推送服务
        if (PreferenceStore.getInstance().getBoolean("TEENAGERMODE", false)) {
            // Returns before any SDK call, so in that mode neither the log flag nor init is
            // touched.
            return;
        }
        try {
            // 通过反射打开日志开关字段
            Class<?> clazz = Class.forName("cn.jiguang.internal.JConstants");
            // Sets the SDK's print-all-log flag to match debugMode. Failure here only
            // prints a stack trace and does not stop initialisation.
            Field cmdToPrintAllLog = clazz.getDeclaredField("CMD_TO_PRINT_ALL_LOG");
            // 允许访问私有字段
            cmdToPrintAllLog.setAccessible(true);
            // The old and new values are printed to standard output, and the second read shows
            // whether the write took effect.
            boolean oldValue = (Boolean) cmdToPrintAllLog.get(null);
            System.out.println("Old value: " + oldValue);

            // 修改字段的值
            cmdToPrintAllLog.set(null, debugMode);
            boolean newValue = (Boolean) cmdToPrintAllLog.get(null);
            System.out.println("New value: " + newValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> clazz = Class.forName("cn.jpush.android.api.JPushInterface");
            // Both methods are looked up before either is invoked, so a missing method skips both
            // calls; debug mode is set before init is invoked.
            Method initMethod = clazz.getMethod("init", Context.class);
            Method setDebugMethodMethod = clazz.getMethod("setDebugMode", boolean.class);
            setDebugMethodMethod.invoke(null, debugMode);
            initMethod.invoke(null, context);
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    /**
     * True only when a running process has this process's pid and the package name as its process
     * name, so a process with any other name returns false.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : appProcesses) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /** After the push binding: records the push registration id with analytics. */
    public static void register(Context context) {
        uploadRegistrationId(context);
    }
}
