/*
 * Runs Weibo requests off the calling thread and reports the response or failure through a
 * RequestListener. Each call to request starts a new thread that calls Weibo.request with the
 * runner's Weibo access token.
 */
package com.ixneren.readerapi.weibo.tencent;

import android.content.Context;

import java.io.IOException;

/**
 * Weibo 请求执行引擎
 */
public class AsyncWeiboRunner {

    private Weibo mWeibo;

    public AsyncWeiboRunner(Weibo weibo) {
        mWeibo = weibo;
    }

    /**
     * The listener is called on the background thread, so UI updates must be posted back by the
     * caller. Only onComplete and onError are called here, and any non-WeiboException exception
     * ends the thread without a callback.
     */
    public void request(final Context context, final String url,
            final WeiboParameters params, final String httpMethod,
            final RequestListener listener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    String resp = mWeibo.request(context, url, params,
                            httpMethod, mWeibo.getAccessToken());
                    listener.onComplete(resp);
                } catch (WeiboException e) {
                    listener.onError(e);
                }
            }
        }.start();
    }

    public interface RequestListener {

        public void onComplete(String response);

        public void onIOException(IOException e);

        public void onError(WeiboException e);
    }
}
