/*
 * Performs one GET request off the main thread and hands a Result with the status code, a few
 * headers and any redirect target to a listener on the main thread. doInBackground calls
 * openConnection and retries once when it yields null, and onPostExecute delivers whatever came
 * back unless the task was cancelled.
 */
package cn.selvilix.streaming.net;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTask extends AsyncTask<Void, Void, Result> {
    private static final String TAG = HttpTask.class.getSimpleName();

    private static final boolean DEBUG = false;

    private static final int DEFAULT_TIMEOUT = 5000;

    public interface Listener {
        void onResponse(Result result);
    }
    private Listener mListener;
    private String mUrl;

    public HttpTask(String url, Listener listener) {
        super();
        mUrl = url;
        mListener = listener;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = openConnection(mUrl);
        // 首次失败时重试一次
        if (result == null && !isCancelled()) {
            result = openConnection(mUrl);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        // Listeners can receive null when both attempts failed.
        if (!isCancelled() && mListener != null) {
            mListener.onResponse(result);
        }
    }

    private Result openConnection(String urlString) {
        Result result = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(DEFAULT_TIMEOUT);
            conn.setReadTimeout(DEFAULT_TIMEOUT);
            conn.setUseCaches(false);

            // Redirects are not followed; for 301 or 302 the target is copied into result.location
            // for the caller to act on.
            conn.setInstanceFollowRedirects(false);

            int responseCode = conn.getResponseCode();

            result = new Result();
            result.statusCode = responseCode;
            // Missing or unparsable headers fall back to 200, 3 and the device's current time.
            result.threshold = conn.getHeaderFieldInt("Threshold", 200);
            result.speedTimeout = conn.getHeaderFieldInt("Speed-Timeout", 3);
            result.serverTime = conn.getHeaderFieldDate("Date", System.currentTimeMillis());

            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM
                    || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                result.location = conn.getHeaderField("location");
            }
        } catch (Exception e) {
            // 出错时返回已取得的结果
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }
}
