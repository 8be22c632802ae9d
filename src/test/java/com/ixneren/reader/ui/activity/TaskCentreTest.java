/*
 * Runs the task centre, the welfare centre (SignDetailsActivity), sign gifts, the lottery tickets
 * and the new-user countdown against the book server replacement, with native graphics so that
 * layout, colours and on-screen positions are real. Each test logs in through api and often sets
 * MainActivity.sAcountInfoResult from user/mine/merge, as the main screen would. A try/finally
 * clears that static field afterwards. The reading tests first keep ReaderMainActivity open for 30
 * minutes of looper time, so the reading task has time on record before the task pages load. Rows
 * are found by their text and then by climbing a fixed number of parents to the row, which ties
 * the tests to the row layouts.
 */
package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import app.util2.PreferenceStore;
import app.util2.UserSession;

import com.google.gson.Gson;
import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.ui.fragment.TaskNewUserFragment;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The task centre, on a phone's screen, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskCentreTest {
    /**
     * The book server replacement: send, login and server.data give access to its data and
     * requests.
     */
    @Rule
    public final BookServerRule api = new BookServerRule();

    /** A claimable task's 领取 stands in white on its own filled ground, under the three task tabs. */
    @Test
    public void claimableTaskShowsItsClaim() throws Exception {
        api.login();
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        await("a claimable task", () -> find(tasks.fragmentList.get(0).getView(), "领取") != null); // the day's page, shown: the week's, beside it, may answer first
        TextView claim = find(tasks.fragmentList.get(0).getView(), "领取");
        // Reads the fill colour of the background's current state and requires it to differ from
        // the text colour, so 领取 is not drawn in the same colour as its ground.
        assertNotEquals(claim.getCurrentTextColor(), ((GradientDrawable) claim.getBackground().getCurrent()).getColor().getDefaultColor());
        OnScreen.assertOnScreen(tasks.findViewById(R.id.task_day_tv), tasks.findViewById(R.id.task_week_tv),
                tasks.findViewById(R.id.task_grow_tv), claim);
    }

    /** The user's info coming in again (RefreshUserIconEvent) leaves the task centre its three pages. */
    @Test
    public void refreshedUserKeepsThreeTaskPages() throws Exception {
        api.login();
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // Delivers the event directly instead of posting it, then checks that the pager adapter
        // still has exactly three pages.
        tasks.refreshUserInfo(new com.ixneren.reader.support.RefreshUserIconEvent());
        assertEquals(3, tasks.viewPager.getAdapter().getCount());
    }

    /** Half an hour on the reading page (by the clock) makes 阅读30分钟 claimable among the daily tasks, and the server grants its claim. */
    @Test
    public void readingHalfAnHourLetsItsTaskBeClaimed() throws Exception {
        api.send("user/login", "loginName=13800000002&password=reader456"); // a user of the task centre (benefitsType 1)
        // Overrides the logged-in user's id with 9002 after the login, so later requests go out as
        // that user.
        UserSession.getInstance().loginModel.data.id = 9002;
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        // The reader is built from the intent the shelf activity started, so it opens with the
        // extras that startActivity put in.
        ReaderMainActivity.startActivity(shelf, 1001, 100101, 0);
        ActivityController<ReaderMainActivity> reader = Robolectric.buildActivity(ReaderMainActivity.class, shadowOf(shelf).getNextStartedActivity()).setup();
        // Advances the main looper's clock by 30 minutes with the reader open, which runs its
        // timed work over that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        // The reader is paused, not destroyed, before the task centre loads.
        reader.pause();
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class); // as the main screen loads it
        PreferenceStore.getInstance().putBoolean(TaskNewUserFragment.FINISHED_NEW_USER_TASK, true); // past the new user's panel, to the day's tasks
        // The finally block clears the static account even when an assertion fails.
        try {
            TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
            // "(30/30)" in the title shows that the full 30 minutes were counted.
            await("30 minutes read", () -> find(tasks.findViewById(R.id.task_vp), "阅读30分钟(30/30)") != null);
            // Two parents up from the title is the task row, and its task_state_tv holds the claim
            // control.
            TextView claim = ((View) find(tasks.findViewById(R.id.task_vp), "阅读30分钟").getParent().getParent()).findViewById(R.id.task_state_tv);
            assertEquals("领取", claim.getText().toString());
            OnScreen.assertOnScreen(claim);
            claim.performClick();
            // The row is looked up again on each poll, because the list may rebind its views when
            // the claim's answer arrives.
            await("claimed", () -> "已领取".contentEquals(((View) find(tasks.findViewById(R.id.task_vp), "阅读30分钟").getParent().getParent())
                    .<TextView>findViewById(R.id.task_state_tv).getText()));
        } finally {
            MainActivity.sAcountInfoResult = null;
        }
    }

    /** Half an hour on the reading page makes 阅读30分钟 claimable in 福利中心 (benefitsType 3), and the server grants its claim. */
    @Test
    public void readingHalfAnHourLetsTheWelfareCentreClaimIt() throws Exception {
        api.login();
        // The same 30 minutes of reading as above, but this user's account leads to the welfare
        // centre instead of TaskActivity.
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderMainActivity.startActivity(shelf, 1001, 100101, 0);
        ActivityController<ReaderMainActivity> reader = Robolectric.buildActivity(ReaderMainActivity.class, shadowOf(shelf).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        reader.pause();
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class);
        try {
            SignDetailsActivity sign = Robolectric.buildActivity(SignDetailsActivity.class).setup().get();
            // Scrolls 100 px per poll, because rows below the screen are not bound and their text
            // cannot be found until they scroll in.
            await("the day's tasks, scrolling down to them", () -> {
                sign.recyclerView.scrollBy(0, 100);
                return find(sign.recyclerView, "阅读30分钟") != null;
            });
            sign.recyclerView.scrollBy(0, 200); // the whole row in sight
            // Welfare rows sit one level deeper than the task centre's, so three parents lead from
            // the title to the row with tv_task_action.
            TextView claim = ((View) find(sign.recyclerView, "阅读30分钟").getParent().getParent().getParent()).findViewById(R.id.tv_task_action);
            assertEquals("领取", claim.getText().toString().trim());
            OnScreen.assertOnScreen(claim);
            claim.performClick();
            await("claimed", () -> "已领取".contentEquals(((View) find(sign.recyclerView, "阅读30分钟").getParent().getParent().getParent())
                    .<TextView>findViewById(R.id.tv_task_action).getText()));
        } finally {
            MainActivity.sAcountInfoResult = null;
        }
    }

    /** 福利中心's 去完成 on 订阅付费章节 opens the reader, where a paid chapter is bought. */
    @Test
    public void welfareTaskOpensWhereItIsDone() throws Exception {
        api.login();
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class);
        try {
            SignDetailsActivity sign = Robolectric.buildActivity(SignDetailsActivity.class).setup().get();
            await("the day's tasks, scrolling down to them", () -> {
                sign.recyclerView.scrollBy(0, 100);
                return find(sign.recyclerView, "订阅付费章节") != null;
            });
            sign.recyclerView.scrollBy(0, 200);
            TextView go = ((View) find(sign.recyclerView, "订阅付费章节").getParent().getParent().getParent()).findViewById(R.id.tv_task_action);
            assertEquals("去完成", go.getText().toString().trim());
            OnScreen.assertOnScreen(go);
            go.performClick();
            // 去完成 on this task opens the reader directly.
            assertEquals(ReaderMainActivity.class.getName(), shadowOf(sign).getNextStartedActivity().getComponent().getClassName());
        } finally {
            MainActivity.sAcountInfoResult = null;
        }
    }

    /** 我的抽奖券's 去抽奖 opens the lottery page that the server serves. */
    @Test
    public void lotteryTicketOpensItsPage() throws Exception {
        api.login();
        MyLotteryActivity tickets = Robolectric.buildActivity(MyLotteryActivity.class).setup().get();
        // Waits until a ticket row with its 去抽奖 button has loaded.
        await("a ticket", () -> find(tickets.getWindow().getDecorView(), "去抽奖") != null);
        TextView draw = find(tickets.getWindow().getDecorView(), "去抽奖");
        OnScreen.assertOnScreen(draw);
        draw.performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(tickets).getNextStartedActivity()).setup().get();
        String url = shadowOf(page.webView).getLastLoadedUrl();
        // The page must be the lottery path, and the server must serve it with the text 抽奖券.
        assertTrue(url, url.contains("/web/page/lottery?") && api.send(url, null).contains("抽奖券"));
    }

    /** 签到详情 keeps 签到规则 in its bar over the month's signing, and a tap on it opens the sign gifts. */
    @Test
    public void signRulesStandInTheBar() throws Exception {
        api.login();
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class);
        try {
            SignDetailsActivity sign = Robolectric.buildActivity(SignDetailsActivity.class).setup().get();
            await("the month's signing", () -> find(sign.findViewById(R.id.recyclerView), "本月已签到") != null);
            // 签到规则 in the bar (mTvRight) and the month's signing summary must both be on screen at
            // once.
            OnScreen.assertOnScreen(sign.mTvRight, find(sign.findViewById(R.id.recyclerView), "本月已签到"));
            sign.mTvRight.performClick();
            assertEquals(SignGiftActivity.class.getName(), shadowOf(sign).getNextStartedActivity().getComponent().getClassName());
        } finally {
            MainActivity.sAcountInfoResult = null;
        }
    }

    /** 签到礼包 shows the continuous award in its footer, the rules beneath it, and each claim state readable on a ground of its own. */
    @Test
    public void signGiftsShowContinuousAwardAndRules() throws Exception {
        api.login();
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class);
        try {
            SignDetailsActivity sign = Robolectric.buildActivity(SignDetailsActivity.class).setup().get();
            await("the month's signing", () -> find(sign.findViewById(R.id.recyclerView), "本月已签到") != null);
            sign.mTvRight.performClick();
            // Builds the gift page from the intent that the rules tap started.
            SignGiftActivity gifts = Robolectric.buildActivity(SignGiftActivity.class, shadowOf(sign).getNextStartedActivity()).setup().get();
            // The footer shows 待完成 because this user has not yet completed the continuous signing
            // award.
            assertEquals("待完成", gifts.tv_get_foot.getText().toString());
            OnScreen.assertOnScreen(find(gifts.lv_listView, "连续签到30天"));
            assertNotNull("the rules", find(gifts.lv_listView, "补签"));
            String[] states = {"2", "1", "0"}; // 已领取, 领取, 待完成
            // Overwrites the status of the first three gift items, so one row shows each of the
            // three claim states.
            for (int i = 0; i < states.length; i++) gifts.signDateVerAdapter.getItem(i).status = states[i];
            gifts.signDateVerAdapter.notifyDataSetChanged();
            // Idling lets the list rebind its rows after notifyDataSetChanged.
            shadowOf(Looper.getMainLooper()).idle();
            Set<Integer> grounds = new HashSet<>();
            for (int i = 0; i < states.length; i++) {
                TextView claim = gifts.lv_listView.getChildAt(i + 1).findViewById(R.id.tv_get); // after the header
                // Draws the claim view into a bitmap of its own size to read the colour that is
                // actually painted behind the text.
                Bitmap cell = Bitmap.createBitmap(claim.getWidth(), claim.getHeight(), Bitmap.Config.ARGB_8888);
                claim.draw(new Canvas(cell));
                // The bottom-right pixel is taken as the ground, at the corner away from the
                // centred text.
                int ground = cell.getPixel(cell.getWidth() - 1, cell.getHeight() - 1);
                // 4.5:1 is the WCAG minimum contrast for normal text; for example, black on white
                // gives 21.
                assertTrue(claim.getText() + " readable", ColorUtils.calculateContrast(claim.getCurrentTextColor(), ground) >= 4.5);
                grounds.add(ground);
            }
            // Three distinct ground colours show that each state is drawn on a ground of its own.
            assertEquals("the three states apart", 3, grounds.size());
        } finally {
            MainActivity.sAcountInfoResult = null;
        }
    }

    /** The data file's new user (13800000002, no creation time of its own) sees 萌新任务 count down its days, not 已结束. */
    @Test
    public void newUserTasksCountDown() throws Exception {
        // Logs in as the data file's new user, who has no creation time of their own.
        api.send("user/login", "loginName=13800000002&password=reader456");
        UserSession.getInstance().loginModel.data.id = 9002;
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class); // as the main screen loads it
        try {
            TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
            // Waits until the countdown view is visible and holds text, so an empty view is not
            // mistaken for a finished countdown.
            await("the countdown", () -> tasks.findViewById(R.id.tv_time) != null && tasks.findViewById(R.id.tv_time).isShown()
                    && ((TextView) tasks.findViewById(R.id.tv_time)).getText().length() > 0);
            assertNotEquals("已结束", ((TextView) tasks.findViewById(R.id.tv_time)).getText().toString());
        } finally {
            MainActivity.sAcountInfoResult = null;
        }
    }
}
