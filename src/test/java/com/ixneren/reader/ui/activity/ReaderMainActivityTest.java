package com.ixneren.reader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.brametia.reader.manager.CacheManager;
import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.lib.reader.entities.Chapter;

import java.time.Duration;
import java.util.List;

import app.reader.config.AppPrefs;
import app.reader.config.ReaderSettingsProxy;
import app.reader.layout.Page;
import app.reader.layout.PageBuffer;
import app.reader.layout.TextLine;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderMainActivityTest {
    /** Book 7: chapter 11 is free, chapter 12 a VIP chapter neither free nor bought. */
    private static final String DIRECTORY = "{\"data\":{\"bookName\":\"书\",\"volumes\":[{\"volumeName\":\"卷一\",\"chapters\":["
            + "{\"chapterId\":11,\"chapterName\":\"第一章\",\"isVIP\":{\"id\":0},\"free\":1},"
            + "{\"chapterId\":12,\"chapterName\":\"第二章\",\"isVIP\":{\"id\":1},\"free\":0,\"subscribe\":0}]}]}}";
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/book/7/volumes")
                        ? new MockResponse().setBody(DIRECTORY) : new MockResponse().setResponseCode(404);
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("reader.api.url", server.url("/").toString());
        BookApi.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("reader.api.url");
        BookApi.instance = null;
        // ReaderApplication sets Glide's tag id once per process; Robolectric makes a new application for each test.
        for (String name : new String[] {"tagId", "isTagUsedAtLeastOnce"}) {
            java.lang.reflect.Field f = com.bumptech.glide.request.target.ViewTarget.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("tagId") ? null : Boolean.FALSE);
        }
    }

    private ReaderMainActivity activity;

    /** Saves the chapter's text to the cache and opens it as the shelf and the directory do. */
    private Chapter open(long chapterId, String text) throws Exception {
        Thread.currentThread().setName("main");
        CacheManager.getInstance().saveChapterFile("7", text, chapterId, "");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderMainActivity.startActivity(from, 7, chapterId, 0);
        activity = Robolectric.buildActivity(ReaderMainActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        return awaitLoaded(String.valueOf(chapterId));
    }

    private Chapter awaitLoaded(String chapterId) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Chapter c = activity.readerView.getCurrentChapter();
            if (c != null && c.getChapterId().equals(chapterId) && c.getLoadState() != Chapter.INIT && c.getLoadState() != Chapter.START_LOAD) {
                return c;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("chapter " + chapterId + " did not load");
    }

    private static String longText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 40; i++) sb.append("天色将晚，他推门而入，屋里无人，只有风吹动窗纸的声音。\n");
        return sb.toString();
    }

    private static int laidOutLines(Chapter chapter) {
        int n = 0;
        for (PageBuffer buffer : chapter.getPageList2()) {
            for (Page page : buffer.getPages()) n += page.getLines().size();
        }
        return n;
    }

    /**
     * A free chapter in the cache opens laid out for turning pages (the default): its text cut into screens,
     * each line inside the text area of its own screen.
     */
    @Test
    public void opensCachedChapterAsPages() throws Exception {
        Chapter chapter = open(11, longText());
        assertEquals(Chapter.LOAD_OK, chapter.getLoadState());
        List<PageBuffer> screens = chapter.getPageList2();
        assertTrue(screens.size() > 1);
        int height = activity.readerView.getArticle().getViewHeight();
        int textBottom = height - ReaderSettingsProxy.getInstance().getPageTopBarHeight();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < screens.size(); i++) {
            for (Page page : screens.get(i).getPages()) {
                for (TextLine line : page.getLines()) {
                    int y = line.getY() - i * height;
                    assertTrue(i + ": " + y, y >= 0 && y + line.getHeight() <= textBottom);
                    text.append(line.getText());
                }
            }
        }
        assertTrue(text.toString(), text.toString().contains("他推门而入"));
    }

    /** A VIP chapter that is neither free nor bought opens locked: only its first lines are laid out, behind the paywall. */
    @Test
    public void lockedChapterOpensBehindPaywall() throws Exception {
        Chapter chapter = open(12, longText());
        assertEquals(Chapter.LOAD_PREVIEW, chapter.getLoadState());
        assertTrue(laidOutLines(chapter) <= 16);
    }

    /** A larger font from the settings bar is saved and the open chapter is laid out again with it. */
    @Test
    public void largerFontRelaysChapter() throws Exception {
        Chapter chapter = open(11, longText());
        int before = chapter.getTotalHeight();
        int size = AppPrefs.getInstance().getFontSize(20);
        activity.findViewById(R.id.btn_read_menu_enlarge_font_size).performClick();
        chapter = awaitLoaded("11");
        assertEquals(size + 1, AppPrefs.getInstance().getFontSize(20));
        assertTrue(before + " -> " + chapter.getTotalHeight(), chapter.getTotalHeight() > before);
    }
}
