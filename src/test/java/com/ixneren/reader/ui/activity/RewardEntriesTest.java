package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.Gson;
import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.model.AcountInfoResult;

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
}
