/*
 * Network-requiring, priority 1 job tagged "http_process" whose run only sleeps for two seconds
 * and swallows an interrupted sleep.
 */
package app.jobs;

import com.birbit.android.jobqueue.Params;

public class HttpProcessJob extends com.birbit.android.jobqueue.Job {

    public String tag;

    public HttpProcessJob(String tag) {
        super(new Params(1).requireNetwork().addTags("http_process"));
        this.tag = tag;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        try {
            Thread.sleep(2000);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    /**
     * Returning CANCEL drops the job instead of rerunning it when onRun throws.
     */
    @Override
    protected com.birbit.android.jobqueue.RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return com.birbit.android.jobqueue.RetryConstraint.CANCEL;
    }
}
