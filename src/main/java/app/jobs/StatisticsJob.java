/*
 * Reports one statistics event of the given type through BookApi once account info has loaded. The
 * run polls up to 50 times at 100 ms intervals for MainActivity.sAcountInfoResult to appear. Types
 * 2 to 5 are sent at most once per deep-link key, tracked by a timestamp in ConfigStore.
 */
package app.jobs;

import app.util2.ConfigStore;
import com.birbit.android.jobqueue.Params;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.activity.MainActivity;

import java.io.IOException;

import javax.inject.Inject;

public class StatisticsJob  extends com.birbit.android.jobqueue.Job {

    public int jobType;
    @Inject
    public BookApi bookApi;
    public boolean done = false;

    public StatisticsJob(int jobType) {
        super(new Params(1).requireNetwork().addTags("StatisticsJob"));
        // Injecting in the constructor sets bookApi before the job can run.
        ReaderApplication.getInstance().getAppComponent().inject(this);
        this.jobType = jobType;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        try {
            for (int i = 0; i < 50; i++) {
                sendStatistics();
                // Breaking on the 50th pass skips a last sleep, so the wait is at most 49 × 100
                // ms, about 4.9 s.
                if(done || i == 49){
                    break;
                }
                Thread.sleep(100);
            }
        } catch (Exception e) {

        }
    }

    private void sendStatistics() {
        if (MainActivity.sAcountInfoResult != null) {
            if(jobType == 2 ||jobType == 3 || jobType == 4|| jobType == 5){
                String deeplink_key = ConfigStore.getInstance().getString("DEEP_LINK","");
                // For deep-link key "abc" and type 3 the marker key is "abc#3".
                long time = ConfigStore.getInstance().getLong(deeplink_key+"#"+jobType,0);
                // An existing marker returns without setting done, so the loop keeps polling to
                // its end.
                if(time > 0){
                    return;
                }else{
                    // The marker is written before the request, so a request that fails with
                    // IOException still counts as sent.
                    ConfigStore.getInstance().putLong(deeplink_key+"#"+jobType, System.currentTimeMillis());
                }
            }
            try {
                bookApi.getStatisticsInfo(jobType).execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
            done = true;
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
