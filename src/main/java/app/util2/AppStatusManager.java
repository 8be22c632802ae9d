package app.util2;

import android.app.Activity;

import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookEndPageActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.SplashActivity;

import java.util.Locale;

/**
 * Decides whether returning to the foreground shows the splash again, based on time spent in the
 * background.
 */
public class AppStatusManager {
    public static final String TAG = "AppStatusManager";

    public static AppStatusManager instance = null;

    public static AppStatusManager getInstance() {
        if (instance == null) {
            synchronized (AppStatusManager.class) {
                if (instance == null) {
                    instance = new AppStatusManager();
                }
            }
        }
        return instance;
    }

    // app到后台的间隔时间, 真实时间单位毫秒, 默认1分钟
    public int splashIntervalMs = 60 * 1000;

    // app退到后台的时间
    public long backgroundTimeMs = 0;

    // 是否忽略onAppBackground事件
    public boolean ignoreBackground = false;

    // 打开跳转到开屏
    private void showSplashOnResume() {
        // 如果当前正在欢迎页,直接返回
        Activity currentActivity = ActivityStackManager.getInstance().getTopActivity();
        // 如果读书页必须重置到前台的标记
        if (currentActivity != null && currentActivity instanceof ReaderMainActivity) {
            ((ReaderMainActivity) currentActivity).setFirstOpen(false);
        }
        // 书本详情页必须重置到前台的标记
        if (currentActivity != null && currentActivity instanceof BookDetailActivity) {
            ((BookDetailActivity) currentActivity).setFirstOpen(false);
        }
        // 书末页必须重置到前台的标记
        if (currentActivity != null && currentActivity instanceof BookEndPageActivity) {
            ((BookEndPageActivity) currentActivity).setFirstOpen(false);
        }

        // The first-open flags above are reset even when no splash follows. The splash is skipped
        // when there is no live top activity or the top is already the splash.
        if (currentActivity == null || (currentActivity instanceof SplashActivity)) return;

        SplashActivity.startForAppResume(currentActivity);
    }


    // 强制后台退出时不计入时间
    public void suppressBackgroundTiming() {
        // Only onAppForeground clears this, so the next background entry is not timed.
        ignoreBackground = true;
    }

    // 记录app退到后台的时间
    public void onAppBackground() {
        // Only the first call records a time. Later calls keep the earliest timestamp until
        // onAppForeground resets it to 0.
        if (backgroundTimeMs == 0 && !ignoreBackground) {
            backgroundTimeMs = System.currentTimeMillis();
            LogUtil.d(TAG, String.format(Locale.getDefault(), "app退到后台...: %d", backgroundTimeMs));
        }
    }

    public void onAppForeground() {
        // 获取配置数据
        if (MainActivity.sCommonConfigData != null && MainActivity.sCommonConfigData.data != null && MainActivity.sCommonConfigData.data.secondSplashAdIntervalTime > 0) {
            // Converts config seconds to milliseconds, so 30 gives 30000. Only positive values
            // override, and the new value stays for later checks.
            splashIntervalMs = MainActivity.sCommonConfigData.data.secondSplashAdIntervalTime * 1000;
        }

        if (backgroundTimeMs > 0) {
            long timeInBackMs = System.currentTimeMillis() - backgroundTimeMs;
            // The comparison is strict, so exactly splashIntervalMs does not show the splash.
            if (timeInBackMs > splashIntervalMs) {
                LogUtil.d(TAG, String.format(Locale.getDefault(), "离开app时间：%d, 需要显示开屏广告", timeInBackMs));
                // Teenager mode returns before the reset below. The old timestamp and
                // ignoreBackground therefore stay as they are.
                if (PreferenceStore.getInstance().getBoolean("TEENAGERMODE", false)) {
                    return;
                }
                showSplashOnResume();
            }
        }
        // 退到前台后，重置数据
        ignoreBackground = false;
        backgroundTimeMs = 0;
    }
}
