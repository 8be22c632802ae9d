/*
 * Tests the gift log and reward sheet of GiftDetailActivity against a MockWebServer whose
 * dispatcher answers by path prefix, with fallback replies for every other path. Each test starts
 * the activity for book 42 through a plain host activity. It then polls with idle until the log,
 * the dialog tagged reward, or a top-giver name has appeared. The first two tests set a logged-in
 * user, an account balance of 1000 and sIsDeviceUser before starting. tearDown clears the user id
 * and account info afterwards.
 */
package com.ixneren.reader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.util2.UserSession;

import com.google.gson.Gson;
import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.R;
import com.ixneren.reader.model.AcountInfoResult;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A book's gift log, and rewarding its author from it, against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class GiftDetailActivityTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private final MockWebServer server = api.server;

    @After
    public void tearDown() throws Exception {
        // The session and account info are static, so this undoes the login that the first two
        // tests set up before any other test runs.
        UserSession.getInstance().loginModel.data.id = 0;
        MainActivity.sAcountInfoResult = null;
    }

    /**
     * One polling step: gives server threads 50 ms, then runs whatever they posted to the main
     * looper.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A short gift log shows its entries; its reward button opens the gifts, to be paid in K币 by default. */
    @Test
    public void shortGiftLogShowsAndRewardOffersTheGifts() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/book/42/gift/merge")) return new MockResponse().setBody("{\"data\":{\"bookInfo\":{\"bookName\":\"山海书\"}}}");
                // Only page 1 returns entries, two of them; other log pages fall through to the
                // empty list.
                if (path.startsWith("/book/42/gift/log?page=1")) {
                    return new MockResponse().setBody("{\"data\":[{\"nickName\":\"读者甲\"},{\"nickName\":\"读者乙\"}]}");
                }
                if (path.startsWith("/user/products/36")) {
                    // Two gifts; the first, priced 100, is what the spinner is expected to show as
                    // selected.
                    return new MockResponse().setBody("{\"data\":[{\"price\":100,\"productId\":1,\"name\":\"花\"},{\"price\":500,\"productId\":2,\"name\":\"酒\"}]}");
                }
                return new MockResponse().setBody("{\"data\":[]}");
            }
        });
        UserSession.getInstance().loginModel.data.id = 7;
        MainActivity.sAcountInfoResult = new Gson().fromJson("{\"data\":{\"accountInfo\":{\"balance\":1000}}}", AcountInfoResult.class);
        // Set to false before the activity starts; tearDown does not restore it.
        MainActivity.sIsDeviceUser = false;
        Thread.currentThread().setName("main");
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        GiftDetailActivity.start(detail, "42");
        GiftDetailActivity gifts = Robolectric.buildActivity(GiftDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Loops until the adapter holds four items or 30 s pass; the assertEquals then reports the
        // count actually reached.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && gifts.mAdapter.getCount() < 4; ) idle();
        assertEquals(4, gifts.mAdapter.getCount());

        gifts.findViewById(R.id.rtv_reward).performClick();
        Spinner pay = null;
        // The reward sheet is looked up again on each pass because its fragment or dialog may not
        // exist yet after the click; the loop stops once its spinner has items.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && (pay == null || pay.getAdapter().getCount() == 0); ) {
            idle();
            DialogFragment reward = (DialogFragment) gifts.getSupportFragmentManager().findFragmentByTag("reward");
            if (reward != null && reward.getDialog() != null) pay = reward.getDialog().findViewById(R.id.spinner);
        }
        // If the sheet never appears, pay is still null and this line throws instead of failing an
        // assert; otherwise the selected row must read as the first gift's price of 100 with a
        // leading space.
        assertEquals(" 100K币", ((TextView) pay.getSelectedView().findViewById(R.id.text_test)).getText().toString());
    }

    /** The reward sheet's ticket tab offers the reader's recommend tickets; 使用 gives them all ("全部") to the book. */
    @Test
    public void recommendTicketsAreGivenToTheBook() throws Exception {
        // A thread-safe list, because the dispatcher adds on the server's thread while the test
        // thread reads it.
        java.util.List<String> used = new java.util.concurrent.CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/user/recommendTicket/count")) return new MockResponse().setBody("{\"data\":{\"count\":3}}");
                // Only use requests are recorded, with their form body; the count request reports
                // three tickets.
                if (path.startsWith("/user/recommendTicket/use")) used.add(request.getBody().readUtf8());
                return new MockResponse().setBody("{\"data\":{}}");
            }
        });
        UserSession.getInstance().loginModel.data.id = 7;
        MainActivity.sAcountInfoResult = new Gson().fromJson("{\"data\":{\"accountInfo\":{\"balance\":1000}}}", AcountInfoResult.class);
        MainActivity.sIsDeviceUser = false;
        Thread.currentThread().setName("main");
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        GiftDetailActivity.start(detail, "42");
        GiftDetailActivity gifts = Robolectric.buildActivity(GiftDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        gifts.findViewById(R.id.rtv_reward).performClick();
        TextView count = null;
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && (count == null || count.getText().length() == 0); ) {
            idle();
            DialogFragment reward = (DialogFragment) gifts.getSupportFragmentManager().findFragmentByTag("reward");
            // tv_ticks_number is expected to turn the server's count of 3 into 3张.
            if (reward != null && reward.getDialog() != null) count = reward.getDialog().findViewById(R.id.tv_ticks_number);
        }
        assertEquals("3张", count.getText().toString());

        // tv_use is looked up from the count view's root, which belongs to the sheet's window and
        // not the activity's.
        count.getRootView().findViewById(R.id.tv_use).performClick();
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && used.isEmpty(); ) idle();
        // Exactly one use request is expected, naming book 42 and all three tickets.
        assertTrue(String.valueOf(used), used.size() == 1 && used.get(0).contains("bookId=42") && used.get(0).contains("count=3"));
    }

    /** The book's top giver stands in the 金牌投手 slot by name, whatever the user's id (here 1). */
    @Test
    public void topGiverWithUserIdOneIsShown() throws Exception {
        // Only the merge call returns data: a book name and one top giver with userId 1.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/book/42/gift/merge")) {
                    return new MockResponse().setBody("{\"data\":{\"bookInfo\":{\"bookName\":\"山海书\"},\"topTotal\":[{\"userId\":1,\"nickName\":\"读者甲\"}]}}");
                }
                return new MockResponse().setBody("{\"data\":[]}");
            }
        });
        Thread.currentThread().setName("main");
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        GiftDetailActivity.start(detail, "42");
        GiftDetailActivity gifts = Robolectric.buildActivity(GiftDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView name = null;
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && (name == null || name.getText().length() == 0); ) {
            idle();
            // The name view is re-read on each pass, and the loop ends once its text is non-empty.
            name = (TextView) gifts.findViewById(R.id.tv_user_name_1);
        }
        assertEquals("读者甲", name.getText().toString());
        // isShown needs the view and all its ancestors to be visible, so a hidden slot fails here
        // even when the name is set.
        assertTrue(name.isShown());
    }
}
