package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.LargeAmountRewardNoticeData;
import com.ixneren.reader.ui.dialog.OtherPayDialog;
import com.ixneren.reader.ui.dialog.reward.RecommendTicksFragment;
import com.ixneren.reader.ui.dialog.reward.RewardBookDialog;
import com.ixneren.reader.ui.dialog.reward.RewardBookFragment;
import com.ixneren.reader.view.reader.internal.chapterend.ChapterEndView;

import app.reader.chapterend.comment.ChapterEndCommentBlock;
import app.util2.LargeAmountRewardHelper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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
        ValueAnimator.setDurationScale(0); // animations off, as a device may have them: else the page, once it scrolls its comments (2 px a frame, for hours), keeps each idle of the looper running frames
        BookEndPageActivity.startActivity(reading, "1001");
        BookEndPageActivity end = Robolectric.buildActivity(BookEndPageActivity.class, shadowOf(reading).getNextStartedActivity()).setup().get();
        await("the ranks", () -> find(end.findViewById(R.id.ll_ticket), "推荐票榜") != null && find(end.findViewById(R.id.ll_reward), "打赏榜") != null);
        OnScreen.assertOnScreen(end.findViewById(R.id.ll_reward), end.findViewById(R.id.ll_ticket));
        end.findViewById(R.id.ll_ticket).performClick();
        await("the ticket sheet", () -> end.getSupportFragmentManager().findFragmentByTag("reward") != null);
    }

    /** The book end tells the book's places among the books by gifts (凤栖梧桐: 500 K币, 250 short of 星河剑主's) and by tickets (the most). */
    @Test
    public void bookEndRanksAreTheBooksPlaces() throws Exception {
        Activity reading = Robolectric.buildActivity(Activity.class).setup().get();
        ValueAnimator.setDurationScale(0); // animations off (see the first test)
        BookEndPageActivity.startActivity(reading, "1004");
        BookEndPageActivity end = Robolectric.buildActivity(BookEndPageActivity.class, shadowOf(reading).getNextStartedActivity()).setup().get();
        await("the ranks", () -> find(end.findViewById(R.id.ll_reward), "打赏榜") != null);
        assertEquals("打赏榜第2名", ((TextView) end.findViewById(R.id.tv_red_packet_rank)).getText().toString());
        assertEquals("距上一名还差2元", ((TextView) end.findViewById(R.id.tv_red_packet_compare)).getText().toString());
        assertEquals("推荐票榜第1名", ((TextView) end.findViewById(R.id.tv_recommend_rank)).getText().toString());
    }

    /** The ticket sheet keeps the reader's tickets and 使用 on the screen under its choices, and 使用 gives the book all of them. */
    @Test
    public void ticketSheetKeepsUseOnScreen() throws Exception {
        api.login();
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class);
        Activity reading = Robolectric.buildActivity(Activity.class).setup().get();
        ValueAnimator.setDurationScale(0); // animations off (see the first test)
        BookEndPageActivity.startActivity(reading, "1001");
        BookEndPageActivity end = Robolectric.buildActivity(BookEndPageActivity.class, shadowOf(reading).getNextStartedActivity()).setup().get();
        await("the ranks", () -> find(end.findViewById(R.id.ll_ticket), "推荐票榜") != null);
        end.findViewById(R.id.ll_ticket).performClick();
        RecommendTicksFragment[] tickets = new RecommendTicksFragment[1];
        await("the reader's tickets", () -> end.getSupportFragmentManager().findFragmentByTag("reward") != null
                && (tickets[0] = (RecommendTicksFragment) ((RewardBookDialog) end.getSupportFragmentManager().findFragmentByTag("reward")).getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof RecommendTicksFragment).findFirst().orElse(null)) != null
                && "5张".contentEquals(tickets[0].tv_ticks_number.getText()) && tickets[0].tv_use.isLaidOut());
        OnScreen.assertOnScreen(tickets[0].radioGroup.findViewById(R.id.tv_recommend1), tickets[0].radioGroup.findViewById(R.id.tv_recommend8),
                tickets[0].tv_ticks_number, tickets[0].tv_use);
        tickets[0].tv_use.performClick();
        await("the sheet closed on the vote", () -> end.getSupportFragmentManager().findFragmentByTag("reward") == null);
        assertTrue(api.send("user/recommendTicket/count", null).contains("\"count\":0"));
    }

    /** The ticket sheet shows the book's week (推荐票 321, 推荐榜 3) and rolls its ticket log, though it is laid out after the answer could come. */
    @Test
    public void ticketSheetShowsTheWeekAndTheLog() throws Exception {
        api.login();
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class);
        Activity reading = Robolectric.buildActivity(Activity.class).setup().get();
        ValueAnimator.setDurationScale(0); // animations off (see the first test)
        BookEndPageActivity.startActivity(reading, "1001");
        BookEndPageActivity end = Robolectric.buildActivity(BookEndPageActivity.class, shadowOf(reading).getNextStartedActivity()).setup().get();
        await("the ranks", () -> find(end.findViewById(R.id.ll_ticket), "推荐票榜") != null);
        end.findViewById(R.id.ll_ticket).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the sheet made, not yet laid out
        Thread.sleep(500); // time for an answer asked then to come
        RewardBookDialog sheet = (RewardBookDialog) end.getSupportFragmentManager().findFragmentByTag("reward");
        RecommendTicksFragment[] tickets = new RecommendTicksFragment[1];
        await("the week and the log's rows", () -> (tickets[0] = (RecommendTicksFragment) sheet.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendTicksFragment).findFirst().orElse(null)) != null
                && "321".contentEquals(tickets[0].tv_week_count.getText()) && sheet.mLLLog.getChildCount() == 2);
        assertEquals("3", tickets[0].tv_week_rank.getText().toString());
        OnScreen.assertOnScreen(tickets[0].tv_week_count, tickets[0].tv_week_rank);
    }

    /** At a chapter's end, on the reading page, a tap on its 推荐票 opens the ticket sheet on its ticket tab. */
    @Test
    public void chapterEndTicketsOpenTheTicketSheet() throws Exception {
        api.login();
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class);
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderMainActivity.startActivity(shelf, 1001, 100101, 0);
        ActivityController<ReaderMainActivity> screen = Robolectric.buildActivity(ReaderMainActivity.class, shadowOf(shelf).getNextStartedActivity()).setup();
        ReaderMainActivity reader = screen.get();
        ChapterEndCommentBlock[] end = new ChapterEndCommentBlock[1];
        await("the chapter's end", () -> reader.getCurrentChapter() != null && reader.getCurrentChapter().sections != null && (end[0] = (ChapterEndCommentBlock) reader.getCurrentChapter().sections.stream()
                .flatMap(p -> p.getLines().stream()).filter(l -> l instanceof ChapterEndCommentBlock).findFirst().orElse(null)) != null);
        int height = reader.readerView.getArticle().getViewHeight(), last = end[0].y / height * height;
        tap(reader, reader.readerView.getWidth() * 5 / 6, height / 2);
        Bitmap drawn = Bitmap.createBitmap(reader.readerView.getWidth(), height, Bitmap.Config.ARGB_8888);
        await("the end's page", () -> { // drawn as a screen is, which runs the page's turn
            reader.getWindow().getDecorView().draw(new Canvas(drawn));
            return reader.readerView.getArticle().getScrollPosition() == last;
        });
        ChapterEndView counters = new ChapterEndView(reader); // laid out as the block lays it out to hit-test it
        counters.setData(end[0].countInfo);
        counters.measure(View.MeasureSpec.makeMeasureSpec(reader.readerView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST));
        counters.layout(0, 0, counters.getMeasuredWidth(), counters.getMeasuredHeight());
        Rect tickets = new Rect();
        counters.getCl_recommend().getGlobalVisibleRect(tickets);
        tap(reader, tickets.centerX(), end[0].y - last + tickets.centerY());
        await("the ticket sheet", () -> reader.getSupportFragmentManager().findFragmentByTag("reward") != null);
        assertEquals(1, ((RewardBookDialog) reader.getSupportFragmentManager().findFragmentByTag("reward")).defaultItemId);
        screen.pause().stop().destroy();
    }

    /** From the gift sheet's 红包, the red-packet sheet shows its back control, whose tap goes back to the gift sheet. */
    @Test
    public void redPacketBackReturnsToTheRewardSheet() throws Exception {
        api.login();
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class);
        Activity reading = Robolectric.buildActivity(Activity.class).setup().get();
        ValueAnimator.setDurationScale(0); // animations off (see the first test)
        BookEndPageActivity.startActivity(reading, "1001");
        BookEndPageActivity end = Robolectric.buildActivity(BookEndPageActivity.class, shadowOf(reading).getNextStartedActivity()).setup().get();
        FragmentManager sheets = end.getSupportFragmentManager();
        await("the ranks", () -> find(end.findViewById(R.id.ll_reward), "打赏榜") != null);
        end.findViewById(R.id.ll_reward).performClick();
        RewardBookFragment[] reward = new RewardBookFragment[1];
        await("the gift sheet", () -> sheets.findFragmentByTag("reward") != null && (reward[0] = (RewardBookFragment) sheets.findFragmentByTag("reward").getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof RewardBookFragment).findFirst().orElse(null)) != null && reward[0].tv_reward_broadcast != null);
        reward[0].tv_reward_broadcast.performClick();
        await("the red-packet sheet", () -> sheets.findFragmentByTag("redpacket") != null && sheets.findFragmentByTag("reward") == null
                && ((DialogFragment) sheets.findFragmentByTag("redpacket")).getDialog().findViewById(R.id.iv_back).isLaidOut());
        ImageView back = ((DialogFragment) sheets.findFragmentByTag("redpacket")).getDialog().findViewById(R.id.iv_back);
        assertNotNull(back.getDrawable());
        OnScreen.assertOnScreen(back);
        back.performClick();
        await("the gift sheet again", () -> sheets.findFragmentByTag("redpacket") == null && sheets.findFragmentByTag("reward") != null);
    }

    private static void tap(ReaderMainActivity reader, int x, int y) {
        long t = SystemClock.uptimeMillis();
        reader.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        reader.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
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

    /** After a gift, 打赏 opens the gift sheet again, whose log goes through the reader's own gift (the newest) as it does others', in room on the screen over the sheet. */
    @Test
    public void giftSheetLogsTheReadersOwnGift() throws Exception {
        api.login();
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class);
        api.send("user/consume", "productId=3601&productTypeId=36&bookId=1001");
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        GiftDetailActivity.start(detail, "1001");
        GiftDetailActivity gifts = Robolectric.buildActivity(GiftDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        gifts.findViewById(R.id.rtv_reward).performClick();
        await("the log", () -> gifts.getSupportFragmentManager().findFragmentByTag("reward") != null
                && ((RewardBookDialog) gifts.getSupportFragmentManager().findFragmentByTag("reward")).mCurrentLogSize == 4);
        RewardBookDialog sheet = (RewardBookDialog) gifts.getSupportFragmentManager().findFragmentByTag("reward");
        sheet.mLogRunnable.run(); // as the log's timer does, 3 s after the log came
        assertEquals(1, sheet.mCurrentLogIndex);
        await("the sheet laid out", () -> sheet.mLLLog.isLaidOut());
        OnScreen.assertOnScreen(sheet.mLLLog); // room for the log's rows over the sheet
    }

    /** A dream help (梦想助力, 1 point) counts on the sheet's 助力圆梦 tab: the book's dream points (6, then 7) and helpers (2, then 3). */
    @Test
    public void dreamTabCountsTheReadersHelp() throws Exception {
        api.login();
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class);
        api.send("user/consume", "productId=4101&productTypeId=41&bookId=1001");
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        GiftDetailActivity.start(detail, "1001");
        GiftDetailActivity gifts = Robolectric.buildActivity(GiftDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        TypeParse.parseTarget(gifts, "kpath://book/reward?book_id=1001&tab_id=2"); // a link to the sheet's 助力圆梦 tab
        await("the sheet", () -> gifts.getSupportFragmentManager().findFragmentByTag("reward") != null
                && ((RewardBookDialog) gifts.getSupportFragmentManager().findFragmentByTag("reward")).getDialog() != null);
        Dialog sheet = ((RewardBookDialog) gifts.getSupportFragmentManager().findFragmentByTag("reward")).getDialog();
        await("the dream points", () -> "7".contentEquals(((TextView) sheet.findViewById(R.id.tv_dream_score)).getText()));
        assertEquals("3", ((TextView) sheet.findViewById(R.id.tv_helper_count)).getText().toString());
        OnScreen.assertOnScreen(sheet.findViewById(R.id.tv_dream_score), sheet.findViewById(R.id.tv_helper_count));
    }

    /** 打赏 on the gift list opens the sheet with 送礼物 and 推荐票 alone: its caller asks for no 助力圆梦 tab. */
    @Test
    public void giftListSheetHasNoDreamTab() throws Exception {
        api.login();
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class);
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        GiftDetailActivity.start(detail, "1001");
        GiftDetailActivity gifts = Robolectric.buildActivity(GiftDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        gifts.findViewById(R.id.rtv_reward).performClick();
        await("the sheet's tabs", () -> gifts.getSupportFragmentManager().findFragmentByTag("reward") != null
                && ((RewardBookDialog) gifts.getSupportFragmentManager().findFragmentByTag("reward")).getDialog() != null
                && ((RewardBookDialog) gifts.getSupportFragmentManager().findFragmentByTag("reward")).getDialog().findViewById(R.id.tablayout).isLaidOut());
        TabLayout tabs = ((RewardBookDialog) gifts.getSupportFragmentManager().findFragmentByTag("reward")).getDialog().findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        assertNull(find(tabs, "助力圆梦"));
        OnScreen.assertOnScreen(find(tabs, "送礼物"), find(tabs, "推荐票"));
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

    /** On the reading page a second notice is told in the banner that the first one inflated: 书友乙 after 书友甲. */
    @Test
    public void readerTellsASecondNoticeInTheSameBanner() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(host);
        ViewStub stub = new ViewStub(host, R.layout.layout_large_amount_reward);
        page.addView(stub);
        host.setContentView(page);
        ReaderMainActivity reader = Robolectric.buildActivity(ReaderMainActivity.class).get();
        LargeAmountRewardNoticeData.RewardNotice notice = new Gson().fromJson("{\"msgType\":1,\"properties\":{\"bookName\":\"星河剑主\","
                + "\"nickName\":\"书友甲\",\"display\":[{\"displayLoc\":3,\"contentDesc\":\"在《星河剑主》中打赏了1个宝剑\"}]}}",
                LargeAmountRewardNoticeData.RewardNotice.class);
        LargeAmountRewardHelper.showLargeAmountReward(notice, reader, stub, reader);
        notice.properties.nickName = "书友乙";
        LargeAmountRewardHelper.showLargeAmountReward(notice, reader, stub, reader);
        assertNotNull(find(page, "书友乙"));
    }

    /** A gift paid from the balance (鲜花, 10 K币) says 打赏成功 and has the main screen fetch the new balance (1000, then 990). */
    @Test
    public void giftFromBalanceSaysSoAndRefreshesTheBalance() throws Exception {
        api.login();
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GiftDetailActivity.start(main, "1001");
        Intent next;
        do next = shadowOf(main).getNextStartedActivity(); while (!next.getComponent().getClassName().equals(GiftDetailActivity.class.getName()));
        GiftDetailActivity gifts = Robolectric.buildActivity(GiftDetailActivity.class, next).setup().get();
        gifts.findViewById(R.id.rtv_reward).performClick();
        await("the gifts", () -> gifts.getSupportFragmentManager().findFragmentByTag("reward") != null
                && ((RewardBookDialog) gifts.getSupportFragmentManager().findFragmentByTag("reward")).getDialog() != null
                && find(((RewardBookDialog) gifts.getSupportFragmentManager().findFragmentByTag("reward")).getDialog().getWindow().getDecorView(), "10K币") != null);
        ((RewardBookDialog) gifts.getSupportFragmentManager().findFragmentByTag("reward")).getDialog().findViewById(R.id.tv_reward).performClick();
        await("the new balance", () -> MainActivity.sAcountInfoResult.data.accountInfo.balance == 990);
        Dialog done = OtherPayDialog.getInstance().builder;
        assertEquals("打赏成功", ((TextView) done.findViewById(R.id.dialog_title_tv)).getText().toString());
        OnScreen.assertOnScreen(done.findViewById(R.id.dialog_title_tv), done.findViewById(R.id.dialog_go_tv));
    }
}
