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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/** The member store's book list and its filter panel, against the server replacement. */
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
                assertTrue(b.id + " is no member book", List.of(1001L, 1002L, 1004L, 1006L).contains(b.id));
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
}
