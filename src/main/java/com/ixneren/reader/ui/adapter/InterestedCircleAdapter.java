/*
 * Shows interest circles as cards with a cover, title, follower count and a follow button. The
 * adapter registers on the default EventBus while attached to a RecyclerView and unregisters on
 * detach. In between, a tap on an unfollowed card's button posts an AddAttentionEvent with the
 * context, adapter position and circle id. An AddAttentionRefreshEvent received on the main thread
 * marks that position as followed and rebinds it, and the card's button look follows hasAttend
 * alone.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.StringUtil2;
import app.util2.ImageLoader2;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.BookShelfAttention;
import com.ixneren.reader.support.AddAttentionEvent;
import com.ixneren.reader.support.AddAttentionRefreshEvent;
import com.ixneren.reader.view.roundwidget.RoundTextView;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InterestedCircleAdapter extends BaseRecyclerAdapter<BookShelfAttention.DataBean.InterestBean> {
    public InterestedCircleAdapter(Context context, List<BookShelfAttention.DataBean.InterestBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CircleViewHolder(parent, R.layout.layout_interested_circle_item);
    }


    @Override
    public int getCount() {
        // Null-safe count, so a null list yields no items instead of failing.
        return mObjects == null ? 0 : mObjects.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration is tied to attach, so the adapter only receives refresh events while a
        // RecyclerView shows it; detaching unregisters it to match.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAttend(AddAttentionRefreshEvent event) {
        // event.position must still index the same circle; the flag is set on the item itself and
        // notifyItemChanged rebinds only that row.
        getItem(event.position).hasAttend = true;
        notifyItemChanged(event.position);
    }

    public class CircleViewHolder extends BaseViewHolder<BookShelfAttention.DataBean.InterestBean> {

        @Bind(R.id.iv_circle_cover)
        public ImageView iv_circle_cover;
        @Bind(R.id.tv_circle_name)
        public TextView tv_circle_name;
        @Bind(R.id.tv_attention_count)
        public TextView tv_attention_count;
        @Bind(R.id.tv_attention)
        public RoundTextView tv_attention;

        public CircleViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
            // The handler is set once per holder and reads getAdapterPosition at tap time, so it
            // acts on whichever circle the holder currently shows.
            ClickThrottles.throttleClick(tv_attention, v -> {
                // Already followed circles post nothing, so repeated taps do not send a second
                // follow request.
                if (!InterestedCircleAdapter.this.getItem(getAdapterPosition()).hasAttend) {
                    EventBus.getDefault().post(new AddAttentionEvent(mContext, getAdapterPosition(), (long) InterestedCircleAdapter.this.getItem(getAdapterPosition()).id));
                }
            });
        }

        @Override
        public void setData(BookShelfAttention.DataBean.InterestBean data) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // The first card gets no left margin and each later card 5dp converted to pixels, so
            // spacing appears only between cards.
            layoutParams.leftMargin = getAdapterPosition() == 0 ? 0 : DensityUtils.dp2px(getContext(), 5.0f);
            itemView.setLayoutParams(layoutParams);
            ImageLoader2.loadImage(mContext, data.coverImg, R.drawable.ic_forum_default, iv_circle_cover);
            tv_circle_name.setText(data.title);
            // followCount is shortened by StringUtil2.formatWan before the follow suffix is added.
            tv_attention_count.setText(String.format(Locale.getDefault(), "%s关注", StringUtil2.formatWan(data.followCount)));
            tv_attention.setText(data.hasAttend ? "已关注" : "+关注");
            // Outline and text colors are both chosen from hasAttend, so the followed and
            // unfollowed looks switch together.
            tv_attention.getDelegate().setStrokeColor(mContext.getResources().getColor(data.hasAttend ? R.color.color_d1d1d1 : R.color.color_4A90E2));
            tv_attention.setTextColor(mContext.getResources().getColor(!data.hasAttend ? R.color.color_4A90E2 : R.color.color_d1d1d1));

        }

    }

}
