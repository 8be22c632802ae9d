/*
 * Asks an NTP server for the time and records how far the device clock is off, in whole seconds,
 * both in TimeUtils and in the current user's preferences. The job carries the "time" tag, so
 * CancelTimeJobs.a can cancel it. A failed request changes nothing and only logs when debugEnabled
 * is set, and a throwing run is not retried.
 */
package app.jobs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.util.Log;

import app.util2.TimeUtils;
import app.util2.UserSession;
import com.birbit.android.jobqueue.Params;

import com.ixneren.reader.ReaderApplication;

public class NtpSyncJob extends com.birbit.android.jobqueue.Job {

    public NtpSyncJob() {
        super(new Params(1).requireNetwork().addTags("time"));
    }

    @Override
    public void onAdded() {
        if (ReaderApplication.debugEnabled) {
            Log.d("AutomaticTimeJob", "addJob");
        }
    }

    @Override
    public void onRun() throws Throwable {
        NtpClient client = new NtpClient();
        // The socket waits at most 2000 ms for the reply.
        if (client.requestTime("time.example", 2000)) {
            // Adds the time elapsed since the request to the NTP-derived time at request, giving
            // the current server-based time.
            long ntpNow = client.getNtpTime() + SystemClock.elapsedRealtime() - client.getElapsedAtRequest();
            long systemNow = System.currentTimeMillis();

            long offset = ntpNow - systemNow;

            // Integer division truncates toward zero: 2500 ms becomes 2 and -1500 ms becomes -1.
            int offsetSeconds = (int) (offset / (1000l));

            TimeUtils.lastSyncTime = System.currentTimeMillis();
            TimeUtils.timeOffset = offsetSeconds;
            // The preferences file name includes the user id, so each user keeps a separate
            // offset; apply writes asynchronously.
            SharedPreferences sp = ReaderApplication.getInstance().getSharedPreferences(("17k_" + UserSession.getInstance().getUserId()), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("timeOffset", offsetSeconds);
            editor.apply();

            if (ReaderApplication.debugEnabled) {
                Log.d("AutomaticTimeJob", "offset = " + offset + " offset by seconds = " + offsetSeconds);
                Log.d("AutomaticTimeJob", "ch=" + DateFormat.format("hh:mm:ss", ntpNow));
                Log.d("AutomaticTimeJob", "date=" + DateFormat.format("yyyy MM dd", ntpNow));
            }
        } else {
            if (ReaderApplication.debugEnabled) {
                Log.e("AutomaticTimeJob", "request failed");
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected com.birbit.android.jobqueue.RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return com.birbit.android.jobqueue.RetryConstraint.CANCEL;
    }
}
