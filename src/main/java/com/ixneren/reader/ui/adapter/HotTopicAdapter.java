/*
 * Binds topic rows that show a name, follower and post counts, and a follow label. Tapping the
 * label, throttled by ClickThrottles, posts an AddAttentionEvent carrying the row's item to the
 * default EventBus, so whatever subscribes there performs the follow and any refresh.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ClickThrottles;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.TopicsResult;
import com.ixneren.reader.support.AddAttentionEvent;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class HotTopicAdapter extends BaseRecyclerAdapter<TopicsResult.DataBean> {


    public HotTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_hot_topic);
    }

    public class ViewHolder extends BaseViewHolder<TopicsResult.DataBean> {

        @Bind(R.id.tv_topic_name)
        public TextView mText;
        @Bind(R.id.tv_attention_state)
        public TextView mTvAttentionState;

        public ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final TopicsResult.DataBean item) {
            super.setData(item);
            mText.setText(item.name);

            // Both counts go through %s, so followCount 12 and threadCount 3 read "12人关注  3帖子".
            holder.setText(R.id.tv_topic_attention,
                    String.format("%s人关注  %s帖子", item.followCount, item.threadCount));
            // Only the value 1 shows the followed label; any other value shows the follow prompt.
            if (item.isFollow == 1) {
                mTvAttentionState.setText("已关注");
            } else {
                mTvAttentionState.setText("+关注");
            }

            // 点击关注
            ClickThrottles.throttleClick(mTvAttentionState, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    EventBus.getDefault().post(new AddAttentionEvent(item));
                }
            });
        }
    }


}
