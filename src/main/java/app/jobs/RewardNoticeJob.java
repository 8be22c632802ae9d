/*
 * Posts a ShowLargeAmountRewardNoticeEvent carrying its notice on the default EventBus, then keeps
 * running for ten seconds before it finishes. It needs network, is tagged "notice" and is never
 * retried after a throw.
 */
package app.jobs;

import com.birbit.android.jobqueue.Params;

import com.ixneren.reader.model.LargeAmountRewardNoticeData;
import com.ixneren.reader.support.ShowLargeAmountRewardNoticeEvent;

public class RewardNoticeJob extends com.birbit.android.jobqueue.Job {

    public LargeAmountRewardNoticeData.RewardNotice notice;

    public RewardNoticeJob(LargeAmountRewardNoticeData.RewardNotice notice) {
        super(new Params(1).requireNetwork().addTags("notice"));
        this.notice = notice;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ShowLargeAmountRewardNoticeEvent(notice));
        try {
            // The job stays active for 10 s after the post; an interrupted sleep just ends the run
            // early.
            Thread.sleep(10000);
        } catch (Exception e) {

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
