package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.ui.fragment.MemberBookFragment;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/** The member store's book list and its filter panel, and the free channel whose 更多 opens it, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberBookstoreActivityTest {
    @Rule
    public final BookServerRule api = new BookServerRule();

    /** It lists the member books (包月) alone; the filter panel has one confirm, its 确定, and it lists only the books of the picked category. */
    @Test
    public void filterPanelsConfirmListsThePickedCategory() throws Exception {
        MemberBookstoreActivity store = Robolectric.buildActivity(MemberBookstoreActivity.class).setup().get();
        View page = store.getWindow().getDecorView();
        await("the list and its filter tab", () -> find(page, "星河剑主") != null && find(page, "筛选") != null);
        for (androidx.fragment.app.Fragment f : store.getSupportFragmentManager().getFragments()) {
            for (Book b : f instanceof MemberBookFragment ? ((MemberBookFragment) f).mAdapter.getAllData() : List.<Book>of()) {
                assertTrue(b.id + " is no member book", List.of(1001L, 1002L, 1003L, 1004L, 1005L, 1006L, 1007L).contains(b.id));
            }
        }
        find(page, "筛选").performClick();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await("the panel's categories", () -> find(panel, "都市") != null);
        assertNull(find(panel, "完成"));
        assertSame(panel.findViewById(R.id.bt_confirm), find(panel, "确定"));
        OnScreen.assertOnScreen(panel.findViewById(R.id.bt_confirm));

        find(panel, "都市").performClick();
        panel.findViewById(R.id.bt_confirm).performClick();
        await("only 都市 books", () -> find(page, "都市小神医") != null && find(page, "星河剑主") == null);
    }

    /** The free channel's 免费榜 ranks the free books by clicks and its 新书榜 the newest books; its 更多 lists the free books alone. */
    @Test
    public void freeChannelRanksFreeAndNewBooksAndItsMoreListsFreeBooks() throws Exception {
        FreeChannelActivity free = Robolectric.buildActivity(FreeChannelActivity.class).setup().get();
        await("免费榜", () -> ranked(free).equals(List.of("竹林听雨", "月下花笺")));
        free.mRecyclerView.getRecyclerView().scrollToPosition(free.mAdapter.getCount() - 1);
        await("the heads", () -> free.findViewById(R.id.tv_title_free_more) != null);
        free.findViewById(R.id.tv_title_free_more).performClick();
        View more = Robolectric.buildActivity(MemberBookstoreActivity.class, shadowOf(free).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        await("the free books", () -> find(more, "竹林听雨") != null);
        assertNull(find(more, "星河剑主"));
        OnScreen.assertOnScreen(find(more, "竹林听雨"));
        free.findViewById(R.id.tv_title_free_wom).performClick();
        await("新书榜", () -> ranked(free).equals(List.of("星河剑主", "都市小神医", "山海夜行录", "凤栖梧桐", "晚风与你", "锦绣医妃", "竹林听雨", "月下花笺")));
    }

    /** The books of the free channel's rank rows, in order. */
    private static List<String> ranked(FreeChannelActivity free) {
        return free.mAdapter.getAllData().stream().filter(i -> i.type == 10).map(i -> i.lists.get(0).bookName).collect(Collectors.toList());
    }
}
