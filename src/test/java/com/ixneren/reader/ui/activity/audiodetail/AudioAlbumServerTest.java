package com.ixneren.reader.ui.activity.audiodetail;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.ui.activity.AudioRoomTwoLevelActivity;
import com.ixneren.reader.ui.activity.BookClassificationActivity;
import com.ixneren.reader.ui.activity.NewAudioBookListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Audiobook screens against the server replacement (album 2002: episode 1 free, episode 2 for 8 K-coins; no album 9999). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AudioAlbumServerTest {
    @Rule
    public final BookServerRule api = new BookServerRule();

    /** The player is one per process, and a test's application is new. */
    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(PlayerManager.class, "instance", null);
    }

    /** A link to an album that the server does not hold shows the error's words (a tap on them asks again). */
    @Test
    public void missingAlbumSaysSo() throws Exception {
        TypeParse.parseTarget(RuntimeEnvironment.getApplication(), "kpath://album/9999", true);
        AudioDetailActivity album = Robolectric.buildActivity(AudioDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        await("the error", () -> find(album.getWindow().getDecorView(), "加载失败，点击重试") != null);
        OnScreen.assertOnScreen(find(album.getWindow().getDecorView(), "加载失败，点击重试"));
    }

    /** The player's four controls of an album with its book (2001) show their words, 倍速 beside its speed picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the words as a phone does
    public void playerControlsShowTheirWords() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        AudioDetailActivity.Companion.startActivity(shop, 2001);
        View decor = Robolectric.buildActivity(AudioDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        await("倍速 with its speed", () -> find(decor, "读原著") != null && find(decor, "倍速").getCompoundDrawablesRelative()[0] != null);
        OnScreen.assertOnScreen(find(decor, "倍速"), find(decor, "定时"), find(decor, "读原著"), find(decor, "书架"));
    }

    /** The album's directory shows each episode's name, length and price side by side. */
    @Test
    public void directoryRowsShowNameLengthAndPrice() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        AudioDetailActivity.Companion.startActivity(shop, 2002);
        AudioDetailActivity album = Robolectric.buildActivity(AudioDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        await("the directory", () -> find(album.getWindow().getDecorView(), "第1集 雨夜") != null);
        ((androidx.viewpager.widget.ViewPager) album.findViewById(R.id.viewPager)).setCurrentItem(1, false); // its 目录 tab
        int[] at = new int[2];
        await("the directory in view", () -> {
            View free = find(album.getWindow().getDecorView(), "免费");
            if (free != null) free.getLocationInWindow(at);
            return free != null && at[0] < 320;
        });
        View row = find(album.getWindow().getDecorView(), "免费");
        while (find(row, "第1集 雨夜") == null) row = (View) row.getParent();
        OnScreen.assertOnScreen(find(row, "第1集 雨夜"), find(row, "00:03"), find(row, "免费"));
    }

    /** 分享 shows the album's card once, under no control of the sheet: its cover a square a book wide, its QR code a square to scan beside 扫码收听. */
    @Test
    public void shareCardShowsCoverAndQrCode() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        AudioDetailActivity.Companion.startActivity(shop, 2002);
        AudioDetailActivity album = Robolectric.buildActivity(AudioDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        await("the album", () -> find(album.getWindow().getDecorView(), "第1集 雨夜") != null);
        ReflectionHelpers.<app.audio.binding.ActivityAudioDetailBinding>getField(album, "binding").shareImage.performClick();
        await("the card", () -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "扫码收听") != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView(), cover = sheet.findViewById(R.id.iv_cover), qrCode = sheet.findViewById(R.id.iv_qrcode);
        OnScreen.assertOnScreen(cover, qrCode, find(sheet, "扫码收听"), find(sheet, "取消"));
        assertEquals(cover.getWidth(), cover.getHeight());
        assertEquals(qrCode.getWidth(), qrCode.getHeight());
        assertTrue(cover.getWidth() > 2 * qrCode.getWidth() && qrCode.getWidth() >= 60 * sheet.getResources().getDisplayMetrics().density);
        assertEquals(null, find(sheet.findViewById(R.id.scrollView), "取消")); // the card holds none of the sheet's controls
    }

    /** The albums' rank list numbers each row before its cover and name. */
    @Test
    public void rankRowsStartWithTheirNumber() throws Exception {
        TypeParse.parseTarget(RuntimeEnvironment.getApplication(), "kpath://rank/detail?classId=5&menuId=1&orderType=1", true);
        Activity rank = Robolectric.buildActivity(BookClassificationActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        await("the first album", () -> find(rank.getWindow().getDecorView(), "星河剑主（有声版）") != null);
        View name = find(rank.getWindow().getDecorView(), "星河剑主（有声版）"), row = name;
        while (find(row, "1.") == null) row = (View) row.getParent();
        View number = find(row, "1."), cover = row.findViewById(R.id.iv_icon_finished_book_cover);
        OnScreen.assertOnScreen(number, cover, name);
        int[] numberAt = new int[2], coverAt = new int[2];
        number.getLocationInWindow(numberAt);
        cover.getLocationInWindow(coverAt);
        assertTrue(numberAt[0] + number.getWidth() <= coverAt[0]);
    }

    /** Album 2002 opened from a page, and its 第2集 (8 K-coins) tapped once the directory shows it. */
    private static AudioDetailActivity tapEpisodeTwo() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        AudioDetailActivity.Companion.startActivity(shop, 2002);
        AudioDetailActivity album = Robolectric.buildActivity(AudioDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        await("the directory", () -> find(album.getWindow().getDecorView(), "第2集") != null);
        View episode = find(album.getWindow().getDecorView(), "第2集");
        while (!episode.isClickable()) episode = (View) episode.getParent();
        episode.performClick();
        return album;
    }

    /** A finger on 自动购买下一集, ticked at first, unticks it, and the purchase then buys this episode alone, not the album's next ones. */
    @Test
    public void untickedAutoBuyIsNotSent() throws Exception {
        api.login();
        AudioDetailActivity album = tapEpisodeTwo();
        View[] sheet = new View[1];
        DialogFragment[] order = new DialogFragment[1];
        await("the order sheet", () -> {
            order[0] = (DialogFragment) album.getSupportFragmentManager().findFragmentByTag("OrderAudioDialog");
            sheet[0] = order[0] == null || order[0].getDialog() == null ? null : order[0].getDialog().getWindow().getDecorView();
            return sheet[0] != null && find(sheet[0], "确认购买") != null && find(sheet[0], "后10集") != null; // the ladder, which binds the box: before it comes the box stands unticked
        });
        CheckBox autoBuy = (CheckBox) find(sheet[0], "自动购买下一集");
        assertTrue(autoBuy.isChecked());
        int[] at = new int[2];
        await("the sheet up", () -> {
            autoBuy.getLocationInWindow(at);
            return autoBuy.getWidth() > 0 && at[1] + autoBuy.getHeight() <= sheet[0].getHeight();
        });
        long t = SystemClock.uptimeMillis();
        float x = at[0] + autoBuy.getWidth() / 2f, y = at[1] + autoBuy.getHeight() / 2f;
        sheet[0].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        sheet[0].dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        await("unticked", () -> !autoBuy.isChecked());
        find(sheet[0], "确认购买").performClick();
        await("the episode bought", () -> order[0].getDialog() == null || !order[0].getDialog().isShowing());
        assertFalse(api.send("audio-gateway/site/v2/subscription/pageListMyAutoSubAlbum", null).contains("长夜听雨"));
    }

    /** The order sheet counts in 书友甲's coupons (70), and 第2集 (8 K-coins) is paid from them: the K-coins stay. */
    @Test
    public void couponsPayTheEpisode() throws Exception {
        api.login();
        AudioDetailActivity album = tapEpisodeTwo();
        DialogFragment[] order = new DialogFragment[1];
        await("the coupons counted in", () -> {
            order[0] = (DialogFragment) album.getSupportFragmentManager().findFragmentByTag("OrderAudioDialog");
            return order[0] != null && order[0].getDialog() != null && find(order[0].getDialog().getWindow().getDecorView(), "本次可抵扣8") != null;
        });
        find(order[0].getDialog().getWindow().getDecorView(), "确认购买").performClick();
        await("the episode bought", () -> order[0].getDialog() == null || !order[0].getDialog().isShowing());
        assertEquals(1000, api.server.find("users", "id", 9001).get("balance").getAsInt());
    }

    /** 最新更新 names itself in its bar over its albums, each row's name, intro and kind apart beside its cover. */
    @Test
    public void newAlbumsStandApartUnderTheTitle() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        NewAudioBookListActivity.Companion.startActivity(shop);
        NewAudioBookListActivity list = Robolectric.buildActivity(NewAudioBookListActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        await("the albums", () -> find(list.getWindow().getDecorView(), "长夜听雨") != null);
        View name = find(list.getWindow().getDecorView(), "长夜听雨");
        ViewGroup texts = (ViewGroup) name.getParent();
        View row = texts;
        while (row.findViewById(R.id.iv_cover0) == null) row = (View) row.getParent();
        OnScreen.assertOnScreen(list.tv_title, row.findViewById(R.id.iv_cover0), name, texts.getChildAt(1), texts.getChildAt(2));
    }

    /** 免费 narrows 都市有声 to its two free albums, and the footer then asks for the next page and says the list ends. */
    @Test
    public void filteredCategoryAsksOnAndEnds() throws Exception {
        Activity categories = Robolectric.buildActivity(Activity.class).setup().get();
        AudioRoomTwoLevelActivity.startActivity(categories, "62", "都市有声");
        AudioRoomTwoLevelActivity room = Robolectric.buildActivity(AudioRoomTwoLevelActivity.class, shadowOf(categories).getNextStartedActivity()).setup().get();
        await("the three albums and their end", () -> room.mAdapter.getCount() == 3 && find(room.mRecyclerView, "没有更多了") != null);
        room.mDropDownMenu.getChildAt(1).performClick();
        View grid = room.mDropDownMenu.getMenuView(1);
        await("the filter grid", () -> find(grid, "免费") != null);
        find(grid, "免费").performClick();
        grid.findViewById(R.id.bt_confirm).performClick();
        await("the two free albums and their end", () -> room.mAdapter.getCount() == 2 && find(room.mRecyclerView, "没有更多了") != null);
        OnScreen.assertOnScreen(find(room.mRecyclerView, "茶馆旧事"), find(room.mRecyclerView, "没有更多了"));
    }

    /** The albums offered at an album's end stand under their title, each album's name over its reader's. */
    @Test
    public void albumEndOffersAlbumsUnderItsTitle() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        AudioDetailActivity.Companion.startActivity(shop, 2002);
        AudioDetailActivity album = Robolectric.buildActivity(AudioDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        AudioRecommendDialog.newInstance(2002).show(album.getSupportFragmentManager(), "AudioRecommendDialog"); // as the album's end shows it
        await("the offers", () -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "林声") != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView(), reader = find(sheet, "林声");
        OnScreen.assertOnScreen(sheet.findViewById(R.id.tv_title), ((ViewGroup) reader.getParent()).getChildAt(0), reader);
    }

    /** 充值并购买 with too few K-coins opens the recharge sheet: back and 选择充值档位 at its top, its tiers and help line whole under them. */
    @Test
    public void rechargeSheetFromTheOrderShowsItsTitleOverItsTiers() throws Exception {
        api.send("user/login", "loginName=13800000002&password=reader456"); // 5 K-coins: too few for episode 2
        app.util2.UserSession.getInstance().loginModel.data.id = 9002;
        AudioDetailActivity album = tapEpisodeTwo();
        await("the order sheet", () -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "充值并购买") != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "充值并购买").performClick();
        await("the recharge sheet and its tiers", () -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "客服电话") != null
                && ShadowDialog.getLatestDialog().<android.widget.TextView>findViewById(R.id.rb_charge1).length() > 0);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView(), title = find(sheet, "选择充值档位"), tier = sheet.findViewById(R.id.rb_charge1);
        OnScreen.assertOnScreen(sheet.findViewById(R.id.iv_back), title, tier, find(sheet, "客服电话"));
        int[] titleAt = new int[2], tierAt = new int[2];
        title.getLocationInWindow(titleAt);
        tier.getLocationInWindow(tierAt);
        assertTrue("选择充值档位 over the tiers", titleAt[1] < tierAt[1]);
    }
}
