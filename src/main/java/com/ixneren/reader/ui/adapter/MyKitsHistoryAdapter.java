/*
 * Shows the history of used horns: each row names the horn and shows its time string as received.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.MyKitsHistoryResult;

public class MyKitsHistoryAdapter extends BaseRecyclerAdapter<MyKitsHistoryResult.DataBean> {

    public MyKitsHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<MyKitsHistoryResult.DataBean>(parent, R.layout.item_mykits_history) {
            @Override
            public void setData(MyKitsHistoryResult.DataBean data) {
                super.setData(data);
                // A horn_type of 0 shows the fixed label 全站喇叭 in place of the content; any other
                // type, for example 1, shows the item's own content text.
                if (data.horn_type == 0) {
                    holder.setText(R.id.tv_kits_name, "全站喇叭");
                } else {
                    holder.setText(R.id.tv_kits_name, data.content);
                }
                // The time is set as given, with no formatting.
                holder.setText(R.id.tv_time, data.time);
            }
        };
    }
}
