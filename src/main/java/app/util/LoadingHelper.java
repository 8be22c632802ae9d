/*
 * Keeps one loading dialog over the top activity while it waits for another screen. Each call to
 * show dismisses any earlier dialog, then registers a lifecycle callback on the application. That
 * callback watches only this activity. Once the activity has been paused and comes back to the
 * front, or is destroyed, the callback hides the dialog and unregisters itself.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ui.loading.LoadingDialog;
import app.util2.ActivityStackManager;

/**
 * A loading dialog over the top activity while it waits for another screen (e.g. the camera): it
 * goes away when that activity comes back to the front, or with {@link #hide}.
 */
public class LoadingHelper {
    private static final LoadingHelper INSTANCE = new LoadingHelper();

    /**
     * The dialog now showing; null once hidden.
     */
    private LoadingDialog dialog;

    public static LoadingHelper getInstance() {
        return INSTANCE;
    }

    public void show() {
        final Activity activity = ActivityStackManager.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) return;
        // Dismisses any earlier dialog before this field is replaced.
        hide();
        dialog = new LoadingDialog(activity).attachTo(activity);
        dialog.setCancelable(true);
        dialog.show();
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // The activity is already in front when show runs, so only a resume that follows a
            // pause counts as coming back.
            private boolean paused;

            private void done() {
                hide();
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }

            @Override
            public void onActivityPaused(Activity a) {
                if (a == activity) paused = true;
            }

            @Override
            public void onActivityResumed(Activity a) {
                if (a == activity && paused) done();
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // Ends the wait even if the activity never returns.
                if (a == activity) done();
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
