package cn.selvilix.streaming.listener;

/**
 * EventListener
 */

public interface DYSdkListener {
    /**
     * SDK开始
     */
    void onStart();

    /**
     * SDK结束
     */
    void onStop();

    /**
     * 点击下载
     */
    boolean onDownloadClick(String url);
}
