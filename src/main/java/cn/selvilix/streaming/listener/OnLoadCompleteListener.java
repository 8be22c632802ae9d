/*
 * Callback interface with one no-argument completion method.
 */
package cn.selvilix.streaming.listener;

/**
 * 服务列表加载完毕回调
 */

public interface OnLoadCompleteListener {
    void onLoadCompleted();
}
