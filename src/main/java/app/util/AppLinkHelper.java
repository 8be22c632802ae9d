/*
 * Helpers that open the reward dialog through a chain of tasks, check for and open the app market
 * page, look for installed packages and running services, and turn URL spans into clickable spans.
 * The reward methods all funnel into showRewardDialogChecked. makeLinksClickable calls
 * replaceUrlSpan once per URL span, and each new span opens its link in WebViewActivity. All
 * methods are static and keep no state between calls.
 */
package app.util;

import androidx.annotation.NonNull;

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
import androidx.fragment.app.FragmentManager;

import app.task.chain.ChainTask;
import app.ui.task.DeviceUserTask;
import app.ui.task.PreLoginTask;
import app.ui.task.UserInfoTask;
import app.util2.ActivityStackManager;
import app.util2.ImageHelper;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.dialog.reward.RewardBookDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Locale;

public class AppLinkHelper {
    /**
     * The checkbox flag comes from the pay type: payType 2 gives true, and any other value, such
     * as 0 or 1, gives false.
     */
    public static void showRewardDialog(Context context, String bookId, int payType) {
        showRewardDialogChecked(context, bookId, payType, payType == 2);
    }

    public static void showRewardDialogChecked(Context context, String bookId, int payType, boolean isShowChecked) {
        // The dialog code is passed as a callback to ImageHelper.runAfterTasks, together with a
        // PreLoginTask, a UserInfoTask and a DeviceUserTask built from the same context.
        ImageHelper.runAfterTasks(context, () -> {
            // Only an RxAppCompatActivity context can show the dialog; with any other context the
            // callback does nothing.
            if (context instanceof RxAppCompatActivity) {
                FragmentManager fragmentManager = ((RxAppCompatActivity) context).getSupportFragmentManager();
                List<Fragment> fragmentList = fragmentManager.getFragments();
                if (fragmentList.size() > 0) {
                    // If a RewardBookDialog is already attached to this fragment manager, return
                    // without showing another, so repeated calls do not stack dialogs once one is
                    // attached.
                    for (Fragment fragment : fragmentList) {
                        if (fragment instanceof RewardBookDialog) {
                            return;
                        }
                    }
                }
                RewardBookDialog rewardBookDialog = RewardBookDialog.newInstance(bookId, payType, isShowChecked);
                // The "reward" tag is set here, but the loop above finds duplicates by type, not
                // by this tag.
                rewardBookDialog.show(fragmentManager, "reward");
            }
        },
                new ChainTask[]{new PreLoginTask(context, 3), new UserInfoTask(context, true), new DeviceUserTask(context)});
    }

    public static void showDefaultRewardDialog(Context context, String payIds) {
        // Uses pay type 0, so the checkbox flag is false; payIds is passed through in the bookId
        // position.
        showRewardDialog(context, payIds, 0);
    }

    public static boolean isMarketAvailable(Context context) {
        // Builds a market details URI for this app's own package; resolveActivity returns null
        // when no installed app handles it, which gives false.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static void openMarketRating(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("无法打分，该设备上没有安装应用市场");
            e.printStackTrace();
        }
    }

    public static boolean isWeChatInstalled() {
        PackageManager pm = ReaderApplication.getInstance().getPackageManager();
        if (pm == null) return false;
        // Scans every installed package (flags 0) and compares its lowercased name with one fixed
        // package name; Locale.ENGLISH keeps the lowercasing free of locale-specific case rules. A
        // null manager or null list gives false.
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        if (packageInfoList != null) {
            for (PackageInfo info : packageInfoList) {
                if (info != null && info.packageName != null &&
                        "com.tencent.mm".equals(info.packageName.toLowerCase(Locale.ENGLISH))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isWeiboInstalled() {
        PackageManager pm = ReaderApplication.getInstance().getPackageManager();
        if (pm == null) return false;
        // Same scan as the method above, against a different fixed package name.
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        if (packageInfoList != null) {
            for (PackageInfo info : packageInfoList) {
                if (info != null && info.packageName != null &&
                        "com.sina.weibo".equals(info.packageName.toLowerCase(Locale.ENGLISH))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否服务正在运行
     */
    public static boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager activityManager = (ActivityManager) ReaderApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        // Integer.MAX_VALUE puts no cap on the number of entries; a match needs the fully
        // qualified class name to equal a running service's component class name exactly.
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceClass.getName().equals(serviceList.get(i).service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static CharSequence makeLinksClickable(CharSequence text) {
        // Only non-empty Spanned text has spans to convert; plain strings, null and empty text are
        // returned unchanged.
        if (!TextUtils.isEmpty(text) && text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            // Working on a copy leaves the caller's Spanned untouched; the returned builder
            // carries the replaced spans.
            SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
            URLSpan[] urlSpans = ssb.getSpans(0, spanned.length(), URLSpan.class);
            for (URLSpan urlSpan : urlSpans) {
                replaceUrlSpan(ssb, urlSpan);
            }

            return ssb;
        } else {
            return text;
        }
    }

    public static void replaceUrlSpan(SpannableStringBuilder ssb, URLSpan urlSpan) {
        // Range and flags are read before the URL span is removed, because after removal the
        // builder no longer reports its position.
        int start = ssb.getSpanStart(urlSpan);
        int end = ssb.getSpanEnd(urlSpan);
        int flag = ssb.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                // Opens the span's URL in WebViewActivity with the top activity when one is
                // tracked, or with the application context otherwise; the click is then reported
                // to the analytics tracker.
                ContextWrapper contextWrapper = ActivityStackManager.getInstance().getTopActivity();
                Context context = contextWrapper == null ? ReaderApplication.getInstance() : contextWrapper;
                WebViewActivity.startActivity(context, urlSpan.getURL());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link color and underline; the underline is then turned
                // off and the text is drawn bold.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.DEFAULT_BOLD);
            }
        };
        ssb.removeSpan(urlSpan);
        // The clickable span takes the exact range and flags the URL span had, so the linked text
        // and its span behavior stay the same.
        ssb.setSpan(clickableSpan, start, end, flag);
    }
}
