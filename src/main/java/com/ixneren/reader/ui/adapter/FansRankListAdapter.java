/*
 * Shows rows of the fans ranking: each record's obj supplies a round avatar with a default head
 * icon, the nickname, the fan value followed by the "粉丝值" label, and the rank position.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.FansRankListData;

public class FansRankListAdapter extends BaseRecyclerAdapter<FansRankListData.Page.Record> {

    public FansRankListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<FansRankListData.Page.Record>(parent, R.layout.item_fans_rank) {
            @Override
            public void setData(FansRankListData.Page.Record data) {
                super.setData(data);
                // The position is joined with an empty string so that text, not a number, is
                // passed to setText; the count becomes text through its label suffix in the same
                // way.
                holder.setCircleImageUrl(R.id.avatar_img, data.obj.icon, R.drawable.default_headicon)
                        .setText(R.id.tv_name, data.obj.nick)
                        .setText(R.id.tv_count, data.obj.num + "粉丝值")
                        .setText(R.id.tv_index, data.obj.pos + "");
            }
        };
    }
}
