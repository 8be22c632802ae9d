/*
 * Lists Comment items in a RecyclerView, picking each row's holder from the id of the item's
 * extend type. Ids 0, 1, 2 and 4 use ForumItemHolder, 99 shows an empty-state row, and any other
 * id gets a placeholder holder. While attached to a RecyclerView the adapter is subscribed to the
 * default EventBus, and it unsubscribes on detach. On the main thread it redraws every row for a
 * matching data-changed event and hands vote events to CommentVoteUpdater.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ClickThrottles;
import app.util2.CommentVoteUpdater;
import app.util2.ImageLoader2;
import app.util2.SpanTextHelper;
import app.util2.StringUtil2;
import app.util2.TimeUtils;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.NotifyDataChangedEvent;
import com.ixneren.reader.support.VoteEvent;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.ui.adapter.holder.ForumItemHolder;
import com.ixneren.reader.ui.adapter.holder.UnknownTypeHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumPostAdapter extends BaseRecyclerAdapter<Comment> {

    public ForumPostAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // The id chosen here is the viewType that OnCreateViewHolder switches on, so every id a
        // Comment can carry needs a case there or it falls to the unknown-type holder.
        int viewType = getItem(position).getExtendType().id;
        return viewType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Ids 1 and 4 have no named constant in ItemType but still share the forum item layout
        // with 0 and 2.
        switch (viewType) {
            case ItemType.TYPE_DATA_POST:
            case 1:
            case ItemType.TYPE_DATA_CHAPTER:
            case 4:
                return new ForumItemHolder(parent, R.layout.item_forum, this);
            // 99 marks an empty list, so the list holds one Comment used only to carry the empty
            // message.
            case ItemType.TYPE_EMPTY:
                return new EmptyViewHolder(parent, R.layout.empty_chapter_comment_area);
            default:
                return new UnknownTypeHolder(parent, R.layout.layout_unknown);
        }
    }

    /**
     * SOURCE retention means these values are only checked by lint and are gone at runtime; 1 and
     * 4 are not part of the set.
     */
    @IntDef({ItemType.TYPE_DATA_POST,
            ItemType.TYPE_DATA_CHAPTER,
            ItemType.TYPE_EMPTY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
        int TYPE_DATA_POST = 0;  //有帖子数据
        int TYPE_DATA_CHAPTER = 2;  //章评数据
        int TYPE_EMPTY = 99;  //没有帖子的时候
    }

    /**
     * Shows the item's title as the empty-page text, so whoever builds the empty item must put the
     * message in title.
     */
    public class EmptyViewHolder extends BaseViewHolder<Comment> {
        @Bind(R.id.empty_page_content_title)
        public TextView mTvDescription;

        public EmptyViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(Comment comment) {
            super.setData(comment);
            mTvDescription.setText(comment.title);
        }
    }

    /* 章评 */
    public class ChapterCommentHolder extends BaseViewHolder<Comment> {
        @Bind(R.id.iv_user_icon)
        public ImageView mIvAvatar;
        @Bind(R.id.iv_praise)
        public ImageView mIvPraise;
        @Bind(R.id.tv_user_name)
        public TextView mTvUserName;
        @Bind(R.id.tv_send_time)
        public TextView mTvSendTime;
        @Bind(R.id.tv_praise_count)
        public TextView mTvPraiseCount;
        @Bind(R.id.tv_comment_count)
        public TextView mTvCommentCount;
        @Bind(R.id.tv_topic_content)
        public TextView mTvTopicContent;

        /**
         * Both click handlers look up the item through the holder's current position when clicked,
         * not when built, so they follow whatever row the holder is later bound to; ClickThrottles
         * limits repeated taps.
         */
        public ChapterCommentHolder(ViewGroup parent, int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
            ClickThrottles.throttleClick(mIvAvatar, aVoid -> UserPageActivity.startActivity(mContext,ForumPostAdapter.this.getItem(getPosition()).userInfo.id));
            ClickThrottles.throttleClick(mTvUserName, aVoid -> UserPageActivity.startActivity(mContext,ForumPostAdapter.this.getItem(getPosition()).userInfo.id));
        }

        @Override
        public void setData(Comment topic) {
            super.setData(topic);
            // The praise views are hidden, so the count set further down is never visible.
            mTvPraiseCount.setVisibility(View.GONE);
            mIvPraise.setVisibility(View.GONE);
            // Line breaks are removed before links are highlighted, so the summary shows as a
            // single run of text.
            mTvTopicContent.setText(SpanTextHelper.highlightLinks(topic.summary.replaceAll("\n", ""), mTvTopicContent));
            ImageLoader2.loadImage(mContext, topic.userInfo.avatarUrl, R.drawable.profile_default_avatar, mIvAvatar);
            mTvUserName.setText(topic.userInfo.nickname);
            // A lastReplyDate of 0 means no reply, so the update time is shown instead; a topic
            // with lastReplyDate 0 and updateTime T shows the time since T.
            mTvSendTime.setText(TimeUtils.formatTimeAgo((topic.lastReplyDate == 0) ? topic.updateTime : topic.lastReplyDate));
            mTvPraiseCount.setText(StringUtil2.formatWan(topic.praiseCount));
            mTvCommentCount.setText(StringUtil2.formatWan(topic.replyCount));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyChange(NotifyDataChangedEvent event) {
        // Only the adapter whose context has the hash code carried by the event refreshes;
        // adapters for other screens ignore it.
        if (event.mHashCode == getContext().hashCode())
            notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteEvent(VoteEvent event) {
        // The adapter itself is passed, so CommentVoteUpdater can work on its items.
        CommentVoteUpdater.updateCommentVote(this, event);
    }
}
