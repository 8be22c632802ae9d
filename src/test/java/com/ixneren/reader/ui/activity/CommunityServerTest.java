/*
 * Runs community screens in Robolectric with native graphics against BookServerRule, whose state
 * changes through api.send and can be read back the same way. Tests first set that state (log in,
 * follow, post, reply), then open a screen from the Intent its static start method records on a
 * plain caller. They check what the screen shows and, in several cases, what the server holds
 * afterwards. await and find come from BookServerRule, and OnScreen.assertOnScreen receives the
 * views each test needs seen together. The class-wide h1000dp qualifier gives the screens a tall
 * window. Tests that fill the static MainActivity.sAcountInfoResult set it back to null at their
 * end.
 */
package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static com.ixneren.reader.BookServerRule.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.ForumRouter;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.CreateBookListItem;
import com.ixneren.reader.model.DiscoverForumData;
import com.ixneren.reader.model.ForumData;
import com.ixneren.reader.model.base.BaseInfo;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.ui.adapter.DiscoverAttentionAdapter;
import com.ixneren.reader.ui.fragment.CommunityFragmentNew;
import com.ixneren.reader.view.UserHonorView;
import com.ixneren.reader.view.cardview.VoteTextItemView;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The community against the server replacement (circles 1001 and 1004; post 7003 in 1004 asks a vote of two options). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
public class CommunityServerTest {
    @Rule
    public final BookServerRule api = new BookServerRule();

    /** Opens the community hub on its 关注 tab and answers that tab's page. */
    private static View followTab() throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityActivity.start(from);
        CommunityActivity hub = Robolectric.buildActivity(CommunityActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // setup alone does not leave the pager in place, so it is awaited before use.
        await("the tabs", () -> hub.findViewById(R.id.viewPager2) != null);
        ((ViewPager) hub.findViewById(R.id.viewPager2)).setCurrentItem(1, false); // its 关注 tab
        // The page comes from the fragment tagged with CommunityFragmentNew's simple class name;
        // index 1 of mViewList must stay in step with the tab selected just above.
        return ((CommunityFragmentNew) hub.getSupportFragmentManager()
                .findFragmentByTag(CommunityFragmentNew.class.getSimpleName())).mViewList.get(1).getView();
    }

    /** A followed post that heads its section shows the section's title over it. */
    @Test
    public void followedPostHeadingItsSectionShowsTheTitle() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // One post with showTitle set is bound through a holder made directly by the adapter for
        // TYPE_POST, with a FrameLayout as parent; no server call is involved.
        Comment post = new Comment();
        post.showTitle = true;
        post.summary = "帖子";
        DiscoverForumData.DataBean row = new DiscoverForumData.DataBean();
        row.lists.add(post);
        DiscoverAttentionAdapter.WonderfulPostHolder holder = (DiscoverAttentionAdapter.WonderfulPostHolder)
                new DiscoverAttentionAdapter(host).OnCreateViewHolder(new FrameLayout(host), DiscoverAttentionAdapter.TYPE_POST);
        holder.setData(row);
        assertEquals("精彩帖子", holder.mTvTitle.getText().toString());
    }

    /** The 关注 tab heads its list with the followed circles and leaves the followed posts in view under them. */
    @Test
    public void followedCirclesLeaveTheirPostsInView() throws Exception {
        api.login();
        // Following circle 1004 on the server before the tab opens puts that circle and its vote
        // post on the tab's first page.
        api.send("user/follow/group", "groupId=1004&status=1");
        View page = followTab();
        await("a followed post", () -> find(page, "旧账背后是谁？来投票") != null);
        // Climbs from the post's text to the RecyclerView holding it, so the circle header must be
        // found in the same list.
        View post = find(page, "旧账背后是谁？来投票"), list = post;
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        View circle = list.findViewById(R.id.tv_title_1);
        // tv_more is looked up two parents above the header's title, in the row that holds it.
        OnScreen.assertOnScreen(circle, ((View) circle.getParent().getParent()).findViewById(R.id.tv_more), post);
    }

    /** Scrolled to its end, the 关注 tab brings its second page: the eleventh followed post (of 7003, 7002, eight new ones and 7001). */
    @Test
    public void followedPostsPageOn() throws Exception {
        api.login();
        api.send("user/follow/group", "groupId=1001&status=1");
        api.send("user/follow/group", "groupId=1004&status=1");
        // Two followed circles and eight new posts, saved with bookId 1001, make more followed
        // posts than one page holds.
        for (int i = 1; i <= 8; i++) api.send("sns/threads/savethread", "bookId=1001&content=新帖" + i);
        View page = followTab();
        await("a followed post", () -> find(page, "新帖8") != null);
        View list = find(page, "新帖8");
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        RecyclerView posts = (RecyclerView) list;
        // Each time the condition is checked it scrolls to the adapter's current last row, so rows
        // appended by page 2 move the next scroll further, until the page-2 post is found.
        await("the post of page 2", () -> {
            posts.scrollToPosition(posts.getAdapter().getItemCount() - 1);
            return find(page, "断剑出水那一幕太燃了") != null;
        });
    }

    /** With no circle followed, the 关注 tab offers circles side by side, each with its cover, name, followers and a +关注 that can be read and follows it. */
    @Test
    public void followsAnOfferedCircle() throws Exception {
        api.login();
        View page = followTab();
        // At least two offered circles must be laid out so the second one's +关注 can be checked
        // beside the first.
        await("two offered circles", () -> page.findViewById(R.id.interest_recyclerView) != null
                && ((RecyclerView) page.findViewById(R.id.interest_recyclerView)).getChildCount() > 1);
        RecyclerView offered = page.findViewById(R.id.interest_recyclerView);
        View first = offered.getChildAt(0);
        TextView name = first.findViewById(R.id.tv_circle_name), follow = first.findViewById(R.id.tv_attention);
        OnScreen.assertOnScreen(first.findViewById(R.id.iv_circle_cover), name, first.findViewById(R.id.tv_attention_count), follow,
                offered.getChildAt(1).findViewById(R.id.tv_attention));
        // The fill's default colour must differ from the text colour, or the label would not stand
        // out from its background.
        assertNotEquals("+关注 in the colour of its fill", ((GradientDrawable) follow.getBackground()).getColor().getDefaultColor(), follow.getCurrentTextColor());
        follow.performClick();
        await("已关注", () -> find(page, "已关注") != null);
        // After the follow, the merged follow page is read from the server.
        String merged = api.send("sns/follow/merage?page=1", null);
        // Only the text before the first Interest is searched, so the followed circle's name must
        // appear in that part of the response.
        assertTrue(merged, merged.substring(0, merged.indexOf("Interest")).contains(name.getText()));
    }

    /** A post's vote shows each option in its own row, and a finger on the first votes for the first. */
    @Test
    public void eachVoteOptionTakesItsOwnTap() throws Exception {
        api.login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PostDetailActivity.startActivity(from, 7003, 1004);
        Activity post = Robolectric.buildActivity(PostDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = post.getWindow().getDecorView();
        // Both option texts must be present before either row is measured.
        await("the options", () -> find(root, "新来的掌事") != null && find(root, "尚宫局的掌事") != null);
        View first = find(root, "新来的掌事"), second = find(root, "尚宫局的掌事");
        while (!(first instanceof VoteTextItemView)) first = (View) first.getParent();
        while (!(second instanceof VoteTextItemView)) second = (View) second.getParent();
        // Each text was climbed to its VoteTextItemView, so the two rows must be distinct views
        // seen together.
        OnScreen.assertOnScreen(first, second);
        int[] at = new int[2];
        first.getLocationInWindow(at);
        // A DOWN and an UP 50 ms apart at the row's centre go through the root's hit testing as a
        // finger would, which performClick would skip; a row at (0, 400) sized 1080×120 is touched
        // at (540, 460).
        long t = SystemClock.uptimeMillis();
        float x = at[0] + first.getWidth() / 2f, y = at[1] + first.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        VoteTextItemView chosen = (VoteTextItemView) first;
        // The wait ends when isParted turns true, and isSelected must then hold for the tapped
        // option.
        await("voted", () -> chosen.getVoteOption().isParted());
        assertTrue(chosen.getVoteOption().isSelected());
    }

    /** The 章评 screen names itself in its bar, keeps 写章评 under the chapter's comments, and what is written there is listed. */
    @Test
    public void chapterCommentIsWrittenFromItsScreen() throws Exception {
        api.login();
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class); // the bound phone it asks for
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        ChapterCommentActivity.start(reader, 1, 1001, "100101", "第一章 断剑");
        ChapterCommentActivity screen = Robolectric.buildActivity(ChapterCommentActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        await("the comments", () -> find(screen.mFlChapterCommentContainer, "开篇就很吸引人") != null);
        // The title bar, an existing comment and the 写章评 button must all be in view together.
        OnScreen.assertOnScreen(screen.tv_title, find(screen.mFlChapterCommentContainer, "开篇就很吸引人"), find(screen.mTvCreatePost, "写章评"));
        screen.mTvCreatePost.performClick();
        // A positive send-button width shows the dialog has been laid out before its views are
        // checked.
        await("the editor", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.send_btn).getWidth() > 0);
        Dialog editor = ShadowDialog.getLatestDialog();
        OnScreen.assertOnScreen(editor.findViewById(R.id.send_btn), editor.findViewById(R.id.et_comment));
        ((EditText) editor.findViewById(R.id.et_comment)).setText("七星缺的那一颗在哪里");
        editor.findViewById(R.id.send_btn).performClick();
        // The sent text must come back in the same comment container.
        await("the comment listed", () -> find(screen.mFlChapterCommentContainer, "七星缺的那一颗在哪里") != null);
        MainActivity.sAcountInfoResult = null;
    }

    /** A comment written from a book's comment area (on no chapter) is sent and kept on the book. */
    @Test
    public void bookCommentFromTheCommentAreaIsSent() throws Exception {
        api.login();
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class);
        Activity area = Robolectric.buildActivity(Activity.class).setup().get();
        CommentBookActivity.startActivityForResult(area, 1, 1001, 0, 203);
        CommentBookActivity write = Robolectric.buildActivity(CommentBookActivity.class, shadowOf(area).getNextStartedActivity()).setup().get();
        write.editText.setText("主角的成长写得真好");
        // clickMenuItem invokes the toolbar's action_send item as if tapped.
        shadowOf(write).clickMenuItem(R.id.action_send);
        // The screen finishing marks a completed send; the server's thread list for book 1001 must
        // then hold the text.
        await("the comment sent", write::isFinishing);
        assertTrue(api.send("sns/group/thread?bookId=1001", null).contains("主角的成长写得真好"));
        MainActivity.sAcountInfoResult = null;
    }

    /** A draft kept from a longer editor (a failed post) opens in 写章评 cut to its 100 characters, the cursor at its end. */
    @Test
    public void longerDraftOpensCutInTheChapterCommentEditor() throws Exception {
        api.login();
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class);
        // A 150-character draft is stored under EDITVIEW_CACHE before the screen opens; the editor
        // must hold 100 of them, with the selection end at 100.
        app.util2.PreferenceStore.getInstance().putString("EDITVIEW_CACHE", "好".repeat(150));
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        ChapterCommentActivity.start(reader, 1, 1001, "100101", "第一章 断剑");
        ChapterCommentActivity screen = Robolectric.buildActivity(ChapterCommentActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        await("写章评", () -> find(screen.mTvCreatePost, "写章评") != null);
        screen.mTvCreatePost.performClick();
        await("the editor", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_comment) != null);
        EditText text = ShadowDialog.getLatestDialog().findViewById(R.id.et_comment);
        assertEquals(100, text.length());
        assertEquals(100, text.getSelectionEnd());
        MainActivity.sAcountInfoResult = null;
    }

    /** A post's detail keeps its reply bar with its hint, the +关注 on its writer is read apart from its fill, and a reply shows its like's picture beside its count. */
    @Test
    public void postDetailShowsItsReplyBarAndFollow() throws Exception {
        api.login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PostDetailActivity.startActivity(from, 7001, 1001);
        Activity post = Robolectric.buildActivity(PostDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = post.getWindow().getDecorView();
        await("+关注", () -> find(root, "+关注") != null);
        TextView follow = find(root, "+关注");
        // The writer's +关注 and the reply bar's hint 我来说一句 must be seen together.
        OnScreen.assertOnScreen(follow, find(root, "我来说一句"));
        assertNotEquals("+关注 in the colour of its fill", ((GradientDrawable) follow.getBackground()).getColor().getDefaultColor(), follow.getCurrentTextColor());
        // The wait on iv_praise stands for a reply row being bound, and findViewById takes the
        // first such row.
        await("a reply", () -> post.findViewById(R.id.iv_praise) != null);
        ImageView like = post.findViewById(R.id.iv_praise);
        assertTrue("the reply's like picture", like.getDrawable() != null);
        OnScreen.assertOnScreen(like, post.findViewById(R.id.tv_praise_count));
    }

    /** A writer followed from their post and unfollowed on their home page shows +关注 again on the post under it. */
    @Test
    public void postFollowsWhatTheWritersPageChanges() throws Exception {
        api.login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PostDetailActivity.startActivity(from, 7001, 1001);
        Activity post = Robolectric.buildActivity(PostDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = post.getWindow().getDecorView();
        await("+关注", () -> find(root, "+关注") != null);
        // Following here changes the server's state, and the next steps undo it from the writer's
        // page.
        find(root, "+关注").performClick();
        await("已关注", () -> find(root, "已关注") != null);
        // The avatar tap starts the writer's page, built from the Intent the post recorded.
        post.findViewById(R.id.iv_user_avatar).performClick();
        UserPageActivity page = Robolectric.buildActivity(UserPageActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
        // Items in mAdapter and the attention control existing mark the page as loaded.
        await("the writer's page", () -> page.mAdapter.getCount() > 0 && page.findViewById(R.id.tv_attention_state) != null);
        page.findViewById(R.id.tv_attention_state).performClick();
        // The post stays under the page, so the unfollow must reach it and bring back +关注.
        await("+关注 on the post", () -> find(root, "+关注") != null);
    }

    /** A writer's page → their post → a replier's page: 关注 there follows the replier alone, and the post keeps its writer's +关注. */
    @Test
    public void followsOnlyTheUserOfThePageOnTop() throws Exception {
        api.login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // 9101 is the writer, whose post 7001 in circle 1001 is opened next from that page.
        UserPageActivity.startActivity(from, 9101);
        UserPageActivity writer = Robolectric.buildActivity(UserPageActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        await("the writer's page", () -> writer.mAdapter.getCount() > 0);
        PostDetailActivity.startActivity(writer, 7001, 1001);
        Activity post = Robolectric.buildActivity(PostDetailActivity.class, shadowOf(writer).getNextStartedActivity()).setup().get();
        // user_avatar is taken as a reply's avatar, as distinct from iv_user_avatar, which the
        // writer's avatar uses.
        await("a reply", () -> post.findViewById(R.id.user_avatar) != null);
        post.findViewById(R.id.user_avatar).performClick();
        UserPageActivity replier = Robolectric.buildActivity(UserPageActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
        await("the replier's page", () -> replier.mAdapter.getCount() > 0 && replier.findViewById(R.id.tv_attention_state) != null);
        OnScreen.assertOnScreen(replier.findViewById(R.id.tv_attention_state));
        replier.findViewById(R.id.tv_attention_state).performClick();
        // An mCurrentAttentionState of 1 is awaited as the followed state.
        await("followed", () -> replier.mCurrentAttentionState == 1);
        String follows = api.send("user/follow/user?page=1", null);
        // The server's follow list must hold 听雨 and not 夜读人, the name user 9101 shows in
        // followListKeepsDeleteBehindTheRow.
        assertTrue(follows, follows.contains("听雨") && !follows.contains("夜读人"));
        // One idle lets any posted state change reach the post before its +关注 is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the writer's +关注 on the post", find(post.getWindow().getDecorView(), "+关注") != null);
    }

    /** 书友甲's page shows his VIP badge (his account's vipLevel 2) beside his name. */
    @Test
    public void userPageShowsTheVipBadge() throws Exception {
        api.login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserPageActivity.startActivity(from, 9001);
        Activity page = Robolectric.buildActivity(UserPageActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        // tv_user_name is a UserHonorView holding both nameView and vipIcon; find searches inside
        // it for the name.
        await("the name", () -> root.findViewById(R.id.tv_user_name) != null && find(root.findViewById(R.id.tv_user_name), "书友甲") != null);
        UserHonorView honor = root.findViewById(R.id.tv_user_name);
        OnScreen.assertOnScreen(honor.nameView, honor.vipIcon);
    }

    /** The hub lists each hot topic in its own row with its post count (on a screen tall enough for the hub's list). */
    @Test
    @Config(qualifiers = "h1600dp")
    public void hubListsEachHotTopic() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityActivity.start(from);
        View root = Robolectric.buildActivity(CommunityActivity.class, shadowOf(from).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        // Exactly two rows in ll_topic_container end the wait, then each row's name and count are
        // checked together.
        await("the hot topics", () -> root.findViewById(R.id.ll_topic_container) != null
                && ((ViewGroup) root.findViewById(R.id.ll_topic_container)).getChildCount() == 2);
        View first = ((ViewGroup) root.findViewById(R.id.ll_topic_container)).getChildAt(0);
        View second = ((ViewGroup) root.findViewById(R.id.ll_topic_container)).getChildAt(1);
        OnScreen.assertOnScreen(first.findViewById(R.id.tv_topic_name), first.findViewById(R.id.tv_topic_attention_count),
                second.findViewById(R.id.tv_topic_name), second.findViewById(R.id.tv_topic_attention_count));
    }

    /** 发帖 in a circle shows its title over the body, 选择话题 and the image, book and vote tools. */
    @Test
    public void createPostShowsItsTools() throws Exception {
        api.login();
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class);
        Activity forum = Robolectric.buildActivity(Activity.class).setup().get();
        CreatePostActivity.start(forum, 1001L, 0, 1, "1001");
        CreatePostActivity post = Robolectric.buildActivity(CreatePostActivity.class, shadowOf(forum).getNextStartedActivity()).setup().get();
        // mCanAddRecommendBook turning true marks the circle's settings as arrived, after which
        // every tool is checked.
        await("the circle's tools", () -> post.mCanAddRecommendBook);
        OnScreen.assertOnScreen(post.tv_title, post.tv_post, post.et_post_title, post.mRichTextEditor, post.tv_choose_topic, post.mTvAddImage,
                post.iv_add_recommend_book, post.iv_add_vote);
        MainActivity.sAcountInfoResult = null;
    }

    /** 发帖 in a circle opens the sheet of post kinds with a close control that can be seen, and a tap on it closes the sheet. */
    @Test
    public void createPostSheetClosesByItsControl() throws Exception {
        Activity book = Robolectric.buildActivity(Activity.class).setup().get();
        ForumActivity.start(book, 0L, 1, 1001L);
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, shadowOf(book).getNextStartedActivity()).setup().get();
        // tags gains 书单 once the circle's post kinds have loaded, so the sheet opened next can
        // offer it.
        await("the post kinds", () -> forum.tags.contains("书单"));
        forum.mTvCreatePost.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is the DialogFragment found by the tag CreatPostDialog, and its Dialog's views
        // are searched.
        Dialog sheet = ((DialogFragment) forum.getSupportFragmentManager().findFragmentByTag("CreatPostDialog")).getDialog();
        ImageView close = sheet.findViewById(R.id.iv_close);
        OnScreen.assertOnScreen(close, find(sheet.getWindow().getDecorView(), "书单"));
        // A drawable with positive intrinsic width is required, so a missing or zero-size image
        // fails.
        assertTrue("an image to see", close.getDrawable() != null && close.getDrawable().getIntrinsicWidth() > 0);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("closed", !sheet.isShowing());
    }

    /** 发帖 → 书单: a book taken into the list shows its row with a delete control that can be seen, and a tap on it, confirmed, drops the row. */
    @Test
    public void bookListRowDeletedByItsControl() throws Exception {
        api.login();
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class);
        // A types entry whose single extendType has id 2 is handed to the editor along with the
        // value 2.
        ForumData.DataBean.TypesBean bookList = new ForumData.DataBean.TypesBean();
        bookList.extendType = new ArrayList<>();
        bookList.extendType.add(new BaseInfo());
        bookList.extendType.get(0).id = 2;
        Activity forum = Robolectric.buildActivity(Activity.class).setup().get();
        CreatePostActivity.start(forum, 1001L, 0, 1, "1001", "", 2, bookList);
        CreatePostActivity post = Robolectric.buildActivity(CreatePostActivity.class, shadowOf(forum).getNextStartedActivity()).setup().get();
        CreateBookListItem book = new CreateBookListItem();
        book.bookId = 1001;
        book.bookName = "星河剑主";
        book.bookDescription = "少年仗剑，一路星河";
        // Delivers a book result as the book editor would, with index -1; the test expects one row
        // to appear.
        post.onActivityResult(CreatePostActivity.REQUEST_CODE_EDIT_BOOK, Activity.RESULT_OK, new Intent().putExtra("book", book).putExtra("index", -1));
        RecyclerView list = (RecyclerView) post.findViewById(R.id.recyclerView);
        await("the row", () -> list.getChildCount() == 1 && list.getChildAt(0).getHeight() > 0);
        ImageView delete = list.getChildAt(0).findViewById(R.id.iv_delete);
        OnScreen.assertOnScreen(delete, list.getChildAt(0).findViewById(R.id.tv_book_name), list.getChildAt(0).findViewById(R.id.tv_edit));
        assertTrue("an image to see", delete.getDrawable() != null && delete.getDrawable().getIntrinsicWidth() > 0);
        delete.performClick();
        // The delete tap must first raise the 确定删除吗？ dialog, and only its confirm button drops the
        // row.
        await("确定删除吗？", () -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除吗？") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        await("the row gone", () -> list.getChildCount() == 0);
        MainActivity.sAcountInfoResult = null;
    }

    /** 关注/收藏 lists a followed reader with its name and counts, 删除 kept behind the row until it is swiped, and its bar leads back. */
    @Test
    public void followListKeepsDeleteBehindTheRow() throws Exception {
        api.login();
        // User 9101 is followed on the server so the list has a reader to show.
        api.send("user/follow/user", "followUserId=9101&status=1");
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        AttentionActivity.startActivity(me, 1);
        AttentionActivity follows = Robolectric.buildActivity(AttentionActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
        await("the reader", () -> find(follows.mViewpager, "夜读人") != null);
        View row = find(follows.mViewpager, "夜读人");
        while (row.findViewById(R.id.tv_delete) == null) row = (View) row.getParent();
        OnScreen.assertOnScreen(follows.tv_title, row.findViewById(R.id.iv_user_avatar), row.findViewById(R.id.tv_user_name),
                row.findViewById(R.id.tv_item_info), row.findViewById(R.id.iv_more));
        int[] at = new int[2];
        row.findViewById(R.id.tv_delete).getLocationInWindow(at);
        // The delete view's left edge must be at or past the root's width, so it starts off screen
        // to the right; with a 1080 px root, x 1080 passes and x 900 fails.
        assertTrue("删除 behind the row", at[0] >= row.getRootView().getWidth());
        // Every ImageButton in the toolbar is clicked as its back control; the screen must then be
        // finishing.
        for (int i = 0; i < follows.mCommonToolbar.getChildCount(); i++) {
            if (follows.mCommonToolbar.getChildAt(i) instanceof android.widget.ImageButton) follows.mCommonToolbar.getChildAt(i).performClick();
        }
        assertTrue("back", follows.isFinishing());
    }

    /** A circle lists its book lists on its 书单 tab apart from its other posts, and 发帖 there opens the book-list editor. */
    @Test
    public void circleOffersBookListsInTheirOwnSection() throws Exception {
        api.login();
        MainActivity.sAcountInfoResult = new Gson().fromJson(api.send("user/mine/merge", null), AcountInfoResult.class);
        // A book-list post is saved in circle 1001 with a booksDTO naming book 1003; each form
        // value is URL-encoded as UTF-8.
        api.send("sns/threads/savethread", "groupId=1001&title=" + URLEncoder.encode("剑与星书单", "UTF-8") + "&content=" + URLEncoder.encode("两本好书", "UTF-8")
                + "&booksDTO=" + URLEncoder.encode("{\"detail\":[{\"bookId\":1003}]}", "UTF-8"));
        Activity book = Robolectric.buildActivity(Activity.class).setup().get();
        ForumActivity.start(book, 0L, 1, 1001L);
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, shadowOf(book).getNextStartedActivity()).setup().get();
        await("the 书单 tab", () -> forum.tags.contains("书单"));
        // The 书单 tab's index in tags is also its pager index and its index in fragments.
        int section = forum.tags.indexOf("书单");
        forum.mViewPager.setCurrentItem(section);
        await("the book list", () -> find(forum.fragments.get(section).getView(), "剑与星书单") != null);
        // A post from the circle's other section must not show on the 书单 page.
        assertNull(find(forum.fragments.get(section).getView(), "断剑出水那一幕太燃了"));
        forum.mTvCreatePost.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CreatePostActivity post = Robolectric.buildActivity(CreatePostActivity.class, shadowOf(forum).getNextStartedActivity()).setup().get();
        // ll_add_book being shown is taken as the book-list editor.
        assertTrue("the book-list editor", post.ll_add_book.isShown());
        MainActivity.sAcountInfoResult = null;
    }

    /** A book circle asked for its 书单 section opens on that tab, and 发帖 on 精选帖 offers both sections. */
    @Test
    public void bookCircleTabsKeepTheirSections() throws Exception {
        Activity link = Robolectric.buildActivity(Activity.class).setup().get();
        // The screen is built from the Intent ForumRouter makes from a kpath link; the test
        // expects the link's query to leave the pager on 书单.
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class,
                new ForumRouter().matchTarget(link, "kpath://forum/?typeId=1&groupId=1001&categoryId=2")).setup().get();
        await("the 书单 tab", () -> forum.tags.contains("书单"));
        assertEquals("书单", forum.tags.get(forum.mViewPager.getCurrentItem()));
        forum.mViewPager.setCurrentItem(forum.tags.indexOf("精选帖"));
        forum.mTvCreatePost.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ((DialogFragment) forum.getSupportFragmentManager().findFragmentByTag("CreatPostDialog")).getDialog().getWindow().getDecorView();
        OnScreen.assertOnScreen(find(sheet, "讨论"), find(sheet, "书单"));
    }

    /** 书友甲, moderator of circle 1002, pins a post there and marks it prime by its 更多 menu (rows centred, a finger high):
     *  the post shows its prime mark beside its title, and the circle heads its list with it. */
    @Test
    public void moderatorPinsAndPrimesAPostByItsMenu() throws Exception {
        api.login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PostDetailActivity.startActivity(from, 7004, 1002);
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        await("更多", () -> post.findViewById(R.id.iv_action) != null && post.findViewById(R.id.iv_action).isShown());
        for (String item : new String[]{"置顶", "加精"}) {
            Thread.sleep(600); // past the control's 500 ms throttle, as a user's next tap
            post.findViewById(R.id.iv_action).performClick();
            // Each round waits for a showing dialog that holds the item, then idles so its rows
            // are laid out.
            await(item, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item) != null);
            shadowOf(Looper.getMainLooper()).idle();
            TextView row = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
            // A getLineLeft(0) above 0 means the text starts right of the row's left edge; the
            // height must be at least 48 dp, 144 px at density 3.
            assertTrue(item + "'s row, centred and a finger high", row.getLayout().getLineLeft(0) > 0 && row.getHeight() >= 48 * row.getResources().getDisplayMetrics().density);
            ((View) row.getParent()).performClick();
            // The dialog closing marks the action as done before the next round.
            await(item + " done", () -> !ShadowDialog.getLatestDialog().isShowing());
        }
        // The model's isTop must be 1 and the prime mark shown.
        await("the prime mark", () -> post.mPostDetail.threadInfo.isTop == 1 && post.findViewById(R.id.iv_prime).isShown());
        assertTrue("the prime mark's picture", ((ImageView) post.findViewById(R.id.iv_prime)).getDrawable() != null);
        OnScreen.assertOnScreen(post.findViewById(R.id.iv_prime), post.findViewById(R.id.tv_post_title));
        // The same caller opens circle 1002, whose pinned row must carry this post's title under
        // its notice head.
        ForumActivity.start(from, 0L, 1, 1002L);
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        await("the pinned row", () -> forum.findViewById(R.id.tv_notice_title) != null && forum.findViewById(R.id.tv_notice_title).isShown());
        assertEquals("老城诊所好温馨", ((TextView) forum.findViewById(R.id.tv_notice_title)).getText().toString());
        OnScreen.assertOnScreen(forum.findViewById(R.id.tv_notice_head), forum.findViewById(R.id.tv_notice_title));
    }

    /** 书友甲 forbids 书友乙, who replied in circle 1002, for good by the reply's menu (禁言 → 永久): 书友乙's next reply there
     *  meets the notice instead of the editor. */
    @Test
    public void moderatorForbidsAReplierByTheReplysMenu() throws Exception {
        // The second account logs in and replies on post 7004 before api.login logs in again.
        api.send("user/login", "loginName=13800000002&password=reader456");
        api.send("sns/thread/7004/reply", "content=书友乙路过");
        api.login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PostDetailActivity.startActivity(from, 7004, 1002);
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        await("the reply", () -> find(post.getWindow().getDecorView(), "书友乙路过") != null);
        View row = find(post.getWindow().getDecorView(), "书友乙路过");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.iv_action).performClick();
        // Each item's parent row is clicked in turn: first 禁言, then 永久 in the dialog that follows.
        for (String item : new String[]{"禁言", "永久"}) {
            await(item, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item) != null);
            ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).getParent()).performClick();
        }
        await("禁言 done", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The second account logs in again on the server, and the shared session id is set to 9002
        // to match it.
        api.send("user/login", "loginName=13800000002&password=reader456");
        app.util2.UserSession.getInstance().loginModel.data.id = 9002;
        PostDetailActivity.startActivity(from, 7004, 1002);
        PostDetailActivity again = Robolectric.buildActivity(PostDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The tap on ll_replay reads mUserCommentStatusData, so the wait includes it.
        await("the reply bar and 书友乙's standing in the circle, which its tap reads",
                () -> again.mPostDetail != null && again.mUserCommentStatusData != null && again.findViewById(R.id.ll_replay).isShown());
        again.findViewById(R.id.ll_replay).performClick();
        await("the notice", () -> ShadowDialog.getLatestDialog().isShowing() && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "永久禁言") != null);
        // An idle lays the notice out before its text and button are placed.
        shadowOf(Looper.getMainLooper()).idle();
        View notice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        OnScreen.assertOnScreen(find(notice, "永久禁言"), find(notice, "我知道了"));
    }
}
