package app.jobs;

import c.s.a.a.i_2;

import com.ixneren.reader.model.LargeAmountRewardNoticeData;
import com.ixneren.reader.support.ShowLargeAmountRewardNoticeEvent;

public class RewardNoticeJob extends c.s.a.a.d_2 {

    public LargeAmountRewardNoticeData.RewardNotice notice;

    public RewardNoticeJob(LargeAmountRewardNoticeData.RewardNotice notice) {
        super(new i_2(1).m().a("notice"));
        this.notice = notice;
    }

    @Override
    public void m() {

    }

    @Override
    public void o() throws Throwable {
        // The event is posted first, then the job holds for ten seconds. An interrupt cuts the
        // wait short.
        k.a.a.c_2.f().o(new ShowLargeAmountRewardNoticeEvent(notice));
        try {
            Thread.sleep(10000);
        } catch (Exception e) {

        }
    }

    @Override
    public void n() {
    }
}
