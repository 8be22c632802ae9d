/*
 * Lists the user's own comments with BookCommentViewHolder on a separate layout, overriding
 * setOtherView to show which book each comment came from.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util2.ClickThrottles;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.adapter.holder.BookCommentViewHolder;

public class BookCommentListForMineAdapter extends BaseRecyclerAdapter<Comment> {

    public BookCommentListForMineAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineBookCommentViewHolder(parent, R.layout.item_book_comment_for_mine,this);
    }

    /**
     * Only setOtherView is overridden here. All other comment binding is inherited from
     * BookCommentViewHolder.
     */
    public class MineBookCommentViewHolder extends BookCommentViewHolder {

        public MineBookCommentViewHolder(ViewGroup parent, int resId, BaseRecyclerAdapter adapter) {
            super(parent, resId, adapter);
        }

        @Override
        public void setOtherView(Comment comment) {
            TextView tvComeFrom = holder.getView(R.id.tv_come_from);
            tvComeFrom.setText(comment.bookName);
            // Tapping the source label opens ForumActivity for the comment's groupId and
            // groupType. Rapid repeat taps are throttled.
            ClickThrottles.throttleClick(tvComeFrom, o -> ForumActivity.start(mContext, comment.groupId,comment.groupType) );
        }

    }
}
