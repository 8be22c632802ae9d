/*
 * Shows order records in a list; each row shows the record's comment, the amount with a unit
 * label, and the creation time.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.OrderRecordResult;

import java.text.SimpleDateFormat;

public class OrderRecordListAdapter extends BaseRecyclerAdapter<OrderRecordResult.DataBean> {

    /**
     * Formats createTimeStamp as year/month/day hour:minute in the default locale and time zone.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    public OrderRecordListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<OrderRecordResult.DataBean>(parent, R.layout.item_order_record) {
            @Override
            public void setData(OrderRecordResult.DataBean data) {
                super.setData(data);
                // Platform 3 labels the amount 阅读点; every other platform labels it K币.
                holder
                        .setText(R.id.tv_order_name, data.comment)
                        .setText(R.id.tv_order_value, data.consumeKb + "" + (data.platform == 3 ? "阅读点" : "K币"))
                        .setText(R.id.tv_order_time, format.format(data.createTimeStamp));
            }
        };
    }
}
