/*
 * Static application-wide access point: init stores the application Context and records the
 * calling thread, and the asset, resource and main-thread checks depend on those two fields.
 * Several checks ask ActivityManager for running tasks or processes of this app. A Handler bound
 * to the main Looper lets any thread post, delay or cancel work on the UI thread. appendWanParams
 * rewrites URLs for one host so they carry fixed app query parameters.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AppContext {
    /**
     * Null until init runs; getAssets and getResources dereference it, so they must not be called
     * before init.
     */
    public static Context appContext;
    /**
     * isMainThread compares against whichever thread called init, so calling init from another
     * thread changes its answer.
     */
    public static Thread mainThread;

    public static Context getAppContext() {
        return appContext;
    }

    public static AssetManager getAssets() {
        return appContext.getAssets();
    }

    public static Resources getResources() {
        return appContext.getResources();
    }

    public static void init(Context context) {
        appContext = context;
        mainThread = Thread.currentThread();
    }

    /**
     * Looks at no more than five tasks from getRunningTasks and reports whether any of them has
     * the given fully qualified class name as its root activity; isTopActivity below does the same
     * check against each task's top activity.
     */
    public static boolean isBaseActivity(Context context, String activityClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(5);
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo info : tasks) {
                if (info.baseActivity.getClassName().equals(activityClassName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isTopActivity(Context context, String activityClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(5);
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo info : tasks) {
                if (info.topActivity.getClassName().equals(activityClassName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when some running process has this package's name and FOREGROUND importance; a
     * null context, service or process list, or an empty list, all give false.
     */
    public static boolean isAppInForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> procInfo = am.getRunningAppProcesses();
        if (procInfo == null) {
            return false;
        }
        if (procInfo.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : procInfo) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same as isAppInForeground but also accepts VISIBLE importance, so a visible process that is
     * not in the foreground still counts.
     */
    public static boolean isAppVisible(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> procInfo = am.getRunningAppProcesses();
        if (procInfo == null) {
            return false;
        }
        if (procInfo.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : procInfo) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                if (process.processName.equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isMainThread() {
        return Thread.currentThread() == mainThread;
    }

    /**
     * A null argument clears every pending callback and message on the main handler, not just one
     * runnable.
     */
    public static void removeCallbacks(Runnable r) {
        if (r == null) {
            mainHandler.removeCallbacksAndMessages(null);
        } else {
            mainHandler.removeCallbacks(r);
        }
    }

    /**
     * Bound to the main Looper no matter which thread loads the class, so post and postDelayed run
     * their runnables on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable r) {
        mainHandler.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        mainHandler.postDelayed(r, delayMillis);
    }

    /**
     * Only URLs containing the matched host fragment change: a separator is chosen first, then the
     * fixed parameters are appended unless the marker parameter is already present. For example, a
     * matching URL whose query is a=1 gets an & and then the parameters, and a matching URL with
     * no query gets a ? first. Any other URL is returned unchanged.
     */
    public static String appendWanParams(String url) {
        if (url.contains("?") && !url.endsWith("?") && url.contains("games.example")) {
            url = url + "&";
        } else if (url.contains("games.example")) {
            url = url + "?";
        }

        if (!url.contains("wanapp=app") && url.contains("games.example")) {
            url = url + "wanapp=app&appbody=DemoApp";
        }

        return url;
    }
}
