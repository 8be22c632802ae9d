/*
 * Lists opened-book history: each row shows the book name and its open time, formatted by one
 * SimpleDateFormat shared by all rows of the adapter.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;

import java.text.SimpleDateFormat;

import test.greenDAO.bean.OpenHistory;

/**
 * 探索历史记录
 */
public class ExploreHistoryListAdapter extends BaseRecyclerAdapter<OpenHistory> {

    /**
     * The pattern gives year/month/day, then a 24-hour hour and the minute; the format is built
     * once per adapter rather than on each bind.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    public ExploreHistoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<OpenHistory>(parent, R.layout.item_explore_history) {
            @Override
            public void setData(OpenHistory data) {
                super.setData(data);
                holder.setText(R.id.tv_bookname, data.getBookName())
                        .setText(R.id.tv_time, format.format(data.getOpenTime()));
            }
        };
    }
}
