package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.base.CategoryThree;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.ui.fragment.RankListMaleFragment;
import com.ixneren.reader.ui.fragment.RankingListFragment;
import com.ixneren.reader.ui.fragment.SearchResultContainerFragment;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.IntFunction;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The book lists (a category's books, ranks, search, single sale), against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BookListsServerTest {
    @Rule
    public final BookServerRule api = new BookServerRule();
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <A extends Activity> A opened(Class<A> screen) {
        return open(screen, shadowOf(from).getNextStartedActivity());
    }

    private <A extends Activity> A open(Class<A> screen, Intent intent) {
        screens.add(0, Robolectric.buildActivity(screen, intent).setup());
        return screen.cast(screens.get(0).get());
    }

    /** The screens close, so that nothing of theirs still asks the next test's server. */
    @After
    public void close() {
        screens.forEach(s -> s.pause().stop().destroy());
    }

    /** The 分类 tab shows each category with the covers of its books, under a search bar that opens the search. */
    @Test
    public void categoriesTabShowsCoversUnderSearch() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(from, MainActivity.class));
        main.findViewById(R.id.rb_discover).performClick();
        View root = main.getWindow().getDecorView();
        await("玄幻 with its covers", () -> find(root, "玄幻") != null && ((ImageView) ((View) find(root, "玄幻").getParent().getParent())
                .findViewById(R.id.iv_book_classification_icon2)).getDrawable() != null);
        OnScreen.assertOnScreen(find(root, "搜索"), find(root, "玄幻"));
        find(root, "搜索").performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * 按收藏 sorts 古言 (its title over its books) by collects: 锦绣医妃 (6500) before 凤栖梧桐 (6100, with more clicks and
     * tickets), also when the old sort's next page, still on its way, comes after the new sort's list.
     */
    @Test
    public void categorySortsByCollects() throws Exception {
        CountDownLatch late = new CountDownLatch(1);
        BookApi.instance = new BookApi(new BookApiModule().provideOkHttpClient().newBuilder().addInterceptor(chain -> {
            try {
                if ("2".equals(chain.request().url().queryParameter("page"))) late.await();
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
            return chain.proceed(chain.request());
        }).build());
        BookRoomTwoLevelActivity.startActivity(from, "31", "古言", 1, new ArrayList<CategoryThree>());
        BookRoomTwoLevelActivity room = opened(BookRoomTwoLevelActivity.class);
        await("the category's books", () -> room.mAdapter.getCount() == 2 && room.mRecyclerView.getRecyclerView().getChildCount() > 0);
        OnScreen.assertOnScreen(find(room.findViewById(R.id.tv_title), "古言"), room.mRecyclerView.getRecyclerView().getChildAt(0));
        room.mDropDownMenu.getChildAt(0).performClick();
        ListView sorts = (ListView) room.mDropDownMenu.getMenuView(0);
        await("the sorts", () -> find(sorts, "按收藏") != null);
        TextView byCollects = find(sorts, "按收藏");
        sorts.performItemClick(byCollects, sorts.indexOfChild(byCollects), 0);
        Thread.sleep(1000); // the new sort's answer waits for the main thread, then the old sort's page 2 comes after it
        late.countDown();
        Thread.sleep(1000);
        await("锦绣医妃 first", () -> room.mAdapter.getCount() == 2 && "锦绣医妃".equals(room.mAdapter.getItem(0).bookName));
    }

    /**
     * The store's ranks, under one bar with their name and a back that closes them, list every book on 全站 and the
     * published ones on 出版; a category's rank offers the spans and past months.
     */
    @Test
    public void ranksOfEverySiteSpanAndMonth() throws Exception {
        RanklistActivity.startActivity(from, 1, "点击榜");
        RanklistActivity ranks = opened(RanklistActivity.class);
        await("全站 and 出版", () -> ((RankListMaleFragment) ranks.mViewList.get(0)).mAdapter.getCount() == 8
                && ((RankListMaleFragment) ranks.mViewList.get(3)).mAdapter.getCount() == 3);
        ViewGroup bar = (ViewGroup) ranks.findViewById(R.id.toolbar);
        View back = null;
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof ImageButton) back = bar.getChildAt(i);
        OnScreen.assertOnScreen(back, find(bar, "点击榜"), ranks.findViewById(R.id.tabs));
        back.performClick();
        assertTrue(ranks.isFinishing());

        BookClassificationActivity.start(from, 2, 1, 1);
        BookClassificationActivity categories = opened(BookClassificationActivity.class);
        RankingListFragment[] rank = new RankingListFragment[1];
        await("男生's 点击榜", () -> (rank[0] = rankOf(categories.getSupportFragmentManager().getFragments())) != null
                && rank[0].mAdapter.getCount() == 4);
        assertEquals(Arrays.asList("周榜", "月榜", "总榜"), rank[0].mChildView.items);
        rank[0].mChildViewTime.showPopup();
        rank[0].mChildViewTime.onItemClick(null, null, 1, 0);
        await("last month's rank", () -> rank[0].mIsRecommendHistory && rank[0].mAdapter.getCount() == 4);
        assertNull(find(rank[0].getView(), "加载失败"));
    }

    /** The ranks' header is one bar (返回 closes the screen, 分类 is its title, 搜索 opens the search), over a rank's books beside its menu. */
    @Test
    public void ranksHeaderIsOneBarThatBacksAndSearches() throws Exception {
        BookClassificationActivity.start(from, 2, 1, 1);
        BookClassificationActivity categories = opened(BookClassificationActivity.class);
        RankingListFragment[] rank = new RankingListFragment[1];
        await("a rank's books", () -> (rank[0] = rankOf(categories.getSupportFragmentManager().getFragments())) != null
                && rank[0].getView().findViewById(R.id.tv_finished_book_name) != null);
        View back = categories.findViewById(R.id.iv_back), search = categories.findViewById(R.id.tv_help);
        View title = categories.findViewById(R.id.tv_title);
        View menu = ((View) rank[0].getView().getParent().getParent()).findViewById(R.id.fl_bookclassification_menu_left);
        OnScreen.assertOnScreen(find(back, "返回"), title, find(search, "搜索"), find(menu, "点击榜"), rank[0].getView().findViewById(R.id.tv_finished_book_name));
        assertTrue("one bar", top(find(back, "返回")) == top(title) && top(title) == top(find(search, "搜索")));
        assertNull("no bar of the app's name", find(categories.getWindow().getDecorView(), "Reader"));
        assertEquals("the books beside the menu", top(menu), top(rank[0].getView()));
        search.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        back.performClick();
        assertTrue(categories.isFinishing());
    }

    /** 排行榜's cards tell their ranks apart: the first two ranks' served pictures differ in colour. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the pictures' colours
    public void rankCardsShowEachItsOwnPicture() throws Exception {
        RanklistTop3Activity ranks = open(RanklistTop3Activity.class, new Intent(from, RanklistTop3Activity.class));
        IntFunction<Bitmap> picture = i -> { // Glide's picture, when it has come (crossfaded in from the placeholder)
            Drawable d = ((ImageView) ranks.recyclerView.getChildAt(i).findViewById(R.id.bank_icon)).getDrawable();
            d = d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d;
            return d instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) d).getBitmap() : null;
        };
        await("two ranks' pictures", () -> ranks.recyclerView.getChildCount() > 1 && picture.apply(0) != null && picture.apply(1) != null);
        assertNotEquals(picture.apply(0).getPixel(0, 0), picture.apply(1).getPixel(0, 0));
    }

    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    private static RankingListFragment rankOf(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof RankingListFragment) return (RankingListFragment) f;
            RankingListFragment in = f.isAdded() ? rankOf(f.getChildFragmentManager().getFragments()) : null;
            if (in != null) return in;
        }
        return null;
    }

    /** "剑" finds the author 青山客 with both his books, and on the 帖子 tab the post about the sword. */
    @Test
    public void searchShowsAuthorsBooksAndPosts() throws Exception {
        SearchActivity.startActivity(from, "剑", "", 0);
        SearchActivity search = opened(SearchActivity.class);
        search.startSearch("剑", false, false);
        SearchResultContainerFragment results = search.mSearchResultContainerFragment;
        await("the author's books", () -> find(results.mViewPager, "代表作品 《星河剑主》、《山海夜行录》") != null);
        results.mViewPager.setCurrentItem(3);
        await("the post", () -> find(results.mViewPager, "断剑出水那一幕太燃了") != null);
    }

    /** A single-sale section's 更多 opens its list with the section chosen and its books shown. */
    @Test
    public void singleSaleMoreListsTheSection() throws Exception {
        FinishedBooksActivity.startActivity(from);
        FinishedBooksActivity sale = opened(FinishedBooksActivity.class);
        await("a section's 更多", () -> find(sale.getWindow().getDecorView(), "更多") != null);
        find(sale.getWindow().getDecorView(), "更多").performClick();
        Intent section = shadowOf(sale).getNextStartedActivity();
        assertEquals("100K币专区", section.getStringExtra("sortName"));
        FinishedBooksMoreActivity more = open(FinishedBooksMoreActivity.class, section);
        await("the section's two books", () -> more.mAdapter.getCount() == 2);
        assertTrue(more.mTvPriceLevel4.isChecked());
    }
}
