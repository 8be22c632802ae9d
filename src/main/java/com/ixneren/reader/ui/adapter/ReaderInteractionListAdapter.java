/*
 * Supplies item_all_interaction_list rows for reader-page interaction entries. Each row shows a
 * round avatar, the message text and the creation time, formatted by a pattern shared across rows.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.ReaderPageData;

import java.text.SimpleDateFormat;

public class ReaderInteractionListAdapter extends BaseRecyclerAdapter<ReaderPageData.Content> {
    /**
     * One formatter instance serves all rows and produces 24-hour year-month-day
     * hour:minute:second text.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public ReaderInteractionListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ReaderPageData.Content>(parent,R.layout.item_all_interaction_list) {

            @Override
            public void setData(ReaderPageData.Content bean) {
                super.setData(bean);
                // The avatar falls back to default_headicon. createTime goes straight to the
                // shared formatter, which accepts the object types DateFormat.format handles.
                holder.setCircleImageUrl(R.id.avatar_img, bean.pic, R.drawable.default_headicon)
                        .setText(R.id.tv_message,bean.message)
                        .setText(R.id.tv_time,format.format(bean.createTime));
            }
        };
    }
}
