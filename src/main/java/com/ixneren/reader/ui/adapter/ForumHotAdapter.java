/*
 * Shows popular forums with name, follower and thread counts, plus a follow button whose look
 * depends on isFollow. Tapping the button posts an AddAttentionEvent on the default EventBus for a
 * subscriber elsewhere to act on.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.GroupInfo;
import com.ixneren.reader.support.AddAttentionEvent;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

public class ForumHotAdapter extends BaseRecyclerAdapter<GroupInfo> {

    public ForumHotAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_forumhot);
    }

    public class ViewHolder extends BaseViewHolder<GroupInfo> {

        @Bind(R.id.tv_forum_name)
        public TextView mText;

        @Bind(R.id.tv_attention_state)
        public TextView mTvAttentionState;

        public ViewHolder(ViewGroup parent, int layout) {
            super(parent, layout);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final GroupInfo item) {
            super.setData(item);
            mText.setText(item.title);
            // Counts are formatted with %s, so they print in their string form, for example 120人关注
            // 35帖子.
            holder.setText(R.id.tv_forum_attention, String.format("%s人关注  %s帖子", item.followCount, item.threadCount));

            // Only isFollow == 1 counts as followed, shown as 已关注 with a grey border and grey
            // text. Any other value shows the red +关注 style.
            if (item.isFollow == 1) {
                mTvAttentionState.setText("已关注");
            } else {
                mTvAttentionState.setText("+关注");
            }
            mTvAttentionState.setBackgroundResource(item.isFollow == 1 ? R.drawable.shape_gray_stroke_bg : R.drawable.shape_red_stroke_bg);
            mTvAttentionState.setTextColor(mContext.getResources().getColor(item.isFollow == 1 ? R.color.text_color_99 : R.color.main_red));
            // The click only posts the event carrying this GroupInfo and does not change isFollow.
            // The button therefore changes look only when the item is bound again.
            ClickThrottles.throttleClick(mTvAttentionState, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    EventBus.getDefault().post(new AddAttentionEvent(item));
                }
            });
        }
    }
}
