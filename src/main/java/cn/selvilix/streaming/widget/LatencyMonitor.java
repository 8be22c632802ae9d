/*
 * Asks a listener to lower the quality when video packets keep lagging behind the wall clock.
 * onVideoPacket schedules mLatencyRunnable 2 s after a late packet and cancels it when a timely
 * packet arrives. When it fires, High steps down to Smooth and monitoring restarts, while Smooth
 * steps down to 0 and monitoring stops. start opens a 30 s window that ends in stop.
 */
package cn.selvilix.streaming.widget;

import android.os.Handler;

import cn.selvilix.streaming.data.AVPacket;
import cn.selvilix.streaming.data.Quality;

/**
 * 延迟监控
 */

public class LatencyMonitor {
    private static final String TAG = LatencyMonitor.class.getSimpleName();
    private static final boolean DEBUG = false;

    /**
     * Delay before acting on lag, the allowed lag, and the window length, all in milliseconds.
     */
    private static final int LATENCY_DURATION = 2000;
    private static final int LATENCY_MS = 500;
    private static final int MONITOR_TIME = 30000;

    public interface Listener {
        void onReduceQuality(int quality);
    }

    private Listener mOnReduceQualityListener;

    public void setOnReduceQualityListener(Listener listener) {
        this.mOnReduceQualityListener = listener;
    }

    private Handler mHandler;

    private boolean mStopped;
    /**
     * True while a step-down is pending, so that later late packets do not post it again.
     */
    private boolean mLatency;

    private Runnable mLatencyRunnable = new Runnable() {
        @Override
        public void run() {
            if (mStopped) {
                return;
            }

            if (Quality.option() == Quality.QualityOptions.QualityOptionHigh.getIndex()) {
                if (mOnReduceQualityListener != null) {
                    mOnReduceQualityListener.onReduceQuality(Quality.QualityOptions.QualityOptionSmooth.getIndex());
                }
                // Restarting clears the pending flag and opens a fresh 30 s window at the lower
                // quality.
                stop();
                start();
            } else if (Quality.option() == Quality.QualityOptions.QualityOptionSmooth.getIndex()) {
                if (mOnReduceQualityListener != null) {
                    mOnReduceQualityListener.onReduceQuality(0);
                }
                stop();
            }
        }
    };

    public LatencyMonitor() {
        mStopped = false;
        mLatency = false;
        // The Handler binds to the constructing thread's Looper, so the monitor must be built on a
        // thread that has one.
        mHandler = new Handler();
    }

    public void onVideoPacket(AVPacket packet) {
        if (mStopped) {
            return;
        }

        // pts / 1000 is compared with currentTimeMillis. Example: local time 10000 and pts/1000 of
        // 9400 give a lag of 600, which is over 500.
        long interval = packet.pts / 1000;
        long localTime = System.currentTimeMillis();
        if (localTime - interval > LATENCY_MS) {
            if (!mLatency) {
                // 延迟2秒降低画质
                mHandler.postDelayed(mLatencyRunnable, LATENCY_DURATION);
                mLatency = true;
            }
        } else {
            if (mLatency) {
                mHandler.removeCallbacks(mLatencyRunnable);
                mLatency = false;
            }
        }
    }

    public void start() {
        mLatency = false;
        mStopped = false;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stop();
            }
        }, MONITOR_TIME);
    }

    public void stop() {
        // Passing null removes both the pending step-down and the 30 s auto-stop.
        mHandler.removeCallbacksAndMessages(null);
        mLatency = false;
        mStopped = true;
    }
}
