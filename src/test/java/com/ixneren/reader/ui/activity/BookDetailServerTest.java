package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A book's detail screen against the server replacement. */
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

    /** The author's name opens the author's page, asked by the author's id: the author's name and books. */
    @Test
    public void authorNameOpensTheAuthorsPage() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.startActivity(shop, "1001", "星河剑主", 0, "");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        await("the author's name", () -> find(detail.getWindow().getDecorView(), "青山客") != null);
        find(detail.getWindow().getDecorView(), "青山客").performClick();
        Activity page = Robolectric.buildActivity(UserPageActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        await("the author's books", () -> find(page.getWindow().getDecorView(), "Ta的作品(2)") != null);
        assertTrue(find(page.getWindow().getDecorView(), "青山客").isShown());
        View title = find(page.getWindow().getDecorView(), "Ta的作品(2)"); // over a row of the books, cover and name each
        RecyclerView books = ((View) title.getParent()).findViewById(R.id.rv_user_page_works);
        await("both books in the row", () -> books.getChildCount() == 2);
        OnScreen.assertOnScreen(title, books.getChildAt(0).findViewById(R.id.iv_book_cover), books.getChildAt(0).findViewById(R.id.tv_book_name),
                books.getChildAt(1).findViewById(R.id.iv_book_cover), books.getChildAt(1).findViewById(R.id.tv_book_name));
    }
}
