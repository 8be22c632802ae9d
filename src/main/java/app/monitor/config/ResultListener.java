/*
 * Callback with a single method that receives one non-null string.
 */
package app.monitor.config;

import org.jetbrains.annotations.NotNull;

/**
 * 结果回调接口
 */
public interface ResultListener {

    void onResult(@NotNull String onRefreshInSomePageKey);
}
