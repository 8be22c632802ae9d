/*
 * Lists a chapter's comments, and each Comment's type field picks one of two rows. The empty-state
 * row takes its message from the item's title. The comment row shows the chapter name, the summary
 * without newlines and a relative update time. The delete control removes nothing itself: it posts
 * a DeletePostEvent with the row's position on the default EventBus for whichever subscriber
 * handles deletion.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util2.ClickThrottles;
import app.util2.TimeUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.DeletePostEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;

/**
 * <p> Des: 章节评论列表适配器
 */


public class ChapterCommentAdapter extends BaseRecyclerAdapter<Comment> {

    public ChapterCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ItemType.TYPE_EMPTY:
                return new EmptyViewHolder(parent, R.layout.empty_chapter_comment_area);
            default:
                return new ChapterCommentHolder(parent, R.layout.item_chapter_comment);
        }
    }

    /**
     * The item's own type chooses the row: 0 gives the empty-state layout, and any other value
     * gives the comment layout.
     */
    @Override
    public int getViewType(int position) {
        Comment comment = getItem(position);
        return comment.type;
    }

    public class ChapterCommentHolder extends BaseViewHolder<Comment> {
        @Bind(R.id.tv_chapter_name)
        public TextView mTvChapterName;
        @Bind(R.id.tv_create_time)
        public TextView mTvCreateTime;
        @Bind(R.id.tv_delete_count)
        public TextView mTvDelete;
        @Bind(R.id.tv_chapter_content)
        public TextView mTvChapterContent;

        public ChapterCommentHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
            // The position is read when the tap happens, so it reflects the row's place at that
            // moment rather than at construction.
            ClickThrottles.throttleClick(mTvDelete, o -> {
                EventBus.getDefault().post(new DeletePostEvent(getPosition()));
            });
        }

        @Override
        public void setData(Comment data) {
            super.setData(data);
            mTvChapterName.setText(data.chapterName);
            // Newlines are stripped so the summary runs as continuous text.
            mTvChapterContent.setText(data.summary.replaceAll("\n", ""));
            mTvCreateTime.setText(TimeUtils.formatTimeAgo(data.updateTime));
        }
    }

    public class EmptyViewHolder extends BaseViewHolder<Comment> {
        @Bind(R.id.empty_page_content_title)
        public TextView mTvDescription;

        public EmptyViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(Comment data) {
            super.setData(data);
            // The empty-state row reuses the item's title as its message.
            mTvDescription.setText(data.title);
        }
    }

    /**
     * Source-only constants for Comment.type. Only TYPE_EMPTY is matched in OnCreateViewHolder.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
        int TYPE_EMPTY = 0;
        int TYPE_DATA = 1;
    }
}
