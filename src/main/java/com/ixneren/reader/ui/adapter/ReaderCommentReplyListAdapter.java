/*
 * Supplies item_reader_pager_reply rows for reader-page comments. Each row shows the commenter's
 * round avatar and nickname, the comment text, its source and the quoted passage. It also shows
 * the creation time, rendered through one shared SimpleDateFormat.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.ReaderPageData;

import java.text.SimpleDateFormat;

public class ReaderCommentReplyListAdapter extends BaseRecyclerAdapter<ReaderPageData.Comment> {
    /**
     * The 24-hour year-month-day hour:minute:second pattern is shared by every row this adapter
     * binds.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public ReaderCommentReplyListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ReaderPageData.Comment>(parent, R.layout.item_reader_pager_reply) {

            @Override
            public void setData(ReaderPageData.Comment bean) {
                super.setData(bean);
                // Both the avatar and the nickname are read from bean.user, so each comment bound
                // here needs a user object. If the avatar fails to load, default_headicon is used
                // as the fallback.
                holder.setCircleImageUrl(R.id.icon,bean.user.icon,R.drawable.default_headicon)
                        .setText(R.id.title,bean.user.nickname)
                        .setText(R.id.content,bean.content)
                        .setText(R.id.source,bean.source)
                        .setText(R.id.referred_text,bean.contextContent)
                        .setText(R.id.time,format.format(bean.createtime));
            }
        };
    }
}
