package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.ConsumeRecordResult;

/**
 * Audio rows of the subscription record, one ViewHolder each; the rows are audio ConsumeRecords
 * held under the book record type that the record screen's list uses.
 */
public class AudioSubscriptionRecordAdapter extends BaseRecyclerAdapter<ConsumeRecordResult.DataBean> {

    public AudioSubscriptionRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_record, parent, false));
    }
}
