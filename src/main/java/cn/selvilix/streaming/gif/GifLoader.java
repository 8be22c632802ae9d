/*
 * Downloads a GIF over HTTP on a background thread and shows it in a GifImageView. displayImage
 * starts a new LoadTask; its doInBackground reads the whole response into a byte array, and
 * onPostExecute decodes the bytes into a GifDrawable and sets it on the view. close cancels only
 * the most recent task. Any network or decode failure leaves the view unchanged.
 */
package cn.selvilix.streaming.gif;

import android.os.AsyncTask;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 加载GIF
 */

public class GifLoader {

    /**
     * Overwritten by each displayImage call, so an earlier task that is still running can no
     * longer be cancelled through close().
     */
    private LoadTask mLoadTask;

    public void displayImage(String url, GifImageView imageView) {
        mLoadTask = new LoadTask(url, imageView);
        mLoadTask.execute();
    }

    public void close() {
        if (mLoadTask != null) {
            mLoadTask.cancel(true);
        }
    }

    private static class LoadTask extends AsyncTask<Void, Void, byte[]> {

        public String url;

        public GifImageView imageView;

        public LoadTask(String url, GifImageView imageView) {
            this.url = url;
            this.imageView = imageView;
        }

        @Override
        protected byte[] doInBackground(Void... params) {
            return loadBitmap(url);
        }

        @Override
        protected void onPostExecute(byte[] data) {
            // A closed loader must not touch the view, even if bytes were already downloaded.
            if (isCancelled()) {
                return;
            }
            if (data != null) {
                try {
                    // Decoding happens on the UI thread; bytes that are not a valid GIF throw
                    // here, and the exception is swallowed so the view keeps its old image.
                    GifDrawable gifFromBytes = new GifDrawable(data);
                    imageView.setImageDrawable(gifFromBytes);
                } catch (Exception e) {
                }
            }
        }

        /**
         * Uses 30 s connect and read timeouts and follows redirects; returns the full body, or
         * null on a malformed URL or I/O error. The finally block disconnects on every path,
         * including after the body has been read for the return.
         */
        private byte[] loadBitmap(String url) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.setInstanceFollowRedirects(true);
                InputStream is = conn.getInputStream();
                // Reads up to 8096 bytes per call until end of stream, so a 20000-byte body takes
                // at least three reads.
                return inputStreamToByteArray(is, 8096);
            } catch (MalformedURLException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }
        private byte[] inputStreamToByteArray(InputStream is, int bufferSize) {
            ByteArrayOutputStream bot = new ByteArrayOutputStream();
            byte[] buffer = new byte[bufferSize];
            int length;
            try {
                // Checking isCancelled between reads lets close() end a long download early. A
                // cancelled read returns the bytes read so far; a failed read returns null.
                while (!isCancelled() && (length = is.read(buffer)) != -1) {
                    bot.write(buffer, 0, length);
                }
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
                return null;
            }
            return bot.toByteArray();
        }
    }
}
