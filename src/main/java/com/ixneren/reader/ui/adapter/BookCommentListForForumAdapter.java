/*
 * Lists forum comments with BookCommentViewHolder and redraws when a NotifyDataChangedEvent for
 * its own context arrives. It registers on the default EventBus when attached to a RecyclerView
 * and unregisters on detach. Events therefore reach it only while it is attached.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.NotifyDataChangedEvent;
import com.ixneren.reader.ui.adapter.holder.BookCommentViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookCommentListForForumAdapter extends BaseRecyclerAdapter<Comment> {

    public BookCommentListForForumAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter passes itself to the holder along with the forum layout.
        return new BookCommentViewHolder(parent, R.layout.item_book_comment_for_forum,this);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyChange(NotifyDataChangedEvent event) {
        // Events are matched on the context's hashCode, so only adapters built with the context
        // that produced the event redraw all rows. ThreadMode.MAIN delivers on the main thread,
        // where notifyDataSetChanged must run.
        if (event.mHashCode == getContext().hashCode()) {
            notifyDataSetChanged();
        }
    }
}
