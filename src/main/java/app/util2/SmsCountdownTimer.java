/*
 * Wraps Android's CountDownTimer so a verification-code button can show whole seconds left. start
 * builds a fresh platform timer from the stored duration and interval. Each tick and the finish go
 * to whichever listeners are set at that moment, so listeners may be swapped while it runs.
 */
package app.util2;

import android.os.CountDownTimer;

/**
 * The countdown of a "get SMS code" button: it reports the seconds left every
 * {@code intervalSeconds} and tells when time is up.
 */
public class SmsCountdownTimer {

    public interface OnTickListener {
        void onTick(long secondsLeft);
    }

    public interface OnFinishListener {
        void onFinish();
    }

    private final long millisInFuture;
    private final long intervalMillis;
    private CountDownTimer timer;
    private OnTickListener tickListener;
    private OnFinishListener finishListener;

    public SmsCountdownTimer(long millisInFuture, long intervalSeconds) {
        this.millisInFuture = millisInFuture;
        // Kept in milliseconds because CountDownTimer takes its interval that way; an interval of
        // 1 becomes 1000.
        this.intervalMillis = intervalSeconds * 1000L;
    }

    public void setOnTickListener(OnTickListener listener) {
        tickListener = listener;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        finishListener = listener;
    }

    /** Starts from the full time again. */
    public void start() {
        // Cancelling first means a second start never leaves two timers ticking into the same
        // listeners.
        cancel();
        timer = new CountDownTimer(millisInFuture, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59001 ms left gives 60, 59000 gives 59, and 0 gives 0.
                if (tickListener != null) tickListener.onTick((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                if (finishListener != null) finishListener.onFinish();
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) timer.cancel();
        timer = null;
    }
}
