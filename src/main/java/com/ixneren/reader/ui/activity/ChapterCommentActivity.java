/*
 * Shows the comments for one chapter of a book by placing a ForumPostFragment in a container.
 * start() packs the book id, type id, chapter id and chapter title into the Intent, and initDatas
 * reads them back into fields. configViews uses those fields, so it relies on initDatas having run
 * first. configViews builds the fragment and wires the "create post" view to it. mInstance is
 * shared by the click handler, the menu and the reload event handler, and each of them checks it
 * for null.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.support.ReaderReloadEvent;
import com.ixneren.reader.ui.fragment.ForumPostFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @see 章节评论
 */
public class ChapterCommentActivity extends BaseActivity {

    /**
     * Intent extra keys, written by start() and read by initDatas through the same constants.
     */
    public static final String BOOK_ID = "bookId";
    public static final String TYPE_ID = "type_Id";
    public static final String CHAPTER_ID = "chapter_Id";
    public static final String CHAPTER_TITLE = "chapter_title";

    @Bind(R.id.fl_chapter_comment_container)
    public FrameLayout mFlChapterCommentContainer;
    @Bind(R.id.tv_create_post)
    public LinearLayout mTvCreatePost;
    /**
     * Fragment created in configViews and null before that, which is why the click and reload
     * handlers check it.
     */
    public ForumPostFragment mInstance;
    public long mBookId;
    public String mChapterId;
    public String mChapterName;
    public int mTypeId;
    public int backgroundType;

    /**
     * @param bookId  所属书籍ID
     */
    public static void start(Context context, int type_id, long bookId, String chapterId, String chapterTitle) {
        // bookId goes in as a long and type_id as an int, so initDatas must read them with
        // getLongExtra and getIntExtra; a getter that doesn't match the stored type returns the
        // default 0.
        context.startActivity(new Intent(context, ChapterCommentActivity.class)
                .putExtra(BOOK_ID, bookId)
                .putExtra(TYPE_ID, type_id)
                .putExtra(CHAPTER_ID, chapterId)
                .putExtra(CHAPTER_TITLE, chapterTitle));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_commentchapter;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }


    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("章评");
    }

    @Override
    public void initDatas() {
        // Missing extras give 0 for the book and type ids and null for the chapter id and title.
        mBookId = getIntent().getLongExtra(BOOK_ID, 0);
        mChapterId = getIntent().getStringExtra(CHAPTER_ID);
        mTypeId = getIntent().getIntExtra(TYPE_ID, 0);
        mChapterName = getIntent().getStringExtra(CHAPTER_TITLE);
    }

    @Override
    public void configViews() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Concatenating with "" turns a null chapter id into the string "null" instead of passing
        // null on to the fragment.
        mInstance = ForumPostFragment.instance(mBookId, mChapterId + "", 0, true);
        // replace removes any fragment already in the container, so calling this again swaps the
        // fragment rather than stacking a second one.
        transaction.replace(R.id.fl_chapter_comment_container, mInstance);
        // commit() only schedules the transaction, but mInstance already holds the reference, so
        // the handlers can reach the fragment before it is attached.
        transaction.commit();
        ClickThrottles.throttleClick(mTvCreatePost, v -> {
            if (mInstance != null) {
                // Passes the chapter title from the Intent, which is null when the caller gave
                // none.
                mInstance.writeChapterComment(mChapterName);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 标题上
        getMenuInflater().inflate(R.menu.menu_comment_chapter, menu);
        // The menu is inflated before delegating to super, and super's result is returned
        // unchanged.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // After opening the forum list, control still falls through to super and the analytics
        // call, so every selected item is tracked.
        if (item.getItemId() == R.id.action_go_to_forum) {
            //进入书评列表
            ForumActivity.start(mContext, 0, 1, mBookId);
        }
        boolean handled = super.onOptionsItemSelected(item);
        // Tracking runs after super, so it records the item whether or not super handled it.
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    /**
     * Delivered on the main thread, so onRefresh can touch the fragment's views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReaderReloadEvent(ReaderReloadEvent event) {
        if (mInstance != null) {
            mInstance.onRefresh();
        }
    }
}
