package com.ixneren.reader.ui.dialog;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.SendParagraphCommentEvent;
import com.ixneren.reader.ui.activity.ParagraphCommentDetailActivity;
import com.ixneren.reader.ui.fragment.ParagraphCommentListFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A paragraph's comments, from the server replacement's data: chapter 100101 of book 1001, its first paragraph. */
@RunWith(RobolectricTestRunner.class)
public class ParagraphCommentListDialogTest {
    @Rule
    public final BookServerRule api = new BookServerRule();

    /**
     * A comment's row shows its first reply and 看看全部N条回复, which opens it; a reply sent from the list joins its row,
     * and the paragraph's count, which its bubble reads on opening the book again, holds the replies.
     */
    @Test
    public void commentRowsShowTheirRepliesAndOpenThem() throws Exception {
        api.login();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity reader = host.get();
        ParagraphCommentListDialog dialog = ParagraphCommentListDialog.newInstance("1001", "100101", "10010101", "林川在溪边洗衣时，看见水底有一点寒光。", "星河剑主");
        dialog.show(reader.getSupportFragmentManager(), "ParagraphCommentListDialog");
        await("the list", () -> dialog.getDialog() != null);
        View list = dialog.getDialog().getWindow().getDecorView();
        await("the first reply", () -> find(list, "听雨回复夜读人:同意，像电影开场。") != null);
        find(list, "看看全部1条回复").performClick();
        Intent detail = shadowOf(reader).getNextStartedActivity();
        assertEquals(ParagraphCommentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7301, detail.getLongExtra("postId", 0));

        ParagraphCommentListFragment comments = (ParagraphCommentListFragment) dialog.getChildFragmentManager().findFragmentByTag("paragrapsh_comment");
        Comment second = null;
        for (Object c : comments.mAdapter.getRealAllData()) if (((Comment) c).id == 7302) second = (Comment) c;
        EventBus.getDefault().post(new SendParagraphCommentEvent("开场真好看", second));
        await("the reply in its row", () -> find(list, "书友甲回复听雨:开场真好看") != null);
        String counts = api.send("book/paragraph/chapter/id/list?chapterId=100101&bookId=1001", null);
        assertTrue(counts, counts.contains("\"paragraphId\":10010101,\"threadReplyCount\":4")); // 7301 and 7302, each with a reply
        host.close(); // its list, left open, would hear the later tests' events
    }

    /** The sheet, brought back after the screen is made again (a turn of the phone), holds one comment list: the one it had. */
    @Test
    public void recreatedSheetHoldsOneList() throws Exception {
        api.login();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ParagraphCommentListDialog dialog = ParagraphCommentListDialog.newInstance("1001", "100101", "10010101", "林川在溪边洗衣时，看见水底有一点寒光。", "星河剑主");
        dialog.show(host.get().getSupportFragmentManager(), "ParagraphCommentListDialog");
        await("the list", () -> dialog.getDialog() != null && dialog.getChildFragmentManager().findFragmentByTag("paragrapsh_comment") != null);
        host.recreate();
        ParagraphCommentListDialog restored = (ParagraphCommentListDialog) host.get().getSupportFragmentManager().findFragmentByTag("ParagraphCommentListDialog");
        await("the restored sheet", () -> restored.getDialog() != null);
        assertEquals(1, restored.getChildFragmentManager().getFragments().size());
        host.close();
    }

    /** Another reader's comment held down offers no 删除: only the reader's own comment does. */
    @Test
    public void othersCommentOffersNoDelete() throws Exception {
        api.login();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ParagraphCommentListDialog dialog = ParagraphCommentListDialog.newInstance("1001", "100101", "10010101", "林川在溪边洗衣时，看见水底有一点寒光。", "星河剑主");
        dialog.show(host.get().getSupportFragmentManager(), "ParagraphCommentListDialog");
        await("夜读人's comment", () -> dialog.getDialog() != null && find(dialog.getDialog().getWindow().getDecorView(), "水底的寒光，画面感很强。") != null);
        find(dialog.getDialog().getWindow().getDecorView(), "水底的寒光，画面感很强。").performLongClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, menu.findViewById(R.id.tv_comment_del).getVisibility());
        host.close();
    }
}
