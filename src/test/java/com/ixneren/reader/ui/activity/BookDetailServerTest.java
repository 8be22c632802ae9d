package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.lib.reader.entities.Chapter;

import java.net.URLEncoder;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A book's detail, directory and end screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
public class BookDetailServerTest {
    @Rule
    public final BookServerRule api = new BookServerRule();

    /** "全部N条评论" opens the book's forum (the row's click reads the book of its row), and the trailer plays its video full screen. */
    @Test
    public void commentsLinkAndTrailerOpenTheirScreens() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(shop, "1001", "星河剑主", 0, "");
        ActivityController<BookDetailActivity> screen = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(shop).getNextStartedActivity());
        BookDetailActivity detail = screen.setup().get();
        RecyclerView rows = detail.mRecyclerView.getRecyclerView();
        int[] at = {0};
        await("the comments row", () -> { // scrolled to, row by row
            if (find(rows, "条评论") != null) return true;
            rows.scrollToPosition(at[0]++ % Math.max(1, rows.getAdapter().getItemCount()));
            return false;
        });
        find(rows, "条评论").performClick();
        Intent forum = shadowOf(detail).getNextStartedActivity();
        assertEquals(ForumActivity.class.getName(), forum.getComponent().getClassName());
        assertEquals("1001", String.valueOf(forum.getExtras().get("resourceId")));

        rows.scrollToPosition(0);
        await("the trailer", () -> detail.findViewById(R.id.fl_video_container) != null && detail.findViewById(R.id.fl_video_container).isShown());
        detail.findViewById(R.id.fl_video_container).performClick();
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("videoUrl"), video.getStringExtra("videoUrl").endsWith("/media/trailer.mp4"));
        screen.pause().stop().destroy();
    }

    /** The author's name opens the author's page, asked by the author's id: the author's name and books (林间月, a writer of the data's authors alone). */
    @Test
    public void authorNameOpensTheAuthorsPage() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(shop, "1002", "都市小神医", 0, "");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        await("the author's name", () -> find(detail.getWindow().getDecorView(), "林间月") != null);
        find(detail.getWindow().getDecorView(), "林间月").performClick();
        Activity page = Robolectric.buildActivity(UserPageActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        await("the author's books", () -> find(page.getWindow().getDecorView(), "Ta的作品(2)") != null);
        assertTrue(find(page.getWindow().getDecorView(), "林间月").isShown());
        View title = find(page.getWindow().getDecorView(), "Ta的作品(2)"); // over a row of the books, cover and name each
        RecyclerView books = ((View) title.getParent()).findViewById(R.id.rv_user_page_works);
        await("both books in the row", () -> books.getChildCount() == 2);
        OnScreen.assertOnScreen(title, books.getChildAt(0).findViewById(R.id.iv_book_cover), books.getChildAt(0).findViewById(R.id.tv_book_name),
                books.getChildAt(1).findViewById(R.id.iv_book_cover), books.getChildAt(1).findViewById(R.id.tv_book_name));
    }

    /** The directory names the book in its bar and marks the VIP chapter with a lock on the chapter's line. */
    @Test
    public void directoryLocksTheVipChapterOnItsLine() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        BookDirectoryActivity.startActivity(detail, 1001, "100101", new HashMap<>(), true);
        BookDirectoryActivity directory = Robolectric.buildActivity(BookDirectoryActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        await("the chapters", () -> find(directory.mViewPager, "第四章 纸鹤") != null && "星河剑主".contentEquals(directory.tv_title.getText()));
        View vip = (View) find(directory.mViewPager, "第四章 纸鹤").getParent(), name = vip.findViewById(R.id.tv_chapter), lock = vip.findViewById(R.id.iv_lock);
        OnScreen.assertOnScreen(directory.tv_title, name, lock);
        assertTrue("the title in the bar", directory.tv_title.getParent() == directory.mCommonToolbar);
        assertTrue("the lock on its chapter's line", lock.getTop() < name.getBottom() && lock.getBottom() > name.getTop());
    }

    /** The directory's 我的评论 shows the reader's paragraph comment beside the writer's picture, with a delete control that can be seen and deletes it. */
    @Test
    public void directoryShowsMyCommentWithItsDeleteControl() throws Exception {
        api.login();
        api.send("book/paragraph/thread/add", "bookId=1001&chapterId=100101&paragraphId=1&content=" + URLEncoder.encode("这一段写得妙", "UTF-8"));
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        BookDirectoryActivity.startActivity(reader, 1001, "100101", null, new HashMap<>(), false);
        BookDirectoryActivity directory = Robolectric.buildActivity(BookDirectoryActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        directory.mViewPager.setCurrentItem(1, false);
        await("my comment", () -> find(directory.mViewPager, "这一段写得妙") != null);
        View content = find(directory.mViewPager, "这一段写得妙"), row = content;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        ImageView icon = row.findViewById(R.id.iv_user_icon), delete = row.findViewById(R.id.iv_delete);
        OnScreen.assertOnScreen(icon, content, delete);
        assertEquals("a picture's shape", icon.getWidth(), icon.getHeight());
        assertTrue("an image to see", delete.getDrawable() != null && delete.getDrawable().getIntrinsicWidth() > 0);
        delete.performClick();
        await("the comment deleted", () -> find(directory.mViewPager, "这一段写得妙") == null);
    }

    /** A book's 我的评论 lists the reader's comments on that book only. */
    @Test
    public void directoryListsMyCommentsOnThisBookOnly() throws Exception {
        api.login();
        api.send("book/paragraph/thread/add", "bookId=1001&chapterId=100101&paragraphId=1&content=" + URLEncoder.encode("星河此段妙", "UTF-8"));
        api.send("book/paragraph/thread/add", "bookId=1002&chapterId=100201&paragraphId=1&content=" + URLEncoder.encode("小神医之评", "UTF-8"));
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        BookDirectoryActivity.startActivity(reader, 1001, "100101", null, new HashMap<>(), false);
        BookDirectoryActivity directory = Robolectric.buildActivity(BookDirectoryActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        directory.mViewPager.setCurrentItem(1, false);
        await("my comment on this book", () -> find(directory.mViewPager, "星河此段妙") != null);
        OnScreen.assertOnScreen(find(directory.mViewPager, "星河此段妙"));
        assertTrue("no comment on another book", find(directory.mViewPager, "小神医之评") == null);
    }

    /** The book end names the book's state in its bar and shows the recommended books by their covers, over its two buttons. */
    @Test
    public void bookEndShowsTheRecommendedBooksByTheirCovers() throws Exception {
        Activity reading = Robolectric.buildActivity(Activity.class).setup().get();
        ValueAnimator.setDurationScale(0); // animations off, as a device may have them: else the page, once it scrolls its comments (2 px a frame, for hours), keeps each idle of the looper running frames
        BookEndPageActivity.startActivity(reading, "1001");
        BookEndPageActivity end = Robolectric.buildActivity(BookEndPageActivity.class, shadowOf(reading).getNextStartedActivity()).setup().get();
        await("the recommended book", () -> find(end.recommend_content_root, "都市小神医") != null);
        View cover = end.recommend_content_root.findViewById(R.id.iv_cover);
        assertTrue("阅读完毕 in the bar", end.tv_title.getParent() == end.mCommonToolbar);
        OnScreen.assertOnScreen(org.robolectric.util.ReflectionHelpers.getField(end.mCommonToolbar, "mNavButtonView"), end.tv_title, end.findViewById(R.id.iv_cover1), end.findViewById(R.id.iv_cover2), cover,
                find(end.recommend_content_root, "都市小神医"), end.tv_add_bookshelf, end.tv_read_continue);
        assertTrue("a cover's shape", cover.getHeight() > cover.getWidth());
    }

    /** The book end shows the book's comments, the posts of its circle, under their count. */
    @Test
    public void bookEndShowsTheBooksComments() throws Exception {
        Activity reading = Robolectric.buildActivity(Activity.class).setup().get();
        ValueAnimator.setDurationScale(0); // animations off (see the first test)
        BookEndPageActivity.startActivity(reading, "1001");
        BookEndPageActivity end = Robolectric.buildActivity(BookEndPageActivity.class, shadowOf(reading).getNextStartedActivity()).setup().get();
        await("a comment", () -> find(end.comment_recyclerView, "作者的话：星图从哪里来") != null);
        OnScreen.assertOnScreen(end.mTvCommentCount, end.comment_recyclerView);
        assertEquals(" 全部评论2条>", end.mTvCommentCount.getText().toString());
    }

    /** 展开全部 shows the whole first chapter, and 继续阅读下一章 then reads the second. */
    @Test
    public void firstChapterExpandsAndReadsOn() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(shop, "1001", "星河剑主", 0, "");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        await("展开全部", () -> find(detail.getWindow().getDecorView(), "展开全部") != null);
        TextView more = find(detail.getWindow().getDecorView(), "展开全部");
        OnScreen.assertOnScreen(more);
        more.performClick();
        assertEquals("继续阅读下一章", more.getText().toString());
        Thread.sleep(600); // the button takes one tap in half a second
        more.performClick();
        assertEquals(100102L, shadowOf(detail).getNextStartedActivity().getLongExtra(ReaderMainActivity.INTENT_CHAPTER_ID, 0));
    }

    /** The 目录 row opens the book's directory and the newest-chapter row reads the newest chapter; a recommended book's row opens that book. */
    @Test
    public void headerAndRecommendedRowsOpenTheirScreens() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(shop, "1001", "星河剑主", 0, "");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        await("the rows", () -> detail.findViewById(R.id.rl_directory) != null && find(detail.getWindow().getDecorView(), "都市小神医") != null);
        View directory = detail.findViewById(R.id.rl_directory), newest = detail.findViewById(R.id.rl_new_chapter), other = detail.findViewById(R.id.cl_guess_book_1);
        OnScreen.assertOnScreen(directory, newest, other);
        directory.performClick();
        assertEquals(BookDirectoryActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        newest.performClick();
        assertEquals(100104L, shadowOf(detail).getNextStartedActivity().getLongExtra(ReaderMainActivity.INTENT_CHAPTER_ID, 0));
        other.performClick();
        assertEquals("都市小神医", shadowOf(detail).getNextStartedActivity().getStringExtra(BookDetailActivity.INTENT_TITLE));
    }

    /** 读过此书的人还在读 holds more than four books, so its 换一换 shows and turns to the next four (晚风与你 first, of the other channel);
     *  the seven other books leave three there, so the fourth slot hides and keeps no book of the first page. */
    @Test
    public void recommendedBooksChangeByTheirButton() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(shop, "1001", "星河剑主", 0, "");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        await("the recommended books", () -> find(detail.getWindow().getDecorView(), "都市小神医") != null);
        View change = detail.findViewById(R.id.tv_change);
        OnScreen.assertOnScreen(change);
        change.performClick();
        assertEquals("晚风与你", ((TextView) detail.findViewById(R.id.tv_bookname0)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.cl_guess_book_4).getVisibility());
    }

    /** The 推荐票 cell tells the book's place by tickets (321, under 402 and 330), shows its two voters and opens the whole site's rank by all tickets. */
    @Test
    public void recommendTicketCellShowsPlaceAndVotersAndOpensTheTicketRank() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(shop, "1001", "星河剑主", 0, "");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        await("the voters", () -> detail.findViewById(R.id.iv_recommend_user2) != null && ((ImageView) detail.findViewById(R.id.iv_recommend_user2)).getDrawable() != null);
        TextView place = (TextView) detail.findViewById(R.id.tv_recommend_tickets_count);
        OnScreen.assertOnScreen(place, detail.findViewById(R.id.iv_recommend_user1), detail.findViewById(R.id.iv_recommend_user2));
        assertEquals("第3名", place.getText().toString());
        detail.findViewById(R.id.cl_recommend).performClick();
        Intent rank = shadowOf(detail).getNextStartedActivity();
        assertEquals(PublishRanklistActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals(3, rank.getIntExtra("type", 0)); // 推荐票榜, over all time
        assertEquals(3, rank.getIntExtra("time", 0));
    }

    /** A book without voters or fans (都市小神医): its 推荐票 cell asks for a vote and its 粉丝榜 cell keeps the place open, where the avatars stand. */
    @Test
    public void rankCellsWithoutVotersOrFansInviteTheFirst() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(shop, "1002", "都市小神医", 0, "");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        await("the tips", () -> detail.findViewById(R.id.tv_recomend_user) != null && detail.findViewById(R.id.tv_recomend_user).isShown());
        TextView vote = (TextView) detail.findViewById(R.id.tv_recomend_user), fans = (TextView) detail.findViewById(R.id.tv_reward_user);
        OnScreen.assertOnScreen(vote, fans);
        assertEquals("投一票", vote.getText().toString());
        assertEquals("虚位以待", fans.getText().toString());
    }

    /** The header's 打赏 counts the book's two gifts, and the 礼物 row opens its short gift log, which shows its gifts under the honours: 金牌投手 the top giver
     *  (夜读人, 300 K币), 第一书友 nobody (none gave 10,000 K币). */
    @Test
    public void giftRowOpensTheShortGiftLog() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(shop, "1004", "凤栖梧桐", 0, "");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        RecyclerView rows = detail.mRecyclerView.getRecyclerView();
        await("打赏 2", () -> find(rows, "打赏") != null && "2".equals(((TextView) detail.findViewById(R.id.tv_reward_number)).getText().toString()));
        int[] at = {0};
        await("the gift row", () -> {
            if (find(rows, "K币的") != null) return true;
            rows.scrollToPosition(at[0]++ % Math.max(1, rows.getAdapter().getItemCount()));
            return false;
        });
        View strip = find(rows, "K币的");
        while (strip.getId() != R.id.subject_horizontal_scroll_contentview) strip = (View) strip.getParent();
        strip.performClick();
        ActivityController<GiftDetailActivity> log = Robolectric.buildActivity(GiftDetailActivity.class, shadowOf(detail).getNextStartedActivity()).create();
        Thread.sleep(1000); // the log answers before the list is first laid out, as under StartRun
        shadowOf(Looper.getMainLooper()).idle();
        GiftDetailActivity gifts = log.start().resume().visible().get();
        await("the gifts", () -> find(gifts.getWindow().getDecorView(), "K币的咖啡") != null);
        assertEquals("夜读人", ((TextView) gifts.findViewById(R.id.tv_user_name_1)).getText().toString());
        assertFalse(gifts.findViewById(R.id.tv_user_name2).isShown());
    }

    /** 山海夜行录 is sold whole: its download button offers the whole book. */
    @Test
    public void bookSoldWholeOffersItsDownload() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(shop, "1003", "山海夜行录", 0, "");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        await("the download button's word", () -> "优惠下载全本".contentEquals(detail.tv_download.getText()));
        OnScreen.assertOnScreen(detail.tv_download);
    }

    /** Bought whole on its page (the sheet's K币 button, 30 K-coins), 山海夜行录's page refreshes: its download button offers it free. */
    @Test
    public void bookBoughtWholeOnItsPageRefreshesItsDownload() throws Exception {
        api.login();
        MainActivity.sAcountInfoResult = null; // an earlier test's account
        Robolectric.buildActivity(MainActivity.class).setup(); // it keeps the account and its balance
        await("the balance", () -> MainActivity.sAcountInfoResult != null);
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(shop, "1003", "山海夜行录", 0, "");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        await("the offer", () -> "优惠下载全本".contentEquals(detail.tv_download.getText()));
        detail.tv_download.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await("the book bought", () -> api.server.find("users", "id", 9001).get("balance").getAsInt() == 970);
        await("the page refreshed, the book free to download", () -> "免费下载".contentEquals(detail.tv_download.getText()));
        MainActivity.sAcountInfoResult = null;
    }

    /** A book read on to its second chapter, which the server takes as the reader is left: 开始阅读 on its page opens the reader there again. */
    @Test
    public void startReadingResumesWhereTheReaderLeft() throws Exception {
        api.login();
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(shop, "1003", "山海夜行录", 0, "");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        await("the book", () -> detail.mBookDetail != null);
        detail.ll_read.performClick();
        ActivityController<ReaderMainActivity> reader = Robolectric.buildActivity(ReaderMainActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        await("chapter 1 shown", () -> reader.get().getCurrentChapter() != null && reader.get().getCurrentChapter().getLoadState() == Chapter.LOAD_OK);
        ReaderMainActivity.startActivity(reader.get(), 1003, 100302, 0, true, true); // chapter 2, picked in the directory
        Intent toChapter; // past what the reading screen itself started on opening
        do toChapter = shadowOf(reader.get()).getNextStartedActivity(); while (toChapter.getLongExtra(ReaderMainActivity.INTENT_CHAPTER_ID, 0) != 100302);
        reader.newIntent(toChapter);
        await("chapter 2", () -> reader.get().getCurrentChapter() != null && "100302".equals(reader.get().getCurrentChapter().getChapterId()));
        reader.pause();
        await("taken by the server", () -> com.ixneren.reader.ReaderApplication.getInstance().getDaoSession().getBookShelfDao().count() > 0);
        reader.stop().destroy();
        Thread.sleep(500); // the button takes one click each half second
        detail.ll_read.performClick();
        assertEquals(100302L, shadowOf(detail).getNextStartedActivity().getLongExtra(ReaderMainActivity.INTENT_CHAPTER_ID, 0));
    }
}
