/*
 * Base for screen controllers that drive an Activity they do not own, forwarding lifecycle
 * callbacks to abstract hooks and passing context, intent, resource and UI-thread calls through to
 * that Activity. Layouts, views and strings are looked up by resource name through ResourceUtils
 * rather than by generated ids. Screen dimensions are cached at construction and refreshed on
 * landscape configuration changes. The shared helpers are a looping pulse animation for a download
 * button, a non-cancelable confirm dialog, and a download event that is handed to an optional
 * listener.
 */
package cn.selvilix.streaming.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import cn.selvilix.streaming.util.ResourceUtils;
import cn.selvilix.streaming.util.UIHelper;

/**
 * 所有控制层的抽象类
 */
public abstract class Controller {

    /**
     * Every context and UI call goes through this activity, so it must be non-null by the time the
     * constructor runs.
     */
    private Activity mActivity;

    /**
     * Cached sizes that the constructor fills and onConfigurationChanged rewrites only when the
     * device is in landscape.
     */
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Optional listener; while it is null, onDownload does nothing.
     */
    private OnDownloadListener mOnDownloadListener;

    /**
     * Returns the layout resource name, which getLayoutId turns into a numeric id at runtime.
     */
    protected abstract String getLayout();

    public abstract void onCreate();

    public abstract void onBackPressed();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();

    public abstract void onFinish();

    public Controller(Activity activity) {
        mActivity = activity;
        mScreenWidth = UIHelper.getScreenWidth(getContext());
        mScreenHeight = UIHelper.getScreenHeight(getContext());
    }

    /**
     * A switch to portrait leaves the cached values unchanged, so getScreenWidth and
     * getScreenHeight keep returning the last landscape or construction-time size.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mScreenWidth = UIHelper.getScreenWidth(getContext());
            mScreenHeight = UIHelper.getScreenHeight(getContext());
        }
    }

    public int getLayoutId() {
        return ResourceUtils.getLayoutId(getApplicationContext(), getLayout());
    }

    protected Context getContext() {
        return mActivity;
    }

    protected Intent getIntent() {
        return mActivity.getIntent();
    }

    protected Context getApplicationContext() {
        return mActivity.getApplicationContext();
    }

    protected int getScreenWidth() {
        return mScreenWidth;
    }

    protected int getScreenHeight() {
        return mScreenHeight;
    }

    protected void finish() {
        mActivity.finish();
    }

    protected boolean isFinishing() {
        return mActivity.isFinishing();
    }

    /**
     * Resolves the id by its name each time it is called, then finds the view in the activity's
     * current content.
     */
    protected View findViewByName(String name) {
        return mActivity.findViewById(ResourceUtils.getId(getApplicationContext(), name));
    }

    protected String getString(String name) {
        return mActivity.getString(ResourceUtils.getStringId(getApplicationContext(), name));
    }

    protected Resources getResources() {
        return mActivity.getResources();
    }

    protected void runOnUiThread(Runnable runnable) {
        mActivity.runOnUiThread(runnable);
    }

    protected void setRequestedOrientation(int requestedOrientation) {
        mActivity.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Posted to the UI thread so that callers on other threads can request landscape.
     */
    protected void rotateScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
    }

    /**
     * 添加下载按钮的动画
     */
    protected void addDownloadButtonAnimation(final Handler handler, final View downloadButton) {
        // The button grows to 1.3 times its size around its own centre over 200 ms.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        // Keeps the enlarged size after the grow ends, so the shrink below starts from 1.3 without
        // a visible jump.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The 600 ms shrink back to 1.0 does not fill after, so the button returns to its
                // normal state once it finishes.
                ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation1.setDuration(600);
                scaleAnimation1.setInterpolator(new DecelerateInterpolator());
                scaleAnimation1.setFillAfter(false);
                downloadButton.startAnimation(scaleAnimation1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The first pulse waits 3000 ms.
        repeatAnimation(handler, 3000, downloadButton, scaleAnimation);
    }

    /**
     * Schedules one pulse on the given handler after duration milliseconds, and each pulse
     * reschedules the next one.
     */
    private void repeatAnimation(final Handler handler, final int duration, final View downloadButton,
                                 final Animation scaleAnimation) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The loop stops at the first tick where the button is not visible and does not
                // restart by itself.
                if (downloadButton.getVisibility() == View.VISIBLE) {
                    downloadButton.startAnimation(scaleAnimation);
                    // Delays alternate 3000, 600, 3000, 600, and so on, so pulses arrive in pairs
                    // about 3.6 seconds apart.
                    repeatAnimation(handler, duration == 3000 ? 600 : 3000, downloadButton, scaleAnimation);
                }

            }
        }, duration);
    }

    /**
     * Shows a dialog with a single positive button.
     */
    protected void showAlertDialog(String message, String positiveButton, final Runnable runnable) {
        showAlertDialog(message, positiveButton, runnable, null, null);
    }

    /**
     * 对话框
     *
     * @param message       描述
     * @param positiveName  确定按钮的显示文字
     * @param runnable      确定按钮的事件
     * @param negativeName  取消按钮的显示文字
     * @param cancelRunnable 取消按钮的事件
     */
    protected void showAlertDialog(String message, String positiveName,
                                   final Runnable runnable, String negativeName,
                                   final Runnable cancelRunnable) {
        // Skips showing a dialog while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton(positiveName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                });
        // A null or empty negativeName leaves out the cancel button entirely, and cancelRunnable
        // is then never used.
        if (!TextUtils.isEmpty(negativeName)) {
            builder.setNegativeButton(negativeName, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (cancelRunnable != null) {
                        cancelRunnable.run();
                    }
                }
            });
        }
        AlertDialog alertDialog = builder.show();
        // This is set after show, so back presses and outside touches cannot dismiss the dialog;
        // only its buttons can.
        alertDialog.setCancelable(false);
    }

    /**
     * Forwards the file id unchanged to the listener, if one is set.
     */
    protected void onDownload(String fileId) {
        if (mOnDownloadListener != null) {
            mOnDownloadListener.onDownload(fileId);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns download events off.
     */
    public void setOnDownloadListener(OnDownloadListener listener) {
        mOnDownloadListener = listener;
    }

    /**
     * 下载事件监听器
     */
    public static interface OnDownloadListener {
        public void onDownload(String fileId);
    }
}
