/*
 * Waits about five seconds at most for the VIDEO_TASK_FINISH flag in ConfigStore and posts a
 * VideoTaskFinishEvent with 1 as soon as it reads true. If the flag never turns true, it resets
 * LOOK_VEDIO_TYPE to 0 and posts the event with 0 instead. Unless an exception cuts the run short,
 * each run posts exactly one event.
 */
package app.jobs;

import app.util2.ConfigStore;
import com.birbit.android.jobqueue.Params;

import com.belsara.gluepudding.ad.event.VideoTaskFinishEvent;

public class VideoAdRewardJob extends com.birbit.android.jobqueue.Job {

    public int taskType;

    public VideoAdRewardJob(int taskType) {
        super(new Params(1).requireNetwork().addTags("VedioADGiveRewardJob"));
        this.taskType = taskType;
    }

    @Override
    public void onAdded() {

    }

    public boolean rewarded = false;
    @Override
    public void onRun() throws Throwable {
        try {
            for (int i = 0; i < 50; i++) {
                checkTaskFinished();
                // At most 50 checks, with 49 sleeps of 100 ms between them.
                if(rewarded || i == 49){
                    break;
                }
                Thread.sleep(100);
            }

            if(!rewarded){
                ConfigStore.getInstance().putInt("LOOK_VEDIO_TYPE",0);
                VideoTaskFinishEvent event = new VideoTaskFinishEvent(taskType,0);
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            }

        } catch (Exception e) {

        }
    }

    private void checkTaskFinished() {
        // This job only reads the flag and never resets it.
        if(ConfigStore.getInstance().getBoolean("VIDEO_TASK_FINISH",false)){
            rewarded = true;
            VideoTaskFinishEvent event = new VideoTaskFinishEvent(taskType,1);
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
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
