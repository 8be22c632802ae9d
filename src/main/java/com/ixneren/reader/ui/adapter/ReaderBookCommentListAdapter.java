/*
 * Supplies item_comment_list rows for Comment items. The holder's setData only delegates to the
 * base class and binds no fields of its own.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Comment;

import java.text.SimpleDateFormat;

public class ReaderBookCommentListAdapter extends BaseRecyclerAdapter<Comment> {
    /**
     * The pattern formats a moment as year-month-day followed by 24-hour hour:minute:second. One
     * SimpleDateFormat instance is shared by every use through this adapter.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public ReaderBookCommentListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<Comment>(parent, R.layout.item_comment_list) {

            @Override
            public void setData(Comment bean) {
                super.setData(bean);
            }
        };
    }
}
