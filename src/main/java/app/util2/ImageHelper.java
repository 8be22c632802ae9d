package app.util2;

import android.content.Context;

import app.task.chain.ChainTask;
import app.task.chain.TaskChain;
import app.task.chain.TaskChainConfig;
import app.ui.task.ContentDialogTask;
import app.ui.task.PreLoginTask;

public class ImageHelper {

    /**
     * Uses 3 as the level passed to PreLoginTask.
     */
    public static void displayImage(Context context, TaskChainConfig builder) {
        displayImageWithRetry(context, builder, 3);
    }

    public static void displayImageWithRetry(Context context, TaskChainConfig builder, int hwLevel) {
        TaskChain.getInstance()
            .with(builder)
            .addTask(new PreLoginTask(context, hwLevel))
            .start();
    }

    public static void displayImageWithProcessor(Context context, TaskChainConfig builder) {
        TaskChain.getInstance()
            .with(builder)
            .addTask(new ContentDialogTask(context))
            .start();
    }

    /**
     * Tasks are added in the given order before start. An empty array starts the chain with no
     * added tasks.
     */
    public static void displayImageWithProcessors(
        Context context,
        TaskChainConfig builder,
        ChainTask... postProcessors
    ) {
        TaskChain request = TaskChain.getInstance().with(builder);
        for (ChainTask processor : postProcessors) {
            request.addTask(processor);
        }
        request.start();
    }

    /** Runs the action on the activity's UI thread while the activity is alive. */
    public static void runWithActivity(android.app.Activity activity, Runnable action) {
        if (activity != null && !activity.isFinishing()) activity.runOnUiThread(action);
    }

    /**
     * Any exception from pause is ignored.
     */
    public static void pauseRequests() {
        try {
            TaskChain.getInstance().pause();
        } catch (Exception ignored) {
        }
    }

    /**
     * Resuming calls start on the chain again, and any exception is ignored.
     */
    public static void resumeRequests() {
        try {
            TaskChain.getInstance().start();
        } catch (Exception ignored) {
        }
    }
}
