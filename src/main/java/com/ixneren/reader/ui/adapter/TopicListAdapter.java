/*
 * Shows a list of topics, each with its cover image (falling back to default_cover_h), title and
 * intro, using item_ellafen_topic_layout. It has a single view type, and each bind sets all three
 * views from its own item, so a recycled row keeps nothing from the row it showed before.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.TopicListResult;

public class TopicListAdapter extends BaseRecyclerAdapter<TopicListResult.DataBean> {
    public TopicListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<TopicListResult.DataBean>(parent, R.layout.item_ellafen_topic_layout) {
            @Override
            public void setData(TopicListResult.DataBean data) {
                super.setData(data);
                holder.setImageUrl(R.id.iv_cover, data.cover, R.drawable.default_cover_h)
                        .setText(R.id.tv_content, data.intro)
                        .setText(R.id.tv_title, data.title);
            }
        };
    }
}
