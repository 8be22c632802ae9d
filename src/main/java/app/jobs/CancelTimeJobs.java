package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.TagConstraint;

public class CancelTimeJobs extends com.birbit.android.jobqueue.JobManager {
    public CancelTimeJobs(Context context) {
        super(context);
    }

    public CancelTimeJobs(Context context, String s) {
        super(context, s);
    }

    public CancelTimeJobs(Context context, com.birbit.android.jobqueue.config.Configuration aTask) {
        super(context, aTask);
    }

    /**
     * Only when not cancelled, calls u with ALL and "time". Any exception is ignored so the
     * superclass call still runs.
     */
    @Override
    public void a(boolean cancelled) {
        if (!cancelled) {
            try {
                u(TagConstraint.ALL, "time");
            } catch (Exception unused) {
            }
        }
        super.a(cancelled);
    }
}
