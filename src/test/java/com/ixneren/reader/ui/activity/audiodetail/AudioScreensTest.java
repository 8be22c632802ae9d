/*
 * Drives the main screen's shop and an album screen against a mock server. Its dispatcher answers
 * only the first page of the audio page's module list and the album-detail call, and gives an
 * empty data object to everything else. The helpers search the view tree for shown text, pump the
 * main looper until text appears, and climb from a found text to the cell with a given id. What a
 * tap opens is read back from the intent recorded on the activity's shadow rather than by starting
 * that activity.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.BookClassificationActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.audiodownload.AudioDownloadActivity;
import com.ixneren.reader.ui.fragment.BookShopFragment;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The shop's 听书 page and an album's directory: their cells and the download entry can be tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AudioScreensTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private final MockWebServer server = api.server;

    /**
     * Builds count album objects joined by commas with no leading comma; e.g. albums(11, 6) gives
     * ids 11 to 16 named 专辑11 to 专辑16, each with two chapters, and a count of zero gives an empty
     * string.
     */
    private static String albums(int from, int count) {
        StringBuilder json = new StringBuilder();
        for (int id = from; id < from + count; id++) {
            json.append(id > from ? "," : "").append("{\"albumId\":").append(id).append(",\"albumId_albumInfo\":{\"albumId\":").append(id)
                    .append(",\"albumName\":\"专辑").append(id).append("\",\"albumRecorderName\":\"主播\",\"chapterCount\":2}}");
        }
        return json.toString();
    }

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Only page 1 is answered with modules: a navigation row whose 排行 entry carries a
                // rank link, album1And3 holding albums 1 to 4, and albumSix2 holding albums 11 to
                // 16.
                if (path.startsWith("/audio-gateway/site/v2/cms/listAlbumGroup?page=1")) {
                    return new MockResponse().setBody("{\"data\":[{\"moduleAlias\":\"navigation\",\"data\":[{\"title\":\"分类\"},"
                            + "{\"title\":\"排行\",\"target\":\"kpath://rank/detail?classId=5&menuId=1&orderType=1\"},{\"title\":\"新品\"},{\"title\":\"免费\"}]},"
                            + "{\"moduleAlias\":\"album1And3\",\"data\":[" + albums(1, 4) + "]},"
                            + "{\"moduleAlias\":\"albumSix2\",\"data\":[" + albums(11, 6) + "]}]}");
                }
                if (path.startsWith("/audio-gateway/site/v2/custom/17KAlbumDetail")) {
                    return new MockResponse().setBody("{\"data\":{\"albumId\":1,\"albumName\":\"专辑1\",\"chapterCount\":2}}");
                }
                // Any other path gets an empty data object with status 200.
                return new MockResponse().setBody("{\"data\":{}}");
            }
        });
        Thread.currentThread().setName("main");
    }

    private static View find(View v, String text) {
        // Searches depth-first and matches only a TextView that is shown and whose text equals the
        // whole string, so hidden copies on other pages or tabs are skipped.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View waitFor(View root, String text) throws InterruptedException {
        View shown = null;
        // Each round sleeps so background network threads can answer, then advances the main
        // looper's clock by 100 ms; it gives up after 30 seconds, and the assertion names the
        // missing text.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && shown == null; ) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = find(root, text);
        }
        assertNotNull(text, shown);
        return shown;
    }

    /** Turns the main screen to the shop's 听书 page. */
    private static MainActivity onAudioPage(MainActivity main) {
        main.findViewById(R.id.rb_bookshop).performClick();
        // Index 1 of the main screen's fragments is taken as the shop, and the loop waits up to 30
        // seconds for its view pager to be set before the page is turned.
        BookShopFragment shop = (BookShopFragment) main.fragments.get(1);
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && shop.viewPager == null; ) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shop.viewPager.setCurrentItem(3);
        return main;
    }

    /** Taps the cell that holds an album's name and returns the album the tap opens. */
    private static int tapCell(Activity shop, String name, int cellId) throws InterruptedException {
        View cell = waitFor(shop.getWindow().getDecorView(), name);
        while (cell.getId() != cellId) cell = (View) cell.getParent();
        cell.performClick();
        // The tap only records the intent, so its target class and albumId extra are read from it;
        // a missing extra reads as 0.
        Intent detail = shadowOf(shop).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), detail.getComponent().getClassName());
        return detail.getIntExtra("albumId", 0);
    }

    @Test
    public void shopAlbumCellsOpenTheirAlbums() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = onAudioPage(controller.get());
        // 专辑2 sits in the first module (albums 1 to 4) and 专辑12 in the second (11 to 16), so each
        // cell's tap must carry its own album's id.
        assertEquals(2, tapCell(main, "专辑2", R.id.cl_book1));
        assertEquals(12, tapCell(main, "专辑12", R.id.cl_book2));
        controller.pause().stop().destroy();
    }

    /** The page's 排行 tile, word and picture alike, opens its entry's link. */
    @Test
    public void navigationTileOpensItsLink() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = onAudioPage(controller.get());
        View tile = waitFor(main.getWindow().getDecorView(), "排行");
        while (tile.getParent() instanceof View && tile.getId() != R.id.ll_rank) tile = (View) tile.getParent();
        assertEquals(R.id.ll_rank, tile.getId());
        tile.performClick();
        Intent rank = shadowOf(main).getNextStartedActivity();
        assertEquals(BookClassificationActivity.class.getName(), rank.getComponent().getClassName());
        // Compared as text, so the check holds whether menuId was put as a string or as a number;
        // the link gives menuId=1.
        assertEquals("1", String.valueOf(rank.getExtras().get("menuId")));
        controller.pause().stop().destroy();
    }

    @Test
    public void directoryDownloadEntryOpensTheDownloads() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        // Album 1 is the one that the dispatcher's album-detail answer describes.
        AudioDetailActivity.Companion.startActivity(shop, 1);
        ActivityController<AudioDetailActivity> controller = Robolectric.buildActivity(AudioDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup();
        Activity album = controller.get();
        waitFor(album.getWindow().getDecorView(), "下载").performClick();
        assertEquals(AudioDownloadActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
