/*
 * Robolectric drives the search screen against the BookServerRule server replacement: each test
 * builds SearchActivity, types, taps or feeds it data, waits with await for the server's answers
 * to reach the views, then checks text located with find, on-screen placement through
 * OnScreen.assertOnScreen, and the intents its taps start.
 */
package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.model.HotSearchResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The search screen, on a phone's screen, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchActivityTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own rule.
     */
    @Rule
    public final BookServerRule api = new BookServerRule();

    /** A typed word lists its tips with their words, a book's tip searches for the book, the found book's row opens its
     *  detail, and the cleared box lists the searched word. */
    @Test
    public void typingOpeningAFoundBookAndClearing() throws Exception {
        // setup() runs the screen through create, start and resume, so its views exist before the
        // test uses them.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.dropDownEditText.requestFocus();
        search.dropDownEditText.setText("星河");
        ListView tips = (ListView) search.dropDownEditText.getListView();
        // The tips come from the server, so the test polls until the tip container shows and the
        // book's tip has arrived.
        await("the book's tip", () -> search.fl_search_container.isShown() && find(tips, "星河剑主") != null);
        // The book's tip is expected in the first row, so position 0 is clicked.
        tips.performItemClick(tips.getChildAt(0), 0, 0);
        assertEquals("星河剑主", search.dropDownEditText.getText().toString());
        await("the found book", () -> search.findViewById(R.id.include_book) != null && search.findViewById(R.id.include_book).isShown());
        View book = search.findViewById(R.id.include_book);
        OnScreen.assertOnScreen(search.dropDownEditText, search.searchBtn, book);
        book.performClick();
        // The row's click starts the detail screen straight away, so its intent can be read right
        // after.
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra(BookDetailActivity.INTENT_ID));

        // Waits until the flag raised by picking the tip has dropped, so that emptying the box
        // below is handled as a change of its own.
        await("the picked word's own change passed", () -> !search.mCanShowDropDownList);
        search.dropDownEditText.setText("");
        // A count of 2 is the one searched word, 星河剑主, plus the row that clears the history.
        await("the history with its clearing row", () -> search.fl_search_container.isShown()
                && search.dropDownEditTextListAdapter.isShowClearHistory() && search.dropDownEditTextListAdapter.getCount() == 2);
    }

    /** A word of 猜你想搜 and a book of 大家都在搜 each show their book and open it; every word sent shows, apart from the next. */
    @Test
    public void hotWordsAndHotSearchesOpenTheirBooks() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The hot words arrive from the server, so the test waits until the panel shows and the
        // flow layout holds at least one word.
        await("the hot searches", () -> search.mVHotSearch.isShown() && search.hot_word_flowlayout.getChildCount() > 0);
        TextView word = find(search.hot_word_flowlayout, "星河剑主"), slot = find(search.findViewById(R.id.cl_book_1), "星河剑主");
        OnScreen.assertOnScreen(word, slot);
        // The flow layout holds one child per hot word sent, with at most six.
        assertTrue("six slots and six words for what is sent", search.mHotSearchAdapter.hotData.size() <= 6
                && search.hot_word_flowlayout.getChildCount() == search.mHotSearchAdapter.hotData.size());
        // Each word is compared with the one before it: it counts as apart if its top lies below
        // the previous word's bottom or its left edge lies past the previous word's right edge.
        // For example, a previous word at x 0 with width 120 and a next word at x 130 pass, since
        // 130 > 120.
        for (int i = 1; i < search.hot_word_flowlayout.getChildCount(); i++) {
            View before = search.hot_word_flowlayout.getChildAt(i - 1).findViewById(R.id.book_name_txt);
            View next = search.hot_word_flowlayout.getChildAt(i).findViewById(R.id.book_name_txt);
            int[] a = new int[2], b = new int[2];
            before.getLocationInWindow(a);
            next.getLocationInWindow(b);
            assertTrue("word " + i + " apart", b[1] > a[1] + before.getHeight() || b[0] > a[0] + before.getWidth());
        }
        ((View) word.getParent()).performClick();
        assertEquals("1001", shadowOf(search).getNextStartedActivity().getStringExtra(BookDetailActivity.INTENT_ID));
        search.findViewById(R.id.cl_book_1).performClick();
        assertEquals("1001", shadowOf(search).getNextStartedActivity().getStringExtra(BookDetailActivity.INTENT_ID));
    }

    /** With twelve words 换一换 shows the second six, and a tapped word opens its own book, not the first page's. */
    @Test
    public void aWordOfTheSecondPageOpensItsBook() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Waits for the server's own hot words first, so that the twelve words set below are the
        // last data the screen shows.
        await("the hot words", () -> search.hot_word_flowlayout.getChildCount() > 0);
        List<HotSearchResult.SearchDetailData> words = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            HotSearchResult.SearchDetailData word = new HotSearchResult.SearchDetailData();
            word.key = "词" + i;
            // Word i targets book 1000 + i, so 词7 opens book 1007.
            word.target = "kpath://book/" + (1000 + i);
            words.add(word);
        }
        // Only the hot-word list is filled; the other five lists are null.
        search.showSearchConfig(new HotSearchResult(new HotSearchResult.SearchData(new HotSearchResult.SearchListData(
                new HotSearchResult.SearchListDetailData(words), null, null, null, null, null))));
        // 换一换 moves to the second six words, 词7 to 词12. A word that opened a first-page book, such
        // as 1001, would fail the check below.
        search.search_change_tv.performClick();
        ((View) find(search.hot_word_flowlayout, "词7").getParent()).performClick();
        assertEquals("1007", shadowOf(search).getNextStartedActivity().getStringExtra(BookDetailActivity.INTENT_ID));
    }

    /** A search that finds nothing shows the 电子书 list's empty view and the 听书 list's own words, not another screen's. */
    @Test
    public void searchFindingNothingShowsTheEmptyViews() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.startActivity(from, "", "", 0);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = search.getWindow().getDecorView();
        search.startSearch("潜水艇", false, false);
        await("the books' empty view", () -> find(root, "暂无内容") != null);
        // false switches to the audio tab without a smooth scroll.
        search.mSearchResultContainerFragment.mViewPager.setCurrentItem(SearchActivity.AUDIO_TAB_INDEX, false);
        await("the albums' empty view", () -> find(root, "暂无信息") != null);
        OnScreen.assertOnScreen(find(root, "暂无信息"));
        // 写评论 must not appear anywhere on the screen.
        assertNull(find(root, "写评论"));
    }

    /** On the 听书 tab a typed word lists the albums whose names hold it, an album's tip searches for the album, and the
     *  found album's row shows its cover, name, reader, category and intro apart. */
    @Test
    public void audioTipSearchesItsAlbum() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.startActivity(from, SearchActivity.AUDIO_TAB_INDEX, "");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        search.dropDownEditText.requestFocus();
        search.dropDownEditText.setText("星河");
        ListView tips = (ListView) search.dropDownEditText.getListView();
        await("the album's tip", () -> search.fl_search_container.isShown() && find(tips, "星河剑主（有声版）") != null);
        tips.performItemClick(tips.getChildAt(0), 0, 0);
        // A null intent shows that the album's tip searches within this screen and starts no
        // other.
        assertNull(shadowOf(search).getNextStartedActivity());
        await("the found album", () -> find(search.getWindow().getDecorView(), "少年林川拾得断剑") != null);
        TextView intro = find(search.getWindow().getDecorView(), "少年林川拾得断剑");
        View row = (View) intro.getParent();
        OnScreen.assertOnScreen(row.findViewById(R.id.iv_cover), find(row, "星河剑主（有声版）"), find(row, "林声"), find(row, "玄幻有声"));
        int[] info = new int[2], at = new int[2];
        row.findViewById(R.id.cl_info).getLocationInWindow(info);
        intro.getLocationInWindow(at);
        // The intro must sit wholly below the info block, and its text layout must fit within the
        // view's height.
        assertTrue(at[1] >= info[1] + row.findViewById(R.id.cl_info).getHeight() && intro.getLayout().getHeight() <= intro.getHeight());
    }
}
