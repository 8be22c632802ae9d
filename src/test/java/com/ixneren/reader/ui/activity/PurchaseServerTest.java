package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.util2.DiskCache;

import com.google.gson.Gson;

import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.model.base.Volume;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Buying with K-coins (and coupons) against the server replacement: a whole book or a chapter from the paywall, VIP chapters from the download screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
public class PurchaseServerTest {
    @Rule
    public final BookServerRule api = new BookServerRule();
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <A extends Activity> A opened(Class<A> screen) {
        screens.add(0, Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup());
        return screen.cast(screens.get(0).get());
    }

    /** The screens close, so that nothing of theirs still asks the next test's server. */
    @After
    public void close() {
        screens.forEach(s -> s.pause().stop().destroy());
    }

    private int balance() {
        return api.server.find("users", "id", 9001).get("balance").getAsInt();
    }

    private int coupons() {
        int sum = 0;
        for (com.google.gson.JsonElement c : api.server.find("accounts", "userId", 9001).getAsJsonArray("coupons")) {
            sum += c.getAsJsonObject().get("surBalance").getAsInt();
        }
        return sum;
    }

    /** 后10章 on 星河剑主's chapter sheet can be chosen, and buys the chapters left from this one (its one VIP chapter, 20 K-coins). */
    @Test
    public void batchBuysTheChaptersLeft() throws Exception {
        api.login();
        screens.add(Robolectric.buildActivity(MainActivity.class).setup()); // it keeps the account
        ReaderMainActivity.startActivity(from, 1001, 100104, 0);
        int before = balance() + coupons();
        View sheet = orderSheet(opened(ReaderMainActivity.class), "OrderChapterDialog", "后10章");
        View batch = ((ViewGroup) find(sheet, "后10章").getParent()).getChildAt(0); // its RadioButton, which takes a new id
        assertTrue(batch.isEnabled());
        batch.performClick();
        sheet.findViewById(R.id.tv_confirm_buy).performClick();
        await("the chapters bought", () -> balance() + coupons() == before - 20);
    }

    /** 山海夜行录 is sold whole (30 K-coins): the paywall's 购买全本 prices it in a sheet that labels its figures, and confirming buys it. */
    @Test
    public void paywallBuysTheWholeBook() throws Exception {
        api.login();
        ReaderMainActivity.startActivity(from, 1003, 100303, 0);
        ReaderMainActivity reader = opened(ReaderMainActivity.class);
        View lock = (View) reader.readerView.getLockView(), buy = lock.findViewById(R.id.tv_buy);
        await("the paywall", () -> reader.readerView.getCurrentChapter() != null
                && reader.readerView.getCurrentChapter().getLoadState() == Chapter.LOAD_PREVIEW && lock.getHeight() > 0);
        assertEquals("购买全本", ((TextView) buy).getText().toString());
        TextView[] price = new TextView[1];
        await("the book's price", () -> {
            DialogFragment order = (DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("OrderBookDialog");
            if (order == null) {
                tap(reader, lock, buy); // a finger on it, in the paywall drawn with the page (once the page has placed it)
                return false;
            }
            price[0] = order.getDialog() == null ? null : order.getDialog().findViewById(R.id.tv_original_price);
            return price[0] != null && "30K币".contentEquals(price[0].getText());
        });
        View sheet = price[0].getRootView(), real = sheet.findViewById(R.id.tv_real_price), left = sheet.findViewById(R.id.tv_money_left);
        OnScreen.assertOnScreen(real, price[0], sheet.findViewById(R.id.tv_confirm_buy));
        assertTrue("each figure beside its label", find((View) real.getParent(), "价格") != null
                && find((View) price[0].getParent(), "原价") != null && find((View) left.getParent(), "余额") != null);
        sheet.findViewById(R.id.tv_confirm_buy).performClick();
        await("the book bought", () -> balance() == 970);
    }

    /** With 使用代金券 ticked (as the sheet opens), 星河剑主's VIP chapter (20 K-coins) is paid from the coupons (15, which the sheet
     *  counts in), the rest from the balance. */
    @Test
    public void couponsPayTheChapterFirst() throws Exception {
        com.google.gson.JsonArray coupons = api.server.find("accounts", "userId", 9001).getAsJsonArray("coupons");
        coupons.remove(0);
        coupons.get(0).getAsJsonObject().addProperty("surBalance", 15);
        api.login();
        screens.add(Robolectric.buildActivity(MainActivity.class).setup()); // it keeps the account and its coupons
        ReaderMainActivity.startActivity(from, 1001, 100104, 0);
        ReaderMainActivity reader = opened(ReaderMainActivity.class);
        orderSheet(reader, "OrderChapterDialog", "本次可抵扣15").findViewById(R.id.tv_confirm_buy).performClick();
        await("the chapter bought", () -> reader.readerView.getCurrentChapter().getLoadState() == Chapter.LOAD_OK);
        assertEquals(995, balance());
        assertEquals(0, coupons());
    }

    /** Ticking 使用代金券 on the whole-book sheet counts the coupons in, and 山海夜行录 (30 K-coins) is paid from them. */
    @Test
    public void couponsPayTheWholeBook() throws Exception {
        api.login();
        screens.add(Robolectric.buildActivity(MainActivity.class).setup()); // it keeps the account and its coupons
        ReaderMainActivity.startActivity(from, 1003, 100303, 0);
        View sheet = orderSheet(opened(ReaderMainActivity.class), "OrderBookDialog", "30K币");
        sheet.findViewById(R.id.cb_cash_coupon).performClick();
        await("the coupons counted in", () -> find(sheet, "本次可抵扣30") != null);
        sheet.findViewById(R.id.tv_confirm_buy).performClick();
        await("the book bought from the coupons", () -> coupons() == 40);
        assertEquals(1000, balance());
    }

    /** 自动购买下一章, once ticked, stays ticked on the paywall that a refused auto-purchase (no K-coins) leaves when the chapter opens again. */
    @Test
    public void autoBuyTickStays() throws Exception {
        api.server.find("users", "id", 9001).addProperty("balance", 0);
        api.server.find("accounts", "userId", 9001).add("coupons", new com.google.gson.JsonArray());
        api.login();
        ReaderMainActivity.startActivity(from, 1001, 100104, 0);
        ReaderMainActivity reader = opened(ReaderMainActivity.class);
        View lock = (View) reader.readerView.getLockView();
        android.widget.CheckBox auto = lock.findViewById(R.id.cb_auto);
        await("the paywall", () -> reader.readerView.getCurrentChapter() != null
                && reader.readerView.getCurrentChapter().getLoadState() == Chapter.LOAD_PREVIEW && lock.getHeight() > 0);
        await("ticked", () -> {
            if (!auto.isChecked()) tap(reader, lock, auto); // again if the page was still being laid out as the finger came
            return auto.isChecked();
        });
        screens.remove(0).pause().stop().destroy();
        ReaderMainActivity.startActivity(from, 1001, 100104, 0);
        ReaderMainActivity again = opened(ReaderMainActivity.class);
        View lock2 = (View) again.readerView.getLockView();
        await("the paywall after the refused purchase", () -> again.readerView.getCurrentChapter() != null
                && again.readerView.getCurrentChapter().getLoadState() == Chapter.LOAD_PREVIEW && lock2.getHeight() > 0);
        assertTrue(((android.widget.CheckBox) lock2.findViewById(R.id.cb_auto)).isChecked());
    }

    /** With 自动购买下一章 on, reading on from 第三章 buys 第四章 as it loads; offline afterwards, the reader and the 目录 (from the
     *  cached directory) still hold it bought: its text opens and its row is unlocked. */
    @Test
    public void autoBoughtChapterStaysBoughtOffline() throws Exception {
        app.util2.PreferenceStore.getInstance().putBoolean(app.util2.AppConstants2.AUTO_BUY_KEY_PREFIX + 1001, true);
        api.login();
        ReaderMainActivity.startActivity(from, 1001, 100103, 0);
        ReaderMainActivity reader = opened(ReaderMainActivity.class);
        await("第四章 bought as it loads, and marked bought in the cached directory", () -> balance() == 980
                && reader.chapters.size() == 4 && reader.chapters.get(3).getLoadState() == Chapter.LOAD_OK && cachedAsBought(1001, 100104));
        screens.remove(0).pause().stop().destroy();
        api.server.stop();
        ReaderMainActivity.startActivity(from, 1001, 100104, 0);
        ReaderMainActivity offline = opened(ReaderMainActivity.class);
        await("第四章's text offline", () -> offline.readerView.getCurrentChapter() != null
                && offline.readerView.getCurrentChapter().getLoadState() == Chapter.LOAD_OK);
        BookDirectoryActivity.startActivity(from, 1001, "100104", new java.util.HashMap<>(), false);
        BookDirectoryActivity directory = opened(BookDirectoryActivity.class);
        TextView[] row = new TextView[1];
        await("第四章's row", () -> (row[0] = find(directory.getWindow().getDecorView(), "第四章")) != null);
        ImageView lock = ((View) row[0].getParent()).findViewById(R.id.iv_lock);
        OnScreen.assertOnScreen(lock);
        assertEquals(R.drawable.bookchapter_unlock, shadowOf(lock.getDrawable()).getCreatedFromResId());
    }

    /** Whether the directory that the reader keeps of the book for 书友甲 (which serves offline) holds the chapter bought. */
    private static boolean cachedAsBought(long bookId, long chapterId) {
        String json = DiskCache.get(ReaderApplication.getInstance()).getString("book-toc-" + bookId + "-chapters9001");
        BookDirectoryList directory = new Gson().fromJson(json, BookDirectoryList.class);
        for (Volume volume : directory == null ? new ArrayList<Volume>() : directory.data.volumes) {
            for (ChaptersBean chapter : volume.chapters) {
                if (chapter.chapterId == chapterId) return chapter.subscribe == 1;
            }
        }
        return false;
    }

    /** The reader's paywall, once the page has placed it, tapped until the order sheet of the tag shows the words: the sheet. */
    private static View orderSheet(ReaderMainActivity reader, String tag, String words) throws InterruptedException {
        View lock = (View) reader.readerView.getLockView(), buy = lock.findViewById(R.id.tv_buy);
        await("the paywall", () -> reader.readerView.getCurrentChapter() != null
                && reader.readerView.getCurrentChapter().getLoadState() == Chapter.LOAD_PREVIEW && lock.getHeight() > 0);
        View[] sheet = new View[1];
        await(words, () -> {
            DialogFragment order = (DialogFragment) reader.getSupportFragmentManager().findFragmentByTag(tag);
            if (order == null) {
                tap(reader, lock, buy);
                return false;
            }
            sheet[0] = order.getDialog() == null ? null : order.getDialog().getWindow().getDecorView();
            return sheet[0] != null && find(sheet[0], words) != null;
        });
        return sheet[0];
    }

    private static void tap(ReaderMainActivity reader, View lock, View button) {
        float x = button.getWidth() / 2f, y = button.getHeight() / 2f;
        for (View v = button; v != lock; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        long t = SystemClock.uptimeMillis();
        reader.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        reader.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The download screen prices 星河剑主's VIP chapter (20 K-coins) and buys it, from the coupons that it counts in, before downloading. */
    @Test
    public void downloadBuysTheVipChapter() throws Exception {
        api.login();
        screens.add(Robolectric.buildActivity(MainActivity.class).setup()); // it keeps the account
        ChapterDownloadActivity.startActivity(from, "1001", "星河剑主", "");
        ChapterDownloadActivity download = opened(ChapterDownloadActivity.class);
        await("the chapters", () -> download.isLoadFinish);
        shadowOf(download).clickMenuItem(R.id.action_all);
        await("the VIP chapter's price", () -> "20".contentEquals(download.tv_price.getText())
                && "确认购买".contentEquals(download.btn_buy_confirm.getText()));
        download.btn_buy_confirm.performClick();
        await("the chapter bought", () -> coupons() == 50 && balance() == 1000);
    }

    /** 星河剑主's VIP chapter, once bought, is unlocked in the directory and 已订购 on the download screen. */
    @Test
    public void boughtChapterIsUnlocked() throws Exception {
        api.login();
        api.send("user/consume", "bookId=1001&chapterId=100104&useCoupon=0");
        BookDirectoryActivity.startActivity(from, 1001, "100104", new java.util.HashMap<>(), false);
        BookDirectoryActivity directory = opened(BookDirectoryActivity.class);
        TextView[] row = new TextView[1];
        await("the bought chapter", () -> (row[0] = find(directory.getWindow().getDecorView(), "第四章")) != null);
        ImageView lock = ((View) row[0].getParent()).findViewById(R.id.iv_lock);
        assertEquals(R.drawable.bookchapter_unlock, shadowOf(lock.getDrawable()).getCreatedFromResId());
        ChapterDownloadActivity.startActivity(from, "1001", "星河剑主", "");
        ChapterDownloadActivity download = opened(ChapterDownloadActivity.class);
        await("the chapters", () -> download.isLoadFinish);
        download.chapter_choose_list.expandGroup(0);
        await("已订购", () -> find(download.getWindow().getDecorView(), "已订购") != null);
    }
}
