package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.model.AcountInfoResult;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Where a reader rewards a book or gives it tickets, on a phone's screen, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RewardEntriesTest {
    @Rule
    public final BookServerRule api = new BookServerRule();

    @After
    public void forgetTheAccount() {
        MainActivity.sAcountInfoResult = null;
    }

    /** The book end's reward and ticket entries show the book's ranks, and the ticket entry opens the ticket sheet. */
    @Test
    public void bookEndRanksOpenTheTicketSheet() throws Exception {
        api.login();
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class); // as the main screen loads it
        Activity reading = Robolectric.buildActivity(Activity.class).setup().get();
        BookEndPageActivity.startActivity(reading, "1001");
        BookEndPageActivity end = Robolectric.buildActivity(BookEndPageActivity.class, shadowOf(reading).getNextStartedActivity()).setup().get();
        await("the ranks", () -> find(end.findViewById(R.id.ll_ticket), "推荐票榜") != null && find(end.findViewById(R.id.ll_reward), "打赏榜") != null);
        OnScreen.assertOnScreen(end.findViewById(R.id.ll_reward), end.findViewById(R.id.ll_ticket));
        end.findViewById(R.id.ll_ticket).performClick();
        await("the ticket sheet", () -> end.getSupportFragmentManager().findFragmentByTag("reward") != null);
    }

    /** The gift list leaves 打赏 on the screen under it. */
    @Test
    public void giftListLeavesRewardOnScreen() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        GiftDetailActivity.start(detail, "1001");
        GiftDetailActivity gifts = Robolectric.buildActivity(GiftDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        await("the gifts", () -> gifts.mAdapter.getCount() >= 4);
        OnScreen.assertOnScreen(gifts.findViewById(R.id.rtv_reward));
    }

    /** A large gift (宝剑, 1000 K币) is told on the main screen at its timer's next ask (every 300 s): the giver and what was given. */
    @Test
    public void largeGiftShowsItsNoticeOnTheMainScreen() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // a phone's clock, on which today is no day of 1970
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            api.login();
            api.send("user/consume", "productId=3603&productTypeId=36&bookId=1001&productCount=1");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            await("the notice", () -> {
                clock.advanceTimeBy(300, TimeUnit.SECONDS);
                return main.getVGLargeAmountReward() != null && main.getVGLargeAmountReward().isShown();
            });
            ViewGroup notice = main.getVGLargeAmountReward();
            assertEquals("书友甲", ((TextView) notice.findViewById(R.id.tv_username)).getText().toString());
            assertEquals("在《星河剑主》中打赏了1个宝剑", ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
