/*
 * Gathers helpers for the reader app: checking for packages and running services on the device,
 * opening this app's store page, turning links in styled text into bold, un-underlined spans that
 * open the in-app web view, and showing the reward dialog. The reward path hands the dialog code
 * to ImageHelper.runAfterTasks together with a pre-login task, a user-info task and a device-user
 * task. The code skips the dialog when a RewardBookDialog is already among the fragment manager's
 * fragments. A shared instance offers syncDeviceInfo, which has the analytics reporter register
 * its super properties again.
 */
package app.util2;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.task.DeviceUserTask;
import app.ui.task.PreLoginTask;
import app.ui.task.UserInfoTask;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.dialog.reward.RewardBookDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Locale;

/**
 * 应用帮助类
 */
public class AppHelper {

    /**
     * 检查微博应用是否安装
     */
    public static boolean isWeiboInstalled() {
        // Scans every installed package rather than looking one name up; lowercasing with the
        // English locale makes the match case-insensitive and independent of the device locale.
        PackageManager pckMan = ReaderApplication.getInstance().getPackageManager();
        if (null == pckMan) return false;
        List<PackageInfo> packageInfo = pckMan.getInstalledPackages(0);
        if (null == packageInfo) return false;
        for (PackageInfo pi : packageInfo) {
            if (null == pi) continue;
            String name = pi.packageName;
            if (null == name) continue;
            if ("com.sina.weibo".equals(name.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查微信应用是否安装
     */
    public static boolean isWeixinInstalled() {
        PackageManager pckMan = ReaderApplication.getInstance().getPackageManager();
        if (null == pckMan) return false;
        List<PackageInfo> packageInfo = pckMan.getInstalledPackages(0);
        if (null == packageInfo) return false;
        for (PackageInfo pi : packageInfo) {
            if (null == pi) continue;
            String name = pi.packageName;
            if (null == name) continue;
            if ("com.tencent.mm".equals(name.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }

    public static CharSequence removeLinks(CharSequence source) {
        // Only a non-empty Spanned can hold spans; null, empty and plain text come back unchanged.
        // The spans are replaced on a copy, so the caller's source keeps its URLSpans.
        if (!TextUtils.isEmpty(source) && source instanceof Spanned) {
            Spanned sp = (Spanned) source;
            SpannableStringBuilder ssb = new SpannableStringBuilder(sp);
            URLSpan urls[] = ssb.getSpans(0, sp.length(), URLSpan.class);
            for (URLSpan url : urls) {
                replaceUrlSpan(ssb, url);
            }
            return ssb;
        }
        return source;
    }

    public static boolean isMarketAvailable(Context context) {
        // A null resolve means no installed app handles a market: URI for this package, which is
        // the case where openMarket falls into its catch.
        Uri marketUri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return marketIntent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceRunning(final Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) ReaderApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (null == manager) return false;
        // Integer.MAX_VALUE keeps the list from being capped; since Android 8.0 the list holds
        // only the caller's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 打开应用市场 去打分
     */
    public static void openMarket(Context context) {
        try {
            Uri marketUri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            // NEW_TASK lets startActivity work when the context is not an Activity, such as the
            // application.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch (Exception e) {
            MessageUtils.showMessage("无法打分，该设备上没有安装应用市场");
            e.printStackTrace();
        }

    }

    public static void replaceUrlSpan(SpannableStringBuilder ssb, final URLSpan span) { // span is the old UrlSpan
        // Start, end and flags are read before removeSpan drops them, so the new span lands on the
        // same range with the same flags.
        int start = ssb.getSpanStart(span);
        int end = ssb.getSpanEnd(span);
        int flags = ssb.getSpanFlags(span);

        ClickableSpan clickable = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                //返回最上层Activity
                ActivityStackManager activityStackManager = ActivityStackManager.getInstance();
                // Opens the web view from the top activity in the stack, or from the application
                // when no activity is tracked; the URL comes from the replaced span.
                ContextWrapper contentContext = activityStackManager.getTopActivity();
                WebViewActivity.startActivity(contentContext == null ? ReaderApplication.getInstance() : contentContext, span.getURL());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Calling super first keeps the link colour it sets; only the underline and the
                // weight are then changed.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.DEFAULT_BOLD);
            }
        };
        ssb.removeSpan(span);
        ssb.setSpan(clickable, start, end, flags);
    }

    public static void showRewardDialog(Context context, String bookId) {
        showRewardDialogWithMode(context, bookId, 0);
    }

    public static void showRewardDialogWithMode(Context context, String bookId, int modeFlag) {
        // The discount is turned on only for mode 2; showRewardDialog passes mode 0.
        showRewardDialogFull(context, bookId, modeFlag, modeFlag == 2);
    }

    public static void showRewardDialogFull(Context context, String bookId, int modeFlag, boolean hasDiscount) {
        ImageHelper.runAfterTasks(context, () -> {
            // For a context that is not an RxAppCompatActivity, the callback does nothing.
            if (context instanceof RxAppCompatActivity) {
                RxAppCompatActivity activity = (RxAppCompatActivity) context;
                FragmentManager manager = activity.getSupportFragmentManager();
                List<Fragment> fragments = manager.getFragments();
                if (fragments.size() > 0) {
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof RewardBookDialog) {
                            return;
                        }
                    }
                }
                RewardBookDialog.newInstance(bookId, modeFlag, hasDiscount).show(manager, "reward");
            }
        }, new PreLoginTask(context, 3),
                new UserInfoTask(context, true),
                new DeviceUserTask(context));
    }

    /**
     * Eager singleton; syncDeviceInfo is the only instance method, and everything else is static.
     */
    private static final AppHelper INSTANCE = new AppHelper();

    public static AppHelper getInstance() {
        return INSTANCE;
    }

    /** Sends the device's details again with every analytics event, e.g. once the IMEI may be read. */
    public void syncDeviceInfo() {
        app.analytics.AnalyticsReporter.getInstance().registerSuperProps();
    }
}
