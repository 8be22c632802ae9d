package app.util2;

import android.content.Context;

import app.task.chain.ChainTask;
import app.task.chain.TaskChain;
import app.task.chain.TaskChainConfig;
import app.ui.task.ContentDialogTask;
import app.ui.task.PreLoginTask;

public class ImageHelper {

    /**
     * Uses 3 as the request code passed to PreLoginTask.
     */
    public static void runAfterLogin(Context context, TaskChainConfig action) {
        runAfterLogin(context, action, 3);
    }

    public static void runAfterLogin(Context context, TaskChainConfig action, int requestCode) {
        TaskChain.getInstance()
            .with(action)
            .addTask(new PreLoginTask(context, requestCode))
            .start();
    }

    public static void runAfterMobileBound(Context context, TaskChainConfig action) {
        TaskChain.getInstance()
            .with(action)
            .addTask(new ContentDialogTask(context))
            .start();
    }

    /**
     * Tasks are added in the given order before start. An empty array starts the chain with no
     * added tasks.
     */
    public static void runAfterTasks(
        Context context,
        TaskChainConfig action,
        ChainTask... tasks
    ) {
        TaskChain chain = TaskChain.getInstance().with(action);
        for (ChainTask task : tasks) {
            chain.addTask(task);
        }
        chain.start();
    }

    /** Runs the action on the activity's UI thread while the activity is alive. */
    public static void runWithActivity(android.app.Activity activity, Runnable action) {
        if (activity != null && !activity.isFinishing()) activity.runOnUiThread(action);
    }

    /**
     * Drops the pending action and its tasks, so a later resume runs nothing. Any exception from
     * pause is ignored.
     */
    public static void pauseTaskChain() {
        try {
            TaskChain.getInstance().pause();
        } catch (Exception ignored) {
        }
    }

    /**
     * Resuming calls start on the chain again, and any exception is ignored.
     */
    public static void resumeTaskChain() {
        try {
            TaskChain.getInstance().start();
        } catch (Exception ignored) {
        }
    }
}
