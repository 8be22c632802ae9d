package com.ixneren.reader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import com.brametia.reader.manager.CacheManager;
import com.google.gson.Gson;
import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.horizontal.PaperView;
import com.ixneren.reader.lib.reader.view.vertical.YViewBiz;
import com.ixneren.reader.model.ChildItem;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.support.ReaderParaCommentClickEvent;
import com.ixneren.reader.support.SendParagraphCommentEvent;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.reader.config.AppPrefs;
import app.reader.config.ReaderSettingsProxy;
import app.reader.layout.Page;
import app.reader.layout.PageBuffer;
import app.reader.layout.TextLine;
import app.util2.UserSession;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderMainActivityTest {
    /** Book 7 by author 5: chapter 11 is free, chapter 12 a VIP chapter neither free nor bought. */
    private static final String DIRECTORY = "{\"data\":{\"bookName\":\"书\",\"authorId\":5,\"volumes\":[{\"volumeName\":\"卷一\",\"chapters\":["
            + "{\"chapterId\":11,\"chapterName\":\"第一章\",\"isVIP\":{\"id\":0},\"free\":1},"
            + "{\"chapterId\":12,\"chapterName\":\"第二章\",\"isVIP\":{\"id\":1},\"free\":0,\"subscribe\":0}]}]}}";
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private final MockWebServer server = api.server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath() + " " + request.getBody().readUtf8());
                if (request.getPath().startsWith("/user/shelf/category")) {
                    return new MockResponse().setBody("{\"data\":[{\"categoryId\":3}]}");
                }
                return request.getPath().startsWith("/book/7/volumes")
                        ? new MockResponse().setBody(DIRECTORY) : new MockResponse().setResponseCode(404);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        AppPrefs.instance = null;
        // ReaderApplication sets Glide's tag id once per process; Robolectric makes a new application for each test.
        for (String name : new String[] {"tagId", "isTagUsedAtLeastOnce"}) {
            java.lang.reflect.Field f = com.bumptech.glide.request.target.ViewTarget.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("tagId") ? null : Boolean.FALSE);
        }
    }

    private ReaderMainActivity activity;
    private ActivityController<ReaderMainActivity> controller;

    /** Saves the chapter's text to the cache and opens it as the shelf and the directory do. */
    private Chapter open(long chapterId, String text) throws Exception {
        Thread.currentThread().setName("main");
        CacheManager.getInstance().saveChapterFile("7", text, chapterId, (chapterId == 12 ? "Vip" : "Free") + 0);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderMainActivity.startActivity(from, 7, chapterId, 0);
        controller = Robolectric.buildActivity(ReaderMainActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        activity = controller.get();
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

    /** A book imported from a TXT file whose first line is a heading opens on that chapter's text. */
    @Test
    public void localBookOpensOnItsFirstHeadingsText() throws Exception {
        java.io.File txt = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "local.txt");
        java.nio.file.Files.write(txt.toPath(), ("第一章 开端\n" + longText() + "第二章 远行\n他走了。\n").getBytes("UTF-8"));
        test.greenDAO.bean.BookShelf book = new test.greenDAO.bean.BookShelf();
        book.setIsLocalBook(true);
        book.setFilePath(txt.getPath());
        Thread.currentThread().setName("main");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderMainActivity.startActivity(from, book);
        activity = Robolectric.buildActivity(ReaderMainActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Chapter chapter = awaitLoaded("1");
        assertEquals("第一章 开端", chapter.getChapterTitle());
        assertTrue(laidOutLines(chapter) > 10);
    }

    /** Waits for the condition, the window drawn each 100 ms as a screen does (that runs a page's turn). */
    private void await(String what, BooleanSupplier condition) throws Exception {
        Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (activity != null) activity.getWindow().getDecorView().draw(new Canvas(screen));
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * In the default page turn a tap in the right third turns to the next page, one in the left third back;
     * leaving saves the page read, with the book's author.
     */
    @Test
    public void tapsTurnPagesAndLeavingSavesProgress() throws Exception {
        UserSession.getInstance().saveLoginModel(new Gson().fromJson("{\"data\":{\"id\":1001}}", UserLoginModel.class),
                RuntimeEnvironment.getApplication());
        open(11, longText());
        int width = activity.readerView.getWidth(), height = activity.readerView.getArticle().getViewHeight();
        tap(width * 5 / 6, height / 2);
        await("next page", () -> activity.readerView.getArticle().getScrollPosition() == height);
        tap(width / 6, height / 2);
        await("previous page", () -> activity.readerView.getArticle().getScrollPosition() == 0);
        tap(width * 5 / 6, height / 2);
        await("next page again", () -> activity.readerView.getArticle().getScrollPosition() == height);
        int progress = activity.readerView.getProgress();
        assertTrue(String.valueOf(progress), progress > 0);
        controller.pause();
        await("progress saved", () -> requests.toString().contains("/user/shelf "));
        String saved = requests.stream().filter(r -> r.startsWith("/user/shelf ")).findFirst().get();
        assertTrue(saved, saved.contains("bookAuthorId=5") && saved.contains("progress=" + progress) && saved.contains("bookmarkChapterId=11"));
        ReaderApplication.getInstance().logout();
    }

    /** A theme of the settings bar, and night, give the page their own background and text colours. */
    @Test
    public void themesColourThePage() throws Exception {
        open(11, longText());
        int[][] themes = {{R.id.radio_read_menu_skin_theme_yellow, R.color.reader_sence_bg_color_yellow, R.color.reader_sence_text_color_yellow},
                {R.id.radio_read_menu_skin_theme_night, R.color.reader_sence_bg_color_night, R.color.reader_sence_text_color_night}};
        for (int[] theme : themes) {
            activity.findViewById(theme[0]).performClick();
            Bitmap bg = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
            bg.eraseColor(activity.getColor(theme[1]));
            await("page background", () -> ((PaperView) activity.readerView).currentBitmap2.getPixel(1, 1) == bg.getPixel(0, 0));
            assertEquals(activity.getColor(theme[2]), ReaderSettingsProxy.getInstance().getTextColor());
        }
    }

    /** 上下 in an open reader lays the chapter out again in the scrolling view, its text shown. */
    @Test
    public void switchingToScrollModeShowsTheText() throws Exception {
        open(11, longText());
        activity.findViewById(R.id.rb_sx).performClick();
        Chapter chapter = awaitLoaded("11");
        assertTrue(activity.readerView instanceof YViewBiz);
        assertEquals(Chapter.LOAD_OK, chapter.getLoadState());
        assertTrue(laidOutLines(chapter) > 16);
    }

    /** The top bar's more button opens the reader's menu, whose 章评 leads to the chapter's comments. */
    @Test
    public void moreMenuOpensChapterComments() throws Exception {
        open(11, longText());
        tap(activity.readerView.getWidth() / 2, activity.readerView.getHeight() / 3);
        activity.findViewById(R.id.iv_menu_more).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.menu_chapter_comment).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChapterCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra(ChapterCommentActivity.CHAPTER_ID));
    }

    /** A new comment written in a paragraph's comment list is sent for that paragraph. */
    @Test
    public void newParagraphCommentIsSent() throws Exception {
        Chapter chapter = open(11, longText());
        Page paragraph = chapter.sections.get(1);
        EventBus.getDefault().post(new ReaderParaCommentClickEvent(paragraph));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ParagraphCommentListDialog") != null);
        EventBus.getDefault().post(new SendParagraphCommentEvent("好", null));
        await("comment sent", () -> requests.toString().contains("/book/paragraph/thread/add"));
        String sent = requests.stream().filter(r -> r.startsWith("/book/paragraph/thread/add")).findFirst().get();
        assertTrue(sent, sent.contains("chapterId=11") && sent.contains("paragraphId=" + paragraph.getOffset()) && sent.contains("content=%E5%A5%BD"));
    }

    /** Offline download's 全选 selects every chapter not yet downloaded (chapter 12 never is). */
    @Test
    public void downloadSelectAllSelectsChapters() throws Exception {
        Thread.currentThread().setName("main");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChapterDownloadActivity.startActivity(from, "7", "书", "");
        ChapterDownloadActivity download = Robolectric.buildActivity(ChapterDownloadActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        await("directory", () -> download.isLoadFinish);
        shadowOf(download).clickMenuItem(R.id.action_all);
        for (ChildItem item : download.itemList.get(0)) assertEquals(item.getName(), !item.isDownloaded(), item.isSelected());
    }
}
