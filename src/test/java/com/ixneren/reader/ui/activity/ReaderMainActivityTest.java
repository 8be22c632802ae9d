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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brametia.reader.manager.CacheManager;
import com.google.gson.Gson;
import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.horizontal.PaperView;
import com.ixneren.reader.lib.reader.view.vertical.YViewBiz;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.ChildItem;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.base.CountInfoBean;
import com.ixneren.reader.support.ReaderMainClickContentEvent;
import com.ixneren.reader.support.ReaderParaCommentClickEvent;
import com.ixneren.reader.support.SendParagraphCommentEvent;
import com.ixneren.reader.view.reader.internal.chaptercomment.ChapterCommentView;
import com.ixneren.reader.view.reader.internal.chapterend.ChapterEndView;
import com.ixneren.reader.ui.fragment.ParagraphCommentListFragment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.reader.bookmark.BookmarkFlag;
import app.reader.config.AppPrefs;
import app.reader.config.ReaderSettingsProxy;
import app.reader.config2.ReaderConstants;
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
import org.robolectric.shadows.ShadowDialog;

import reader.text.PaintProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderMainActivityTest {
    /** Book 7 by author 5, with its cover: chapters 11 and 13 are free, chapter 12 a VIP chapter neither free nor bought. */
    private static final String DIRECTORY = "{\"data\":{\"bookName\":\"书\",\"coverImg\":\"cover.png\",\"authorId\":5,\"volumes\":[{\"volumeName\":\"卷一\",\"chapters\":["
            + "{\"chapterId\":11,\"chapterName\":\"第一章\",\"isVIP\":{\"id\":0},\"free\":1},"
            + "{\"chapterId\":13,\"chapterName\":\"第二章\",\"isVIP\":{\"id\":0},\"free\":1},"
            + "{\"chapterId\":12,\"chapterName\":\"第二章\",\"isVIP\":{\"id\":1},\"free\":0,\"subscribe\":0}]}]}}";
    /** A paragraph comment as the server lists it and answers it when added. */
    private static final String COMMENT = "{\"id\":90,\"dtoType\":{\"id\":3},\"content\":[{\"text\":\"好\"}],\"userInfo\":{\"nickname\":\"甲\"}}";
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private final MockWebServer server = api.server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** When set, chapter 11's comments are answered only once it is counted down: that chapter loads slowly. */
    private volatile CountDownLatch slowChapter11;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                requests.add(request.getPath() + " " + request.getBody().readUtf8());
                if (slowChapter11 != null && request.getPath().startsWith("/book/7/chapter/11/comment")) {
                    slowChapter11.await(30, TimeUnit.SECONDS);
                }
                if (request.getPath().startsWith("/user/shelf/category")) {
                    return new MockResponse().setBody("{\"data\":[{\"categoryId\":3}]}");
                }
                if (request.getPath().contains("/updateTime")) {
                    return new MockResponse().setBody("{\"data\":[]}");
                }
                if (request.getPath().startsWith("/book/paragraph/chapter/id/list")) { // each paragraph's id, the first one commented
                    StringBuilder ids = new StringBuilder();
                    for (int i = 1; i <= Integer.parseInt(request.getRequestUrl().queryParameter("clientParagraphCount")); i++) {
                        ids.append(i > 1 ? "," : "").append("{\"paragraphId\":").append(i).append(",\"threadReplyCount\":").append(i == 1 ? 1 : 0).append('}');
                    }
                    return new MockResponse().setBody("{\"data\":[" + ids + "]}");
                }
                if (request.getPath().startsWith("/book/paragraph/thread/list")) {
                    String page = request.getPath().matches(".*[?&]page=1(&.*)?") ? COMMENT.replace("90", "80") : "";
                    return new MockResponse().setBody("{\"data\":{\"othersData\":{\"totalNum\":1},\"lists\":[" + page + "]}}");
                }
                if (request.getPath().startsWith("/book/paragraph/thread/add")) {
                    return new MockResponse().setBody("{\"status\":{\"code\":0},\"data\":" + COMMENT + "}");
                }
                if (request.getPath().startsWith("/sns/threads/savethread")) {
                    return new MockResponse().setBody("{\"data\":{\"msg\":\"评论成功\"}}");
                }
                return request.getPath().startsWith("/book/7/volumes")
                        ? new MockResponse().setBody(DIRECTORY) : new MockResponse().setResponseCode(404);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.close(); // unregistered from the events, as a closed reader is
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
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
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
        TextLine title = chapter.sections.get(0).getLines().stream().filter(l -> "第一章".equals(l.getText())).findFirst().get();
        for (int i = 2; i < title.charOffsets.length; i += 2) {
            assertTrue("the title's characters side by side", title.charOffsets[i] > title.charOffsets[i - 2]);
        }
    }

    /** A VIP chapter that is neither free nor bought opens locked: only its first lines are laid out, behind the paywall. */
    @Test
    public void lockedChapterOpensBehindPaywall() throws Exception {
        Chapter chapter = open(12, longText());
        assertEquals(Chapter.LOAD_PREVIEW, chapter.getLoadState());
        assertTrue(laidOutLines(chapter) <= 16);
    }

    /** A chapter picked in the directory while the first one still loads stays shown when that load ends. */
    @Test
    public void directoryPickOutlastsTheFirstChaptersLoad() throws Exception {
        slowChapter11 = new CountDownLatch(1);
        Thread.currentThread().setName("main");
        CacheManager.getInstance().saveChapterFile("7", longText(), 11, "Free0");
        CacheManager.getInstance().saveChapterFile("7", longText(), 13, "Free0");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderMainActivity.startActivity(from, 7, 11, 0);
        activity = (controller = Robolectric.buildActivity(ReaderMainActivity.class, shadowOf(from).getNextStartedActivity()).setup()).get();
        await("chapter 13 read ahead", () -> activity.chapters.size() == 3 && activity.chapters.get(1).getLoadState() == Chapter.LOAD_OK);
        assertEquals("chapter 11 still loading", Chapter.START_LOAD, activity.chapters.get(0).getLoadState());
        ReaderMainActivity.startActivity(activity, 7, 13, 0, true, true); // picked in the directory
        controller.newIntent(shadowOf(activity).getNextStartedActivity());
        Chapter picked = activity.chapters.get(1);
        await("chapter 13 shown", () -> picked.getLoadState() == Chapter.LOAD_OK && activity.readerView.getArticle().getScrollPosition() == picked.getOffsetY());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // and drawn
        slowChapter11.countDown();
        await("chapter 11 laid out", () -> requests.toString().contains("/book/7/chapter/11/updateTime"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the loader's redraw
        assertEquals("13", activity.readerView.getCurrentChapter().getChapterId());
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

    /** 字体 offers the fonts; the one picked is kept, named on the bar, and the chapter is laid out again in it. */
    @Test
    public void pickedFontRelaysChapter() throws Exception {
        open(11, longText());
        activity.findViewById(R.id.tv_font_setting).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3); // 汉仪旗黑
        awaitLoaded("11");
        assertEquals(ReaderConstants.FONT_HYQH, AppPrefs.getInstance().getReadFontTypeface());
        assertEquals("汉仪旗黑>", ((TextView) activity.findViewById(R.id.tv_font_setting)).getText().toString());
        float width = PaintProvider.getInstance().getTextPaint().measureText("他推门而入 12");
        activity.findViewById(R.id.tv_font_setting).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0); // 系统字体
        assertTrue(PaintProvider.getInstance().getTextPaint().measureText("他推门而入 12") != width);
    }

    /** A book imported from a TXT file whose first line is a heading opens on that chapter's text. */
    @Test
    public void localBookOpensOnItsFirstHeadingsText() throws Exception {
        Chapter chapter = openLocalBook("local.txt", "第一章 开端\n" + longText() + "第二章 远行\n他走了。\n");
        assertEquals("第一章 开端", chapter.getChapterTitle());
        assertTrue(laidOutLines(chapter) > 10);
    }

    /** An empty TXT file opens too, on its one untitled chapter. */
    @Test
    public void emptyLocalBookOpens() throws Exception {
        assertEquals("无标题", openLocalBook("empty.txt", "").getChapterTitle());
    }

    /** The directory of a local book whose file is gone takes its loading dialog down. */
    @Test
    public void localDirectoryOfAMissingFileEndsItsLoading() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BookDirectoryActivity.startActivity(from, -1, "1", new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.txt").getPath(),
                new java.util.HashMap<>(), false);
        Robolectric.buildActivity(BookDirectoryLocalActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        await("the loading dialog gone", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens a TXT file of this text from the shelf, as a local book, and waits for its first chapter. */
    private Chapter openLocalBook(String name, String text) throws Exception {
        java.io.File txt = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), name);
        java.nio.file.Files.write(txt.toPath(), text.getBytes("UTF-8"));
        test.greenDAO.bean.BookShelf book = new test.greenDAO.bean.BookShelf();
        book.setIsLocalBook(true);
        book.setFilePath(txt.getPath());
        Thread.currentThread().setName("main");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderMainActivity.startActivity(from, book);
        activity = (controller = Robolectric.buildActivity(ReaderMainActivity.class, shadowOf(from).getNextStartedActivity()).setup()).get();
        return awaitLoaded("1");
    }

    /** Waits for the condition, the window drawn each 100 ms as a screen does (that runs a page's turn). */
    private void await(String what, BooleanSupplier condition) throws Exception {
        Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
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

    /** A tap in the middle opens both menu bars, each opaque over the page, with every control in the window beside the others. */
    @Test
    public void menuBarsShowTheirControls() throws Exception {
        open(11, longText());
        tap(activity.readerView.getWidth() / 2, activity.readerView.getHeight() / 2);
        await("menus", () -> activity.topMenuBarContainer.isShown() && activity.bottomMenuBarContainer.getHeight() > 0);
        for (android.view.View bar : new android.view.View[] {activity.topMenuBarContainer, activity.bottomMenuBarContainer}) {
            Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
            bar.draw(new Canvas(drawn));
            int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
            drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
            for (int pixel : pixels) assertEquals(0xff, pixel >>> 24);
        }
        int[] ids = {R.id.top_bar_action_back, R.id.top_bar_book_name, R.id.tv_add_shelf, R.id.iv_menu_more, R.id.top_bar_chapter_catalog_action,
                R.id.top_bar_chapter_speak, R.id.top_bar_action_reward, R.id.btn_read_menu_reduce_font_size, R.id.tv_read_menu_font_size,
                R.id.btn_read_menu_enlarge_font_size, R.id.tv_font_setting, R.id.seek_read_menu_brightness_bar, R.id.cb_bright_follow_system,
                R.id.rb_fz, R.id.rb_fg, R.id.rb_sx, R.id.rb_noanim, R.id.radio_read_menu_skin_theme_gray, R.id.radio_read_menu_skin_theme_yellow,
                R.id.radio_read_menu_skin_theme_green, R.id.radio_read_menu_skin_theme_blue, R.id.radio_read_menu_skin_theme_sblue,
                R.id.radio_read_menu_skin_theme_pink, R.id.radio_read_menu_skin_theme_night, R.id.tv_auto_read, R.id.tv_protect_eye_mode,
                R.id.tv_single_touch_mode};
        android.view.View[] controls = new android.view.View[ids.length];
        for (int i = 0; i < ids.length; i++) controls[i] = activity.findViewById(ids[i]);
        OnScreen.assertOnScreen(controls);
    }

    /**
     * The chapter's end, laid out at the page's width as its blocks draw and hit-test it: the three counters side by side, each
     * count and word inside the area that a tap on it hits, and each comment shown inside its own row.
     */
    @Test
    public void chapterEndWordsStandInTheirTapAreas() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        ChapterEndView end = new ChapterEndView(context);
        end.setData(new Gson().fromJson("{\"recommentTicket\":321,\"giftCount\":3,\"commentCount\":2}", CountInfoBean.class));
        ChapterCommentView comments = new ChapterCommentView(context);
        comments.setData(new Gson().fromJson("{\"totalNum\":2,\"lists\":[{\"summary\":\"好看\",\"userInfo\":{\"nickname\":\"甲\"}},"
                + "{\"summary\":\"同意\",\"userInfo\":{\"nickname\":\"乙\"}}]}", ChapterInfo.Chapter.ChapterComment.class));
        for (android.view.View v : new android.view.View[] {end, comments}) {
            v.measure(android.view.View.MeasureSpec.makeMeasureSpec(320, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, android.view.View.MeasureSpec.AT_MOST));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
        assertTapHits(end.getCl_recommend(), end, R.id.tv_recommend_tickets_count, R.id.tv_recommend_title);
        assertTapHits(end.getCl_reward(), end, R.id.tv_reward_tickets_count, R.id.tv_reward_title);
        assertTapHits(end.getCl_comment(), end, R.id.tv_comment_count, R.id.tv_comment_title);
        assertEquals(end.getCl_recommend().getTop(), end.getCl_comment().getTop());
        assertTapHits(comments.getCommentLayout1(), comments, R.id.tv_user1, R.id.tv_comment1);
        assertTapHits(comments.getCommentLayout2(), comments, R.id.tv_user2, R.id.tv_comment2);
        assertTapHits(comments.getTv_goto_chapter_comment(), comments, R.id.tv_goto_chapter_comment);
    }

    /** Each shown text lies inside the area that the block's hit test takes for the control. */
    private static void assertTapHits(android.view.View area, android.view.View root, int... ids) {
        android.graphics.Rect hit = new android.graphics.Rect(), word = new android.graphics.Rect();
        area.getGlobalVisibleRect(hit);
        for (int id : ids) {
            android.widget.TextView text = root.findViewById(id);
            assertTrue(text.getText().length() > 0 && text.getGlobalVisibleRect(word));
            assertTrue(root.getResources().getResourceEntryName(id) + " " + word + " in " + hit, hit.contains(word));
        }
    }

    /** The bubble at a commented paragraph's end opens its comment list: each comment beside its writer's picture, and one 写评论. */
    @Test
    public void paragraphCommentsStandBesideTheirWriters() throws Exception {
        Chapter chapter = open(11, longText());
        BookmarkFlag[] bubble = new BookmarkFlag[1];
        await("bubble drawn", () -> (bubble[0] = (BookmarkFlag) chapter.sections.get(1).getLines().stream()
                .filter(l -> l instanceof BookmarkFlag && ((BookmarkFlag) l).markX != 0).findFirst().orElse(null)) != null);
        tap(bubble[0].markX, bubble[0].markY);
        android.view.View[] row = new android.view.View[1];
        await("comment", () -> {
            DialogFragment list = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ParagraphCommentListDialog");
            row[0] = list == null || list.getDialog() == null ? null : list.getDialog().findViewById(R.id.tv_content);
            return row[0] != null && row[0].getWidth() > 0;
        });
        android.view.View root = row[0].getRootView(), icon = root.findViewById(R.id.iv_user_icon);
        OnScreen.assertOnScreen(icon, root.findViewById(R.id.tv_user_info), root.findViewById(R.id.tv_praise_count), row[0]);
        int[] iconAt = new int[2], textAt = new int[2];
        icon.getLocationInWindow(iconAt);
        row[0].getLocationInWindow(textAt);
        assertTrue(iconAt[0] + icon.getWidth() <= textAt[0]);
        List<android.view.View> write = new java.util.ArrayList<>();
        root.findViewsWithText((java.util.ArrayList<android.view.View>) write, "写评论", android.view.View.FIND_VIEWS_WITH_TEXT);
        write.removeIf(v -> !v.isShown());
        assertEquals(1, write.size());
    }

    /** 分享 on a paragraph held down shows its card: the reader's picture, the book's cover and the QR code whole, none of the sheet's controls; the book's name. */
    @Test
    public void paragraphShareCardShowsItsPictures() throws Exception {
        Page paragraph = open(11, longText()).sections.get(1);
        await("its id merged", () -> paragraph.getOffset() != 0);
        TextLine line = paragraph.getLines().get(0);
        long t = SystemClock.uptimeMillis();
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, line.getX() + 20, line.getY() + line.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // held down
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share).performClick();
        assertShareCard(R.id.iv_user_avatar, R.id.iv_cover, R.id.iv_qrcode);
        assertEquals("the book's name", "书", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_bookname)).getText().toString());
    }

    /** 分享 on a paragraph's comment held down shows its card: the writer's picture and the QR code whole, none of the sheet's controls. */
    @Test
    public void commentShareCardShowsItsPictures() throws Exception {
        EventBus.getDefault().post(new ReaderParaCommentClickEvent(open(11, longText()).sections.get(1)));
        android.view.View[] row = new android.view.View[1];
        await("comment", () -> {
            DialogFragment list = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ParagraphCommentListDialog");
            row[0] = list == null || list.getDialog() == null ? null : list.getDialog().findViewById(R.id.tv_content);
            return row[0] != null && row[0].getWidth() > 0;
        });
        row[0].performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share).performClick();
        assertShareCard(R.id.iv_user_avatar, R.id.iv_qrcode);
    }

    /** The share sheet's card (once laid out) holds none of the sheet's controls, and shows each picture whole, not as a strip across it. */
    private void assertShareCard(int... pictures) throws Exception {
        android.view.View[] card = new android.view.View[1];
        await("the card", () -> {
            android.view.View scroll = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.scrollView);
            card[0] = scroll == null ? null : ((android.view.ViewGroup) scroll).getChildAt(0);
            return card[0] != null && card[0].getWidth() > 0;
        });
        assertEquals(null, card[0].findViewById(R.id.tv_cancel));
        android.view.View[] shown = new android.view.View[pictures.length];
        for (int i = 0; i < pictures.length; i++) {
            shown[i] = card[0].findViewById(pictures[i]);
            assertTrue(shown[i].getHeight() >= 40 * activity.getResources().getDisplayMetrics().density && shown[i].getWidth() < card[0].getWidth() / 2);
        }
        OnScreen.assertOnScreen(shown);
    }

    /** 上下 in an open reader lays the chapters out again in the scrolling view: its text shown, the next one's (read ahead as pages) within its height. */
    @Test
    public void switchingToScrollModeShowsTheText() throws Exception {
        CacheManager.getInstance().saveChapterFile("7", longText(), 13, "Free0");
        open(11, longText());
        Chapter next = activity.chapters.get(1);
        await("the next chapter read ahead", () -> next.getLoadState() == Chapter.LOAD_OK);
        activity.findViewById(R.id.rb_sx).performClick();
        Chapter chapter = awaitLoaded("11");
        assertTrue(activity.readerView instanceof YViewBiz);
        assertEquals(Chapter.LOAD_OK, chapter.getLoadState());
        assertTrue(laidOutLines(chapter) > 16);
        await("the next chapter's text within its height", () -> next.getLoadState() == Chapter.LOAD_OK && next.sections.stream()
                .flatMap(p -> p.getLines().stream()).allMatch(l -> l.getY() + l.getHeight() <= next.getTotalHeight()));
    }

    /** In 上下 a drag down the page, swifter than the text above, stops at the text's start. */
    @Test
    public void scrollModeDragStopsAtTheTop() throws Exception {
        CacheManager.getInstance().saveChapterFile("7", longText(), 13, "Free0");
        open(11, longText());
        activity.findViewById(R.id.rb_sx).performClick();
        awaitLoaded("11");
        await("the next chapter read ahead", () -> activity.chapters.get(1).getLoadState() == Chapter.LOAD_OK);
        long t = SystemClock.uptimeMillis();
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 300, 0));
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, 700, 0));
        assertEquals(0, activity.readerView.getScrollY());
    }

    /** 自动阅读 while turning pages goes over to 上下, where the chapter scrolls on by itself. */
    @Test
    public void autoReadScrollsFromPageMode() throws Exception {
        open(11, longText());
        activity.findViewById(R.id.tv_auto_read).performClick();
        await("scrolling on", () -> activity.readerView instanceof YViewBiz && activity.readerView.getScrollY() > 200);
        assertEquals(R.id.rb_sx, activity.bottomSettingBar.animGroup.getCheckedRadioButtonId());
    }

    /** The top bar's more button opens the reader's menu, its rows on their own ground, whose 章评 leads to the chapter's comments. */
    @Test
    public void moreMenuOpensChapterComments() throws Exception {
        open(11, longText());
        tap(activity.readerView.getWidth() / 2, activity.readerView.getHeight() / 3);
        activity.findViewById(R.id.iv_menu_more).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View rows = menu.getContentView(); // the window itself is transparent
        Bitmap drawn = Bitmap.createBitmap(rows.getWidth(), rows.getHeight(), Bitmap.Config.ARGB_8888);
        rows.draw(new Canvas(drawn));
        assertEquals("the rows on their own ground", 0xff, drawn.getPixel(drawn.getWidth() - 1, drawn.getHeight() - 1) >>> 24);
        menu.getContentView().findViewById(R.id.menu_chapter_comment).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChapterCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra(ChapterCommentActivity.CHAPTER_ID));
    }

    /** A new comment written in a paragraph's comment list is sent for that paragraph, and then heads the list, counted. */
    @Test
    public void newParagraphCommentIsSent() throws Exception {
        Chapter chapter = open(11, longText());
        Page paragraph = chapter.sections.get(1);
        await("its id and count merged", () -> paragraph.getOffset() != 0); // when its bubble shows
        int count = paragraph.getIndex();
        EventBus.getDefault().post(new ReaderParaCommentClickEvent(paragraph));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ParagraphCommentListDialog") != null);
        ParagraphCommentListFragment list = (ParagraphCommentListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ParagraphCommentListDialog").getChildFragmentManager().findFragmentByTag("paragrapsh_comment");
        await("list shown", () -> list.mTvTotal != null); // a comment sent before the first page shows reloads the list instead
        EventBus.getDefault().post(new SendParagraphCommentEvent("好", null));
        await("comment sent", () -> requests.toString().contains("/book/paragraph/thread/add"));
        String sent = requests.stream().filter(r -> r.startsWith("/book/paragraph/thread/add")).findFirst().get();
        assertTrue(sent, sent.contains("chapterId=11") && sent.contains("paragraphId=" + paragraph.getOffset()) && sent.contains("content=%E5%A5%BD"));
        await("comment listed", () -> list.mAdapter.getRealAllData().size() == 2 && list.mAdapter.getRealAllData().get(0).id == 90);
        assertEquals("共2条评论", list.mTvTotal.getText().toString());
        assertEquals("the paragraph's count on the page", count + 1, paragraph.getIndex());
    }

    /** 写评论 at a chapter's end opens the editor for a new comment, not a reply, and sends what is written as that chapter's comment. */
    @Test
    public void chapterEndCommentIsSentForItsChapter() throws Exception {
        open(11, longText());
        EventBus.getDefault().post(new ReaderMainClickContentEvent(7, 11, "第一章")); // as the chapter end's 写评论 posts it
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.EditText text = ShadowDialog.getLatestDialog().findViewById(R.id.et_comment);
        assertEquals("写下你的评论", text.getHint().toString());
        text.setText("这一章写得真好");
        ShadowDialog.getLatestDialog().findViewById(R.id.send_btn).performClick();
        await("comment sent", () -> requests.toString().contains("/sns/threads/savethread"));
        String sent = requests.stream().filter(r -> r.startsWith("/sns/threads/savethread")).findFirst().get();
        assertTrue(sent, sent.contains("childResourceId=11") && sent.contains("bookId=7"));
        await("the answer's message", () -> activity.findViewById(R.id.snackbar_text) != null && "评论成功".contentEquals(((android.widget.TextView) activity.findViewById(R.id.snackbar_text)).getText()));
    }

    /** A reader opened over another whose comment list stays open: a comment, and a reply, from its own list are sent once, by it. */
    @Test
    public void paragraphCommentIsSentOnceWithTwoReaders() throws Exception {
        EventBus.getDefault().post(new ReaderParaCommentClickEvent(open(11, longText()).sections.get(1)));
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<ReaderMainActivity> first = controller.pause().stop();
        try {
            EventBus.getDefault().post(new ReaderParaCommentClickEvent(open(11, longText()).sections.get(1)));
            shadowOf(Looper.getMainLooper()).idle();
            ParagraphCommentListFragment list = (ParagraphCommentListFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("ParagraphCommentListDialog").getChildFragmentManager().findFragmentByTag("paragrapsh_comment");
            await("list shown", () -> list.mTvTotal != null);
            EventBus.getDefault().post(new SendParagraphCommentEvent("好", null));
            await("comment listed", () -> list.mAdapter.getRealAllData().size() == 2);
            assertEquals(1, requests.stream().filter(r -> r.startsWith("/book/paragraph/thread/add")).count());
            EventBus.getDefault().post(new SendParagraphCommentEvent("好", list.mAdapter.getRealAllData().get(0)));
            await("reply listed", () -> list.mAdapter.getRealAllData().size() == 3);
            assertEquals(2, requests.stream().filter(r -> r.startsWith("/book/paragraph/thread/add")).count());
        } finally {
            first.destroy();
        }
    }

    /** The theme and the page turn picked in the settings bar stand checked there when the reader opens again. */
    @Test
    public void pickedThemeAndPageTurnStayChecked() throws Exception {
        open(11, longText());
        activity.findViewById(R.id.radio_read_menu_skin_theme_yellow).performClick();
        activity.findViewById(R.id.rb_fg).performClick();
        awaitLoaded("11");
        controller.pause().stop().destroy();
        open(11, longText());
        assertEquals(R.id.radio_read_menu_skin_theme_yellow, activity.bottomSettingBar.themeGroup.getCheckedRadioButtonId());
        assertEquals(R.id.rb_fg, activity.bottomSettingBar.animGroup.getCheckedRadioButtonId());
        app.util2.PreferenceStore.getInstance().remove("READER_THEME_DAY_TIME"); // the store outlives the test's application
    }

    /**
     * 跟随系统 unticked, the brightness bar dragged to its end lights the window fully; ticked, the window follows the
     * system and a drag then is gone from the bar once it is unticked; the reader opened again keeps the brightness,
     * on its bar too, and the box as it was left.
     */
    @Test
    public void brightnessBarLightsTheWindowAndStays() throws Exception {
        open(11, longText());
        tap(activity.readerView.getWidth() / 2, activity.readerView.getHeight() / 2);
        await("menus", () -> activity.bottomMenuBarContainer.getHeight() > 0);
        android.widget.SeekBar bar = activity.bottomSettingBar.brightnessBar;
        android.widget.CheckBox follow = activity.bottomSettingBar.followSystemCheck;
        for (boolean following : new boolean[] {false, true}) { // dragged to the end, then to the start
            follow.setChecked(following);
            long t = SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, following ? 0 : bar.getWidth() - 1, bar.getHeight() / 2, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, following ? 0 : bar.getWidth() - 1, bar.getHeight() / 2, 0));
            assertEquals(following ? -1f : 1f, activity.getWindow().getAttributes().screenBrightness, 0.01f);
        }
        follow.setChecked(false);
        assertEquals(255, bar.getProgress());
        controller.pause().stop().destroy();
        open(11, longText());
        assertEquals(255, activity.bottomSettingBar.brightnessBar.getProgress());
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0.01f);
        activity.bottomSettingBar.followSystemCheck.setChecked(true);
        controller.pause().stop().destroy();
        open(11, longText());
        assertTrue(activity.bottomSettingBar.followSystemCheck.isChecked());
        assertEquals(-1f, activity.getWindow().getAttributes().screenBrightness, 0.01f);
    }

    /** 听书's panel: a tab shows its own row alone, and a sleep time picked in the 定时 row is titled on its tab, every tab whole on the screen. */
    @Test
    public void voicePanelTabsShowTheirRows() throws Exception {
        open(11, longText());
        activity.findViewById(R.id.top_bar_chapter_speak).performClick();
        android.view.View panel = activity.voiceControllerView;
        panel.findViewById(R.id.rb_reader_timer).performClick();
        assertEquals(android.view.View.VISIBLE, panel.findViewById(R.id.hs_reader_timer).getVisibility());
        assertEquals(android.view.View.GONE, panel.findViewById(R.id.rl_reader_speed).getVisibility());
        panel.findViewById(R.id.rb_reader_timer_0).performClick();
        assertEquals("定时：15分钟", ((android.widget.TextView) panel.findViewById(R.id.rb_reader_timer)).getText().toString());
        android.view.View root = panel.getRootView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(root.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(root.getHeight(), android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        OnScreen.assertOnScreen(panel.findViewById(R.id.rb_reader_speed), panel.findViewById(R.id.rb_reader_voice),
                panel.findViewById(R.id.rb_reader_voice_offline), panel.findViewById(R.id.rb_reader_timer));
    }

    /** With no network, an offline voice picked in 听书's panel is taken at once: the online row's hidden placeholder stays checked. */
    @Test
    public void offlineVoicePickedWithoutNetwork() throws Exception {
        open(11, longText());
        activity.findViewById(R.id.top_bar_chapter_speak).performClick();
        shadowOf((android.net.ConnectivityManager) ReaderApplication.getInstance().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.voiceControllerView.findViewById(R.id.rb_reader_voice0_offline).performClick();
        assertTrue(((android.widget.RadioButton) activity.voiceControllerView.findViewById(R.id.rb_reader_voice5)).isChecked());
    }

    /** 听书's 语速 bar spans the five speeds that its label names: dragged to its end it reads 快, and a stored 正常 stands mid-bar. */
    @Test
    public void voiceSpeedBarSpansItsSpeeds() throws Exception {
        open(11, longText());
        activity.findViewById(R.id.top_bar_chapter_speak).performClick();
        android.widget.SeekBar bar = activity.voiceControllerView.findViewById(R.id.seekbar_read_speed);
        await("laid out", () -> bar.getWidth() > 0);
        assertEquals(0.5f, (bar.getProgress() - bar.getMin()) / (float) (bar.getMax() - bar.getMin()), 0.01f);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, bar.getHeight() / 2, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.getWidth() - 1, bar.getHeight() / 2, 0));
        assertEquals("语速：快", ((android.widget.TextView) activity.voiceControllerView.findViewById(R.id.tv_reader_speed)).getText().toString());
    }

    /** Offline download's 全选 selects every chapter not yet downloaded (chapter 12 never is), and the count, price and button show below the list. */
    @Test
    public void downloadSelectAllSelectsChapters() throws Exception {
        Thread.currentThread().setName("main");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChapterDownloadActivity.startActivity(from, "7", "书", "");
        ChapterDownloadActivity download = Robolectric.buildActivity(ChapterDownloadActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        await("directory", () -> download.isLoadFinish);
        shadowOf(download).clickMenuItem(R.id.action_all);
        for (ChildItem item : download.itemList.get(0)) assertEquals(item.getName(), !item.isDownloaded(), item.isSelected());
        await("laid out", () -> download.btn_buy_confirm.getWidth() > 0);
        assertEquals(String.valueOf(download.itemList.get(0).stream().filter(ChildItem::isSelected).count()),
                download.tv_selected_chapter_count.getText().toString());
        OnScreen.assertOnScreen(download.chapter_choose_list, download.tv_selected_chapter_count, download.tv_price, download.btn_buy_confirm);
    }
}
