/*
 * Measures download speed by streaming a file on a background thread and reporting a result code
 * and speed to a listener through a Handler. start() launches DownloadThread, which opens the
 * connection and, on HTTP 200, arms a timeout runnable before reading. Whichever finishes first,
 * stream end or timeout, delivers the callback; isRunning and the removal of pending Handler
 * callbacks keep the other from reporting. Result 0 means the stream was read to its end, while -1
 * covers non-200 responses, exceptions and timeouts.
 */
package cn.selvilix.streaming.speed;

import android.os.Handler;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SpeedTester {
    private static final String TAG = SpeedTester.class.getSimpleName();
    private static final boolean DEBUG = false;
    private static final int DEFAULT_TIMEOUT = 5000;
    private String mTestFileUrlStr = "";
    private DownloadThread mDownloadThread;
    private long mTotalBytesRead = 0;
    private boolean isRunning = false;
    private IDownloadListener mListener;
    private int mTimeout = 0;
    private long mSpeed = 0;
    private long mStartTime;
    private long mBytesTotal;
    private int mResult = -1;
    /**
     * Bound to the looper of the thread that constructs the tester, so listener callbacks run on
     * that thread.
     */
    private Handler mHandler = new Handler();
    private HttpURLConnection mConn;

    public interface IDownloadListener {
        void onSpeed(int result, long speed);
    }

    public SpeedTester(IDownloadListener listener) {
        mListener = listener;
    }

    public int getResult() {
        return mResult;
    }

    public long getSpeed() {
        return mSpeed;
    }

    public void setSpeed(long speed) {
        mSpeed = speed;
        mResult = 0;
    }

    /**
     * Ignored while a test is running; the timeout is in seconds, as postRunnableTimeout
     * multiplies it by 1000.
     */
    public void start(String location, int timeout) {
        assert (mListener != null);

        if (isRunning)
            return;

        mTestFileUrlStr = location;
        mTimeout = timeout;
        isRunning = true;
        mDownloadThread = new DownloadThread();
        mDownloadThread.start();
    }

    /**
     * Acts only once a thread was started; disconnecting unblocks a pending read, and dropping the
     * listener keeps any later callback from reaching it.
     */
    public void stop() {
        if (mDownloadThread != null) {
            isRunning = false;
            if (mConn != null)
                mConn.disconnect();

            mDownloadThread.interrupt();
            mDownloadThread = null;
            mListener = null;
            mHandler.removeCallbacksAndMessages(null);
            mTestFileUrlStr = null;
        }
    }

    class DownloadThread extends Thread {
        public void run() {
            execute();
        }
    }

    /**
     * 测速结束后总有回调
     */
    private void postRunnableTimeout() {
        // Computes speed from the bytes read so far and keeps the listener before stop() nulls it;
        // stop also clears isRunning, so the read loop ends and execute posts no second callback.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                calcSpeed();
                IDownloadListener listener = mListener;
                stop();
                mResult = -1;
                if (listener != null) {
                    listener.onSpeed(mResult, mSpeed);
                }
            }
        }, mTimeout * 1000);
    }

    /**
     * Bytes per millisecond: 1048576 bytes in 2000 ms gives 524.
     */
    private void calcSpeed() {
        double totalTime = SystemClock.elapsedRealtime() - mStartTime;
        if (totalTime > 0) {
            mSpeed = (long) (mBytesTotal / totalTime);
        } else {
            mSpeed = 0;
        }
    }

    private void execute() {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(mTestFileUrlStr);
            conn = (HttpURLConnection) url.openConnection();
            mConn = conn;

            // stop() may have run while the connection was opening.
            if (!isRunning) {
                if (conn != null) {
                    conn.disconnect();
                }
                return;
            }

            conn.setConnectTimeout(DEFAULT_TIMEOUT);
            conn.setReadTimeout(DEFAULT_TIMEOUT);
            conn.setUseCaches(false);

            // readData blocks until the stream ends or isRunning is cleared, so the timer has to
            // be armed before it. A non-200 response is reported as a failure with no bytes read.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // DON'T CHANGE THE ORDER OF THIS INVOKATION
                postRunnableTimeout();
                mResult = readData(conn);
            } else {
                mBytesTotal = 0;
                mResult = -1;
            }
        } catch (Exception e) {
            mResult = -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Removes the pending timeout so it cannot fire after a normal finish.
        mHandler.removeCallbacksAndMessages(null);

        // False when stop() or the timeout already handled this run.
        if (isRunning) {
            calcSpeed();

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onSpeed(mResult, mSpeed);
                    }
                }
            });
        }
    }

    private int readData(HttpURLConnection conn) throws IOException {
        InputStream in = null;
        long bytesRead = 0;

        mStartTime = SystemClock.elapsedRealtime();
        mBytesTotal = 0;

        byte[] buffer = new byte[1024];

        in = conn.getInputStream();

        // The loop also ends as soon as isRunning is cleared, making the return value -1.
        while (isRunning && (bytesRead = in.read(buffer)) != -1) {
            mBytesTotal += bytesRead;
        }
        in.close();

        return isRunning ? 0 : -1;
    }

    private long getTotalBytesRead() {
        return mTotalBytesRead;
    }
}
