/*
 * Shows notice-center entries, each an EllaFenData.Book, all in the same item_notice_center row
 * whatever the view type.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.EllaFenData;

/**
 * Describe：消息中心Adapter
 */
public class NoticeCenterAdapter extends BaseRecyclerAdapter<EllaFenData.Book> {

    public NoticeCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous holder calls the base setData first, then writes the title, startTime and
        // content fields into the three text views.
        BaseViewHolder holder = new BaseViewHolder<EllaFenData.Book>(parent, R.layout.item_notice_center) {
            @Override
            public void setData(EllaFenData.Book item) {
                super.setData(item);

                setText(R.id.item_notice_center_title_tv,item.title);
                setText(R.id.item_notice_center_time_tv,item.startTime);
                setText(R.id.item_notice_center_summary_tv,item.content);
            }
        };
        return holder;
    }
}
