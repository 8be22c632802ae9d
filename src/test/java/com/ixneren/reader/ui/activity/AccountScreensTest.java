package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.model.Messages;
import com.ixneren.reader.model.MyKitsResult;
import com.ixneren.reader.ui.adapter.MyKitsAdapter;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdChangeActivity;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdPhoneNumActivity;
import com.ixneren.reader.ui.fragment.SubscribeRecordFragment;
import com.ixneren.reader.ui.fragment.UserCenterFragment;
import com.ixneren.reader.view.ChildView;

import app.channel.ChannelReader;
import app.util2.ChannelUtils2;

import java.util.ArrayList;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The Me tab, my account, recharge and settings, on a phone's screen, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountScreensTest {
    @Rule
    public final BookServerRule api = new BookServerRule();

    @After
    public void forgetTheAccount() {
        MainActivity.sAcountInfoResult = null; // which the screens keep
    }

    private static void opens(Activity from, int row, Class<?> screen) {
        from.findViewById(row).performClick();
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** The Me tab's figures carry their words, and its vouchers open the voucher list. */
    @Test
    public void meTabFiguresAndVouchers() throws Exception {
        api.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        await("the account's vouchers", () -> main.findViewById(R.id.tv_djq_count) != null
                && "70".contentEquals(((TextView) main.findViewById(R.id.tv_djq_count)).getText()));
        View vouchers = main.findViewById(R.id.ll_djq);
        assertNotNull(find(vouchers, "代金券"));
        OnScreen.assertOnScreen(main.findViewById(R.id.tv_balanceNum), vouchers, main.findViewById(R.id.tv_tjp_count));
        opens(main, R.id.ll_djq, MyCouponListActivity.class);
    }

    /** The Me tab's 我的消息 row shows the account's unread messages (2 notices, 2 of its own). */
    @Test
    public void meTabShowsUnreadMessages() throws Exception {
        api.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        await("the unread count", () -> main.findViewById(R.id.tv_unread_count) != null && main.findViewById(R.id.tv_unread_count).isShown()
                && "4".contentEquals(((TextView) main.findViewById(R.id.tv_unread_count)).getText()));
        OnScreen.assertOnScreen(main.findViewById(R.id.view_my_message), main.findViewById(R.id.tv_unread_count));
    }

    /** The Me tab shows 书友甲's VIP badge (level 2) beside the name. */
    @Test
    public void meTabShowsTheVipBadge() throws Exception {
        api.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        UserCenterFragment me = (UserCenterFragment) main.fragments.get(main.fragments.size() - 1);
        await("the name", () -> me.mUHVUserInfo != null && "书友甲".contentEquals(me.mUHVUserInfo.getText()));
        assertNotNull(me.mIvVipIcon.getDrawable());
        OnScreen.assertOnScreen(me.mUHVUserInfo, me.mIvVipIcon);
    }

    /** With every message read, the Me tab's 我的消息 row shows no unread badge. */
    @Test
    public void meTabShowsNoBadgeWhenAllIsRead() throws Exception {
        api.login();
        api.send("user/message/read/new", "type=1");
        api.send("user/message/read/new", "type=4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        await("the unread time", () -> main.findViewById(R.id.tv_unread_count) != null
                && org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(com.ixneren.reader.support.UpdateMyMessageEvent.class) != null);
        assertFalse(main.findViewById(R.id.tv_unread_count).isShown());
    }

    /** Each row of my account stands labelled on the screen and opens its records. */
    @Test
    public void accountRowsOpenTheirRecords() throws Exception {
        api.login();
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        await("the balance", () -> "1000".contentEquals(((TextView) account.findViewById(R.id.tv_balanceNum)).getText()));
        int[] rows = {R.id.rl_rechargeHistory, R.id.rl_consume_history, R.id.rl_my_buyBooks, R.id.rl_mycoupon, R.id.rl_fill_click, R.id.rl_lottery_ticket, R.id.rl_my_kits};
        Class<?>[] screens = {OrderRecordActivity.class, OrderAndConsumeRecordActivity.class, PurchaseBookRecordsActivity.class,
                MyCouponListActivity.class, MyFillCheckActivity.class, MyLotteryActivity.class, MyKitsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            View row = account.findViewById(rows[i]);
            OnScreen.assertOnScreen(row);
            assertNotNull(find(row, ""));
            opens(account, rows[i], screens[i]);
        }
    }

    /** 已购书籍 lists under 订阅作品 the book a chapter was bought of, with its author, and the row opens the book. */
    @Test
    public void boughtChapterListsItsBook() throws Exception {
        api.login();
        api.send("user/consume", "bookId=1001&chapterId=100104&useCoupon=0");
        PurchaseBookRecordsActivity records = Robolectric.buildActivity(PurchaseBookRecordsActivity.class).setup().get();
        records.mViewPager.setCurrentItem(1, false); // its 订阅作品 tab
        View page = records.subscribeRecordsFragment.getView();
        await("the bought book", () -> find(page, "星河剑主") != null);
        TextView title = find(page, "星河剑主");
        OnScreen.assertOnScreen(title, find(page, "青山客"));
        ((View) title.getParent().getParent()).performClick();
        assertEquals("1001", shadowOf(records).getNextStartedActivity().getStringExtra(BookDetailActivity.INTENT_ID));
    }

    /** 订阅记录, picked 按本订阅, then 听书, then the books again: the filter names 按章订阅 again, and so do the records shown. */
    @Test
    public void subscribeRecordsFollowTheFilterShown() throws Exception {
        api.login();
        api.send("user/consume", "bookId=1001&chapterId=100104&useCoupon=0");
        OrderAndConsumeRecordActivity records = Robolectric.buildActivity(OrderAndConsumeRecordActivity.class).setup().get();
        SubscribeRecordFragment page = (SubscribeRecordFragment) records.fragments.get(0);
        await("the chapter bought", () -> find(page.getView(), "星河剑主") != null);
        pick(page.cv_filter_type, 1); // 按本订阅
        await("no whole book bought", () -> find(page.getView(), "星河剑主") == null);
        pick(page.cv_list_type, 1); // 听书
        await("no episode bought", () -> page.mRecyclerView.getEmptyView().isShown());
        pick(page.cv_list_type, 0);
        assertEquals("按章订阅", page.cv_filter_type.titleView.getText().toString());
        await("the chapter bought, again", () -> find(page.getView(), "星河剑主") != null);
    }

    private static void pick(ChildView picker, int entry) {
        picker.performClick();
        picker.popupWindow.performItemClick(entry);
    }

    /** 我的抽奖券: each ticket's ground, which tells a usable ticket from a spent one, stands behind its words and 去抽奖. */
    @Test
    public void lotteryTicketStandsOnItsGround() throws Exception {
        api.login();
        MyLotteryActivity lottery = Robolectric.buildActivity(MyLotteryActivity.class).setup().get();
        await("a ticket", () -> find(lottery.getWindow().getDecorView(), "去抽奖") != null);
        TextView draw = find(lottery.getWindow().getDecorView(), "去抽奖");
        OnScreen.assertOnScreen(draw);
        assertEquals(R.id.ll_item_lottery_bg, ((View) draw.getParent()).getId());
    }

    /** 我的补签卡: each card's row stands as high as its lines, so a second card stands under the first on the screen. */
    @Test
    public void fillCardsStandOneUnderAnother() throws Exception {
        api.login();
        api.server.find("accounts", "userId", 9001).addProperty("fillCards", 2);
        MyFillCheckActivity cards = Robolectric.buildActivity(MyFillCheckActivity.class).setup().get();
        RecyclerView list = cards.mRecyclerView.getRecyclerView();
        await("the two cards", () -> cards.mAdapter.getCount() == 2 && list.getChildCount() > 0 && !list.isLayoutRequested());
        assertTrue("the second card laid out", list.getChildCount() > 1);
        OnScreen.assertOnScreen(list.getChildAt(0).findViewById(R.id.tv_toFillCheck), list.getChildAt(1).findViewById(R.id.tv_toFillCheck));
    }

    /** 50K币补签 with too few K币 offers the recharge dialog. */
    @Test
    public void makeUpWithTooFewCoinsOffersRecharge() throws Exception {
        api.login();
        Robolectric.buildActivity(MainActivity.class).setup();
        await("the account", () -> MainActivity.sAcountInfoResult != null);
        SignDetailsActivity sign = Robolectric.buildActivity(SignDetailsActivity.class).setup().get();
        await("the sign data", () -> sign.bqk_count == 1);
        com.google.gson.JsonObject account = api.server.find("accounts", "userId", 9001);
        account.getAsJsonArray("signed").remove(new com.google.gson.JsonPrimitive(java.time.LocalDate.now().withDayOfMonth(1).toString()));
        api.server.find("users", "id", 9001).addProperty("balance", 10);
        sign.fillClickDay = 1;
        sign.fillClickRequest("kb");
        await("the recharge dialog", () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(R.id.tv_gotoBuy) != null));
    }

    /** 签到详情: a missed day's 补 stands on its cell, and a finger on it offers the make-up card. */
    @Test
    public void missedDayOffersTheMakeUpCard() throws Exception {
        api.login();
        Robolectric.buildActivity(MainActivity.class).setup();
        await("the account", () -> MainActivity.sAcountInfoResult != null); // an old user's sign-in, which has make-up days
        ActivityController<SignDetailsActivity> opening = Robolectric.buildActivity(SignDetailsActivity.class).create();
        SignDetailsActivity sign = opening.get();
        sign.mSignHeaderView.todayText = "28"; // before the sign data comes: its week's days before it stand unsigned, whatever the date
        opening.start().postCreate(null).resume().visible();
        View root = sign.getWindow().getDecorView();
        await("the missed days", () -> find(root, "补") != null);
        TextView missed = find(root, "补");
        int[] at = new int[2];
        missed.getLocationInWindow(at);
        float x = at[0] + missed.getWidth() / 2f, y = at[1] + missed.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        await("the make-up card offered", () -> sign.showCardBuilder != null && sign.showCardBuilder.isShowing() // the home screen's dialogs may come later
                && find(sign.showCardBuilder.getWindow().getDecorView(), "张补签卡") != null);
    }

    /** 补签 of a missed day with the make-up card: the success dialog names the day's coupon, which joins the user's. */
    @Test
    public void makeUpDayEarnsTheDaysCoupon() throws Exception {
        api.login();
        Robolectric.buildActivity(MainActivity.class).setup();
        await("the account", () -> MainActivity.sAcountInfoResult != null);
        SignDetailsActivity sign = Robolectric.buildActivity(SignDetailsActivity.class).setup().get();
        await("the make-up card", () -> sign.bqk_count == 1);
        com.google.gson.JsonObject account = api.server.find("accounts", "userId", 9001);
        account.getAsJsonArray("signed").remove(new com.google.gson.JsonPrimitive(java.time.LocalDate.now().withDayOfMonth(1).toString())); // the 1st missed, whatever the date
        int coupons = account.getAsJsonArray("coupons").size();
        sign.fillClickDay = 1;
        sign.fillClickRequest("card");
        await("the success dialog's 10 coupons", () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> find(d.getWindow().getDecorView(), "补签成功,您已获得10代金券") != null));
        assertEquals(coupons + 1, account.getAsJsonArray("coupons").size());
    }

    /** 签到详情's calendar opened: every day's cell stands as high as the others, and a 补 and a later day's number read on their cells, which differ. */
    @Test
    public void signCalendarCellsEvenAndReadable() throws Exception {
        api.login();
        Robolectric.buildActivity(MainActivity.class).setup();
        await("the account", () -> MainActivity.sAcountInfoResult != null);
        ActivityController<SignDetailsActivity> opening = Robolectric.buildActivity(SignDetailsActivity.class).create();
        SignDetailsActivity sign = opening.get();
        sign.mSignHeaderView.todayText = "12"; // the days after it are later days, whatever the date
        opening.start().postCreate(null).resume().visible();
        RecyclerView days = sign.mSignHeaderView.signRecyclerView;
        await("the days", () -> find(days, "补") != null);
        sign.mSignHeaderView.showToggleView.performClick();
        await("the whole month", () -> days.getChildCount() >= 28);
        for (int i = 0; i < days.getChildCount(); i++) {
            assertEquals("day " + (i + 1), days.getChildAt(0).getHeight(), days.getChildAt(i).getHeight());
        }
        View makeUp = days.getChildAt(0).findViewById(R.id.rl_sign_parent);
        View later = days.getChildAt(java.time.LocalDate.now().getDayOfMonth() == 20 ? 20 : 19).findViewById(R.id.rl_sign_parent); // not the day signed
        int[] ground = new int[2];
        View[] cells = {makeUp, later};
        for (int i = 0; i < cells.length; i++) {
            Bitmap cell = Bitmap.createBitmap(cells[i].getWidth(), cells[i].getHeight(), Bitmap.Config.ARGB_8888);
            cells[i].draw(new Canvas(cell));
            ground[i] = cell.getPixel(cell.getWidth() - 1, cell.getHeight() - 1);
            TextView number = cells[i].findViewById(R.id.item_tv_content);
            assertTrue(number.getText() + " readable", ColorUtils.calculateContrast(number.getCurrentTextColor(), ground[i]) >= 4.5);
        }
        assertTrue("补 apart from a later day", ground[0] != ground[1]);
    }

    /** The recharge tiers stand one under another, and 立即支付 under them names the picked tier. */
    @Test
    public void rechargeTierPickedAndPaid() throws Exception {
        api.login();
        Activity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        await("the tiers", () -> find(recharge.getWindow().getDecorView(), "50元") != null);
        recharge.findViewById(R.id.rb_charge2).performClick();
        TextView pay = recharge.findViewById(R.id.tv_recharge);
        await("the picked tier's price", () -> "立即支付：30元".contentEquals(pay.getText()));
        OnScreen.assertOnScreen(recharge.findViewById(R.id.rb_charge1), recharge.findViewById(R.id.rb_charge2),
                recharge.findViewById(R.id.rb_charge3), pay);
    }

    /** The settings rows stand labelled on the screen: 自动订阅 counts and opens the auto-subscribed books, 青少年模式 its own screen. */
    @Test
    public void settingsRowsOpenTheirScreens() throws Exception {
        api.login();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        await("the two auto-subscribed books and two albums", () -> find(settings.findViewById(R.id.rl_autosubs), "4本") != null);
        for (int row : new int[] {R.id.rl_autosubs, R.id.rl_notifi, R.id.rl_teenage_mode, R.id.rl_clear_cache}) {
            OnScreen.assertOnScreen(settings.findViewById(row));
            assertNotNull(find(settings.findViewById(row), ""));
        }
        opens(settings, R.id.rl_autosubs, AutoSubscribeListActivity.class);
        opens(settings, R.id.rl_teenage_mode, TeenageModeActivity.class);
    }

    /** 青少年模式 → 开启: the password screen heads its input with its step and tip, under a back control; the password
     *  set and confirmed turns the mode on at the server. */
    @Test
    public void teenModeTurnsOnWithItsPassword() throws Exception {
        api.login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        from.startActivity(new android.content.Intent(from, TeenageModeActivity.class));
        TeenageModeActivity teen = Robolectric.buildActivity(TeenageModeActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        teen.tv_switch_mode.performClick();
        PwdSettingActivity pwd = Robolectric.buildActivity(PwdSettingActivity.class, shadowOf(teen).getNextStartedActivity()).setup().get();
        ViewGroup bar = (ViewGroup) pwd.findViewById(R.id.toolbar);
        View back = null;
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof ImageButton) back = bar.getChildAt(i);
        assertNotNull("the back control", back);
        OnScreen.assertOnScreen(back, pwd.tv_action_desc, pwd.piv_pwd, pwd.tv_action);
        assertTrue("the step and its tip above the input, the action below", pwd.tv_action_desc.getBottom() <= pwd.piv_pwd.getTop()
                && pwd.findViewById(R.id.tv_input_tips).getBottom() <= pwd.piv_pwd.getTop() && pwd.piv_pwd.getBottom() <= pwd.tv_action.getTop());
        pwd.piv_pwd.getInputView().setText("1234");
        await("下一步", pwd.tv_action::isEnabled);
        pwd.tv_action.performClick();
        await("确认密码", () -> "确认密码".contentEquals(pwd.tv_action_desc.getText()));
        pwd.piv_pwd.getInputView().setText("1234");
        await("确定", pwd.tv_action::isEnabled);
        Thread.sleep(600); // past the control's 500 ms throttle, as a user's next tap
        pwd.tv_action.performClick();
        await("the mode on at the server", () -> "1".equals(String.valueOf(api.server.find("accounts", "userId", 9001).get("youthStatus"))));
        MainActivity.sIsTeenagerMode = false; // as a new install starts, for the next test
    }

    /** 自动订阅's 听书 tab lists the auto-bought albums; a long press and 确定 turns one off. */
    @Test
    public void autoSubscribedAlbumTurnedOff() throws Exception {
        api.login();
        AutoSubscribeListActivity auto = Robolectric.buildActivity(AutoSubscribeListActivity.class).setup().get();
        ((androidx.viewpager.widget.ViewPager) auto.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        await("the two albums", () -> find(auto.findViewById(R.id.viewPager), "晨读小品") != null);
        TextView album = find(auto.findViewById(R.id.viewPager), "晨读小品");
        View row = (View) album.getParent().getParent(), cover = row.findViewById(R.id.iv_cover);
        OnScreen.assertOnScreen(find(auto.findViewById(R.id.viewPager), "山海夜行录（有声版）"), album, cover);
        assertTrue("a book's cover", cover.getHeight() > cover.getWidth());
        row.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        await("the album off the list", () -> find(auto.findViewById(R.id.viewPager), "晨读小品") == null);
        assertNotNull(find(auto.findViewById(R.id.viewPager), "山海夜行录（有声版）"));
    }

    /** 关于我们 (设置 → 关于我们): 联系我们 stands over 用户协议, and a tap offers to call the service number. */
    @Test
    public void aboutOffersTheServiceNumber() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View contact = about.findViewById(R.id.rl_app_connection);
        OnScreen.assertOnScreen(find(contact, "联系我们"), about.findViewById(R.id.tv_app_agreement));
        contact.performClick();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫 4001234567 吗?"));
    }

    /** 关于我们's hidden channel lines: each meta key is read by its own name, so a key the apk's channel values lack comes from the manifest. */
    @Test
    public void aboutReadsEachMetaKeyByItsName() throws Exception {
        ReflectionHelpers.setStaticField(ChannelReader.class, "values", new JSONObject("{\"CPS\":\"c7\"}"));
        try {
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            assertEquals("c7", ChannelUtils2.getMetaString(about, "CPS"));
            assertEquals("default", ChannelUtils2.getMetaString(about, "UMENG_CHANNEL"));
        } finally {
            ReflectionHelpers.setStaticField(ChannelReader.class, "values", null);
        }
    }

    /** 消息推送设置 (设置 → 消息通知): a switch row reads its title over its description, its switch beside them, and a tap turns it off on the server. */
    @Test
    public void pushSettingRowsHoldTheirSwitches() throws Exception {
        api.login();
        NoticeSettingActivity push = Robolectric.buildActivity(NoticeSettingActivity.class).setup().get();
        await("the rows", () -> find(push.getWindow().getDecorView(), "福利提醒") != null);
        View title = find(push.getWindow().getDecorView(), "福利提醒");
        View des = find(push.getWindow().getDecorView(), "签到和任务奖励提醒"), on = ((View) title.getParent()).findViewById(R.id.sb_sign_remind);
        OnScreen.assertOnScreen(title, des);
        assertTrue(on.isShown() && title.getTop() < des.getTop() && on.getTop() < des.getBottom() && on.getBottom() > title.getTop()
                && on.getLeft() >= Math.max(title.getRight(), des.getRight()));
        on.performClick();
        await("the reminder off", () -> "-1".equals(String.valueOf(api.server.find("accounts", "userId", 9001).get("push/welfare"))));
    }

    /** 更新提醒 (消息推送设置 → 书籍更新提醒): 编辑 stands by its title over the books and their covers; 编辑, 全选 and 删除 turn both reminders off. */
    @Test
    public void updateRemindersEditedAndDeleted() throws Exception {
        api.login();
        NoticeSettingActivity push = Robolectric.buildActivity(NoticeSettingActivity.class).setup().get();
        await("the rows", () -> find(push.getWindow().getDecorView(), "书籍更新提醒") != null);
        ((View) find(push.getWindow().getDecorView(), "书籍更新提醒").getParent()).performClick();
        UpdateRemindActivity remind = Robolectric.buildActivity(UpdateRemindActivity.class, shadowOf(push).getNextStartedActivity()).setup().get();
        await("the reminded books, all pages", () -> find(remind.mRecyclerView, "星河剑主") != null && find(remind.mRecyclerView, "没有更多了") != null);
        TextView book = find(remind.mRecyclerView, "星河剑主");
        View cover = ((View) book.getParent().getParent()).findViewById(R.id.iv_book_cover);
        OnScreen.assertOnScreen(remind.mIvBack, remind.findViewById(R.id.tv_title), remind.mTvDelete, cover, book);
        assertTrue("a book's cover", cover.getHeight() > cover.getWidth());
        remind.mTvDelete.performClick();
        await("the check boxes", () -> remind.mTvSelectAll.getWidth() > 0
                && ((View) find(remind.mRecyclerView, "星河剑主").getParent().getParent()).findViewById(R.id.cb_check_state).isShown());
        remind.mTvSelectAll.performClick();
        OnScreen.assertOnScreen(remind.findViewById(R.id.tv_title), remind.mTvSelectAll, remind.mTvDelete);
        remind.mTvDelete.performClick();
        await("both reminders off", () -> remind.mAdapter.getCount() == 0
                && api.server.find("accounts", "userId", 9001).getAsJsonArray("remindOff").size() == 2);
    }

    /** 消息中心: 公告 and 通知 stand side by side over the list, 通知 opens the account's notices, and 全部已读 clears its count. */
    @Test
    public void messageCentreTabsOpenTheNotices() throws Exception {
        api.login();
        app.util2.AppConstants2.UNREAD_NOTICE_COUNT = 0; // an earlier screen's count would show before this one's answer
        MessageCenterActivityNew centre = Robolectric.buildActivity(MessageCenterActivityNew.class).setup().get();
        OnScreen.assertOnScreen(centre.mLlGongGao, centre.mLlTongZhi);
        assertNotNull(find(centre.mLlTongZhi, "通知"));
        centre.mLlTongZhi.performClick();
        assertEquals(1, centre.viewPager.getCurrentItem());
        await("the notices and their count (two answers)", () -> find(centre.mFragmentMSG.getView(), "星河剑主") != null && centre.mTvTongZhiCount.isShown());
        assertEquals("2", centre.mTvTongZhiCount.getText().toString());
        centre.mTvMarkAllRead.performClick();
        await("the count cleared", () -> !centre.mTvTongZhiCount.isShown());
    }

    /** 消息中心's top banner: the one that the server sends with the notices shows whole over them, whichever of its two loads ends last, and a tap opens its notice. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void messageCentreBannerShowsWhenOneComes() throws Exception {
        api.login();
        MessageCenterActivityNew centre = Robolectric.buildActivity(MessageCenterActivityNew.class).setup().get();
        ImageView banner = centre.mFragmentGG.ivTopBanner;
        await("the banner sized by its picture, and the notices", () -> banner.getLayoutParams().height > 0 && find(centre.mFragmentGG.getView(), "每日签到") != null);
        Request load = new GlideDrawableImageViewTarget(banner).getRequest(); // the other load, which the view keeps
        await("the banner's other load", load::isComplete);
        Drawable loaded = (Drawable) ((Resource<?>) ReflectionHelpers.getField(load, "resource")).get();
        for (Drawable picture : new Drawable[] {loaded, banner.getDrawable()}) {
            assertEquals("the whole cover", banner.getHeight() / (float) banner.getWidth(), picture.getIntrinsicHeight() / (float) picture.getIntrinsicWidth(), 0.02f);
        }
        OnScreen.assertOnScreen(banner);
        banner.performClick();
        android.content.Intent notice = shadowOf(centre).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("新书季", ((Messages.Message) notice.getSerializableExtra(NoticeDetailActivity.PARAM_MESSAGE)).title);
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, notice).setup().get();
        OnScreen.assertOnScreen(detail.noticeTitleTv, detail.noticeSummaryTv);
        assertTrue("the title over its text", detail.noticeTitleTv.getBottom() <= detail.noticeSummaryTv.getTop());
    }

    /** Me → the arrow by the name opens the reader's own page: its name, and the one reader it follows. */
    @Test
    public void meTabOpensTheReadersOwnPage() throws Exception {
        app.util2.UserSession.getInstance().saveLoginModel(new com.google.gson.Gson().fromJson(api.send("user/login", "loginName=13800000001&password=reader123"),
                com.ixneren.reader.model.UserLoginModel.class), org.robolectric.RuntimeEnvironment.getApplication()); // as the login screen keeps it
        api.send("user/follow/user", "followUserId=9101&status=1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        await("the account", () -> MainActivity.sAcountInfoResult != null && main.findViewById(R.id.iv_goto_user_page) != null);
        main.findViewById(R.id.iv_goto_user_page).performClick();
        UserPageActivity page = Robolectric.buildActivity(UserPageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await("the reader's page", () -> find(page.getWindow().getDecorView(), "书友甲") != null);
        TextView follows = (TextView) page.findViewById(R.id.tv_attention_number);
        assertEquals("1", follows.getText().toString());
        OnScreen.assertOnScreen(find(page.getWindow().getDecorView(), "书友甲"), follows);
    }

    /** 个人资料 (Me → avatar): each row stands on the screen, its label beside the account's value. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void profileRowsShowTheAccount() throws Exception {
        api.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        await("the account", () -> MainActivity.sAcountInfoResult != null && main.findViewById(R.id.iv_user_avatar) != null);
        main.findViewById(R.id.iv_user_avatar).performClick();
        EditUserInfoActivity profile = Robolectric.buildActivity(EditUserInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await("the nickname", () -> "书友甲".contentEquals(profile.tv_username.getText()));
        OnScreen.assertOnScreen(profile.cl_avatar, profile.rl_username, profile.rl_sex, profile.rl_sign, profile.rl_prefer, profile.rl_mobile, profile.rl_state_id_verify);
        String[][] rows = {{"昵称", "书友甲"}, {"性别", "保密"}, {"手机号", "已绑定"}, {"实名认证", "未认证"}};
        View[] views = {profile.rl_username, profile.rl_sex, profile.rl_mobile, profile.rl_state_id_verify};
        for (int i = 0; i < rows.length; i++) {
            OnScreen.assertOnScreen(find(views[i], rows[i][0]), find(views[i], rows[i][1]));
        }
    }

    /** 绑定手机号 of an account that has a number: the masked number shows, and the bind form gives way to it. */
    @Test
    public void boundAccountShowsItsNumberWithoutTheForm() throws Exception {
        api.login();
        Robolectric.buildActivity(MainActivity.class).setup();
        await("the account", () -> MainActivity.sAcountInfoResult != null);
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        OnScreen.assertOnScreen(bind.mTvUserMobileNum);
        assertEquals("1380***0001", bind.mTvUserMobileNum.getText().toString());
        assertFalse(bind.mTvBindPhoneUserMobile.isShown() || bind.mBtnBindMobileCommit.isShown());
    }

    /** 喇叭 for a book that the store lacks: the match line says it was not found, and the horn cannot be sent. */
    @Test
    public void hornForAMissingBookSaysNotFound() throws Exception {
        api.login();
        Activity kits = Robolectric.buildActivity(Activity.class).setup().get();
        HornSendBean bean = new HornSendBean();
        bean.content = "好书推荐";
        bean.hornCount = 1;
        HornStep2Activity.startActivity(kits, bean);
        HornStep2Activity horn = Robolectric.buildActivity(HornStep2Activity.class, shadowOf(kits).getNextStartedActivity()).setup().get();
        horn.mEtMatchContent.setText("没有这本书");
        await("the match's answer", () -> !horn.mTvMatchResult.getText().toString().startsWith("匹配中"));
        OnScreen.assertOnScreen(horn.mTvMatchResult);
        assertEquals("未找到此书，请再次确认", horn.mTvMatchResult.getText().toString());
        assertFalse(horn.mTvCommit.isEnabled());
    }

    /** The list screens keep their title over the list, with their rows: vouchers, activities, kits (使用记录 and 道具说明 too), preferences, history, purchases. */
    @Test
    public void listScreensKeepTheirTitles() throws Exception {
        api.login();
        Class<?>[] screens = {MyCouponListActivity.class, ActivityCenterActivity.class, MyKitsActivity.class, PreferenceSettingActivity.class,
                ExploreHistoryActivity.class, PurchaseBookRecordsActivity.class};
        String[][] shown = {{"我的代金券", "50代金券"}, {"活动中心", "签到领好礼"}, {"我的道具", "全站喇叭", "使用记录", "道具说明"}, {"偏好设置", "都市"},
                {"浏览历史"}, {"已购作品", "单本作品"}};
        for (int i = 0; i < screens.length; i++) {
            View root = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get().getWindow().getDecorView();
            String[] words = shown[i];
            await(String.join(", ", words), () -> java.util.Arrays.stream(words).allMatch(w -> find(root, w) != null));
            View[] views = new View[words.length];
            for (int k = 0; k < words.length; k++) views[k] = find(root, words[k]);
            OnScreen.assertOnScreen(views);
        }
    }

    /** Kits handed to the kits list show as its rows. */
    @Test
    public void kitsGivenToTheListShow() {
        MyKitsAdapter adapter = new MyKitsAdapter(Robolectric.buildActivity(Activity.class).setup().get());
        adapter.setData(new ArrayList<>(java.util.Arrays.asList(new MyKitsResult.DataBean())));
        assertEquals(1, adapter.getItemCount());
    }

    /** 忘记密码's second step, reached by the number's code, goes back by its toolbar's back control. */
    @Test
    public void forgetPasswordCodeStepGoesBack() throws Exception {
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        ForgetPswdPhoneNumActivity.startForgetAndRegist(login, false);
        ForgetPswdPhoneNumActivity number = Robolectric.buildActivity(ForgetPswdPhoneNumActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        number.et_phone_num.setText("13800000001");
        number.tv_next.performClick();
        await("the code step", () -> shadowOf(number).peekNextStartedActivity() != null);
        ForgetPswdChangeActivity code = Robolectric.buildActivity(ForgetPswdChangeActivity.class, shadowOf(number).getNextStartedActivity()).setup().get();
        ViewGroup bar = (ViewGroup) code.findViewById(R.id.toolbar);
        View back = null;
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof ImageButton) back = bar.getChildAt(i);
        assertNotNull("the back control", back);
        OnScreen.assertOnScreen(back, find(bar, "忘记密码"));
        back.performClick();
        assertTrue(code.isFinishing());
    }
}
