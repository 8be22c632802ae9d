/*
 * Job manager built from a default configuration, a configuration with a given id, or a supplied
 * configuration. Its extra call cancels the jobs tagged "time", the tag that NtpSyncJob adds.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.TagConstraint;

public class CancelTimeJobs extends com.birbit.android.jobqueue.JobManager {
    public CancelTimeJobs(Context context) {
        super(new com.birbit.android.jobqueue.config.Configuration.Builder(context).build());
    }

    public CancelTimeJobs(Context context, String s) {
        super(new com.birbit.android.jobqueue.config.Configuration.Builder(context).id(s).build());
    }

    public CancelTimeJobs(Context context, com.birbit.android.jobqueue.config.Configuration aTask) {
        super(aTask);
    }

    /**
     * Only when not cancelled, cancels the jobs tagged "time". Any exception is ignored.
     */
    public void a(boolean cancelled) {
        if (!cancelled) {
            try {
                // With a single tag, TagConstraint.ALL matches every job that carries "time".
                cancelJobs(TagConstraint.ALL, "time");
            } catch (Exception unused) {
            }
        }
    }
}
