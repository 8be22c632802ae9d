/*
 * Binds Comment items to two kinds of rows, chosen by each item's type field: an empty placeholder
 * or a forum item row. While attached to a RecyclerView it is registered on the default EventBus.
 * A NotifyDataChangedEvent refreshes all rows only when it carries the hash of this adapter's
 * context, and a VoteEvent is handed to CommentVoteUpdater together with this adapter.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.CommentVoteUpdater;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.NotifyDataChangedEvent;
import com.ixneren.reader.support.VoteEvent;
import com.ixneren.reader.ui.adapter.holder.ForumItemHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicPostAdapter extends BaseRecyclerAdapter<Comment>{
    public TopicPostAdapter(Context context) {
        super(context);
    }

    @IntDef({
            ItemType.TYPE_EMPTY,
            ItemType.TYPE_DATA,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType{
        int TYPE_EMPTY = 0;
        int TYPE_DATA = 1;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, @ItemType int viewType) {
        // Only TYPE_EMPTY gets the placeholder; TYPE_DATA and any other value fall through to the
        // forum row.
        switch (viewType){
            case ItemType.TYPE_EMPTY:
                return new EmptyViewHolder(parent, R.layout.empty_comment_area);
            case ItemType.TYPE_DATA:
            default:
                return new ForumItemHolder(parent, R.layout.item_forum, this);
        }
    }

    @Override
    public int getViewType(int position) {
        Comment comment = getItem(position);
        // The item's own type field is used as the view type, so it should hold one of the
        // ItemType values.
        return comment.type;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration here is paired with unregistering on detach, so events reach this adapter
        // only while it is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyChange(NotifyDataChangedEvent notifyDataChangedEvent) {
        // For example, an event built with the hash of a different screen's context is ignored
        // here, so only the adapter on the matching screen redraws.
        if (notifyDataChangedEvent.mHashCode == getContext().hashCode()) {
            notifyDataSetChanged();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteEvent(VoteEvent voteEvent) {
        CommentVoteUpdater.updateCommentVote(this, voteEvent);
    }

    /**
     * Adds no binding of its own and only inflates the given layout through the base holder.
     */
    public class EmptyViewHolder extends BaseViewHolder<Comment>{
        public EmptyViewHolder(ViewGroup parent, int res) {
            super(parent, res);
        }
    }
}
