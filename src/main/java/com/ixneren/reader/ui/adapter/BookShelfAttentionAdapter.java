/*
 * Binds a mixed list of Comment items, where each item's itemType picks one of three rows: a card
 * of up to four followed circles, a horizontal strip of up to ten suggested circles, or an
 * ordinary forum post row. The two card holders fill themselves only when handed a
 * BookShelfAttention.DataBean, reading its myFollow or Interest list. While attached to a
 * RecyclerView the adapter listens on the default EventBus. A NotifyDataChangedEvent carrying this
 * adapter's context hash redraws everything, and every VoteEvent is handed to CommentVoteUpdater
 * to patch vote state. Header taps and "more" links open forum screens through throttled click
 * handlers.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util2.ClickThrottles;
import app.util2.CommentVoteUpdater;
import app.util2.DensityUtils;
import app.util2.ImageLoader2;
import app.util2.ScreenUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.model.BookShelfAttention;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.NotifyDataChangedEvent;
import com.ixneren.reader.support.VoteEvent;
import com.ixneren.reader.ui.activity.AttentionActivity;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.ForumHotActivity;
import com.ixneren.reader.ui.adapter.holder.ForumItemHolder;
import com.ixneren.reader.view.ZQImageViewRoundOval;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookShelfAttentionAdapter extends BaseRecyclerAdapter<Comment> {

    public BookShelfAttentionAdapter(Context context) {
        super(context);
    }


    /**
     * View types 92 and 91 get the two bookshelf cards. Every other value, including
     * ItemType.POST, falls through to ForumItemHolder, which also receives this adapter.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ItemType.BS_ATTEND:
                return new BSCircleItemHolder(parent, R.layout.layout_my_attention_circle);
            case ItemType.BS_INTEREST:
                return new BSInterestItemHolder(parent, R.layout.layout_interested_circle);
            default:
                return new ForumItemHolder(parent, R.layout.item_forum, this);
        }
    }

    /**
     * Reads the type stored on the item itself, so the data decides which card is drawn. A null
     * item at the position falls back to the base adapter's view type.
     */
    @Override
    public int getViewType(int position) {
        Comment comment = getItem(position);
        if (comment != null) {
            return comment.itemType;
        }
        return super.getViewType(position);
    }

    /**
     * Source-only constants compared against Comment.itemType. Only 91 and 92 are matched in
     * OnCreateViewHolder, and any other number renders as a post.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
        int POST = 0;
        int BS_INTEREST = 91;
        int BS_ATTEND = 92;
    }

    /**
     * Registration is tied to attachment and undone in onDetachedFromRecyclerView. The subscriber
     * methods below therefore fire only while the adapter is attached, and EventBus stops holding
     * the adapter once it is detached.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Compares the event's hash with the hash of this adapter's context, so only adapters built
     * with that same context redraw and all others ignore the event. The event is delivered on the
     * main thread because notifyDataSetChanged touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyChange(NotifyDataChangedEvent event) {
        if (event.mHashCode == getContext().hashCode()) {
            notifyDataSetChanged();
        }
    }

    /**
     * Every vote event reaches this adapter, which passes itself to CommentVoteUpdater so the
     * change is applied to its items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteEvent(VoteEvent event) {
        CommentVoteUpdater.updateCommentVote(this, event);
    }

    /**
     * Card with four fixed avatar-and-title slots. The constructor's click handlers read circles,
     * so circles must always mirror whatever fillListData last showed.
     */
    public class BSCircleItemHolder extends BaseViewHolder<Comment> {
        public List<BookShelfAttention.DataBean.FollowBean> circles;
        @Bind(R.id.iv_community_header_1)
        public ZQImageViewRoundOval iv_community_header_1;
        @Bind(R.id.iv_community_header_2)
        public ZQImageViewRoundOval iv_community_header_2;
        @Bind(R.id.iv_community_header_3)
        public ZQImageViewRoundOval iv_community_header_3;
        @Bind(R.id.iv_community_header_4)
        public ZQImageViewRoundOval iv_community_header_4;
        @Bind(R.id.tv_title_1)
        public TextView tv_title_1;
        @Bind(R.id.tv_title_2)
        public TextView tv_title_2;
        @Bind(R.id.tv_title_3)
        public TextView tv_title_3;
        @Bind(R.id.tv_title_4)
        public TextView tv_title_4;
        @Bind(R.id.tv_more)
        public TextView tv_more;

        public BSCircleItemHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
            circles = new ArrayList<>();
            // The "more" link opens the attention screen with argument 0. Clicks are throttled so
            // rapid repeats are ignored.
            ClickThrottles.throttleClick(tv_more, o -> AttentionActivity.startActivity(mContext, 0));
            // The headers index the circles currently shown and ignore taps on slots that have no
            // circle behind them.
            ClickThrottles.throttleClick(iv_community_header_1, o -> {
                if (circles.size() > 0) ForumActivity.start(mContext, circles.get(0).id, 0);
            });
            ClickThrottles.throttleClick(iv_community_header_2, o -> {
                if (circles.size() > 1) ForumActivity.start(mContext, circles.get(1).id, 0);
            });
            ClickThrottles.throttleClick(iv_community_header_3, o -> {
                if (circles.size() > 2) ForumActivity.start(mContext, circles.get(2).id, 0);
            });
            ClickThrottles.throttleClick(iv_community_header_4, o -> {
                if (circles.size() > 3) ForumActivity.start(mContext, circles.get(3).id, 0);
            });
            // Top padding is the status bar height plus 51 dp in pixels. It is applied once per
            // holder, not on every bind.
            itemView.setPadding(0, ScreenUtils.getStatusBarHeight(mContext) + DensityUtils.dpToPx(mContext, 51.0F), 0, 0);
        }


        /**
         * A null list leaves both the views and circles untouched. Otherwise circles is replaced
         * first, and then slot n is shown when the list holds at least n entries and hidden with
         * GONE when it does not. For example, two followed circles fill slots 1 and 2 and collapse
         * 3 and 4. Entries past the fourth stay in circles but get no slot.
         */
        public void fillListData(List<BookShelfAttention.DataBean.FollowBean> followBeans) {
            if (followBeans != null) {
                circles.clear();
                circles.addAll(followBeans);
                if (followBeans.size() >= 1) {
                    iv_community_header_1.setVisibility(View.VISIBLE);
                    tv_title_1.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(getContext(),
                            followBeans.get(0).coverImg, R.drawable.bg_forum, iv_community_header_1);
                    tv_title_1.setText(followBeans.get(0).title);
                } else {
                    iv_community_header_1.setVisibility(View.GONE);
                    tv_title_1.setVisibility(View.GONE);
                }

                if (followBeans.size() >= 2) {
                    iv_community_header_2.setVisibility(View.VISIBLE);
                    tv_title_2.setVisibility(View.VISIBLE);

                    ImageLoader2.loadImage(getContext(),
                            followBeans.get(1).coverImg, R.drawable.bg_forum, iv_community_header_2);

                    tv_title_2.setText(followBeans.get(1).title);
                } else {
                    iv_community_header_2.setVisibility(View.GONE);
                    tv_title_2.setVisibility(View.GONE);
                }

                if (followBeans.size() >= 3) {
                    iv_community_header_3.setVisibility(View.VISIBLE);
                    tv_title_3.setVisibility(View.VISIBLE);

                    ImageLoader2.loadImage(getContext(),
                            followBeans.get(2).coverImg, R.drawable.bg_forum, iv_community_header_3);

                    tv_title_3.setText(followBeans.get(2).title);
                } else {
                    iv_community_header_3.setVisibility(View.GONE);
                    tv_title_3.setVisibility(View.GONE);
                }
                if (followBeans.size() >= 4) {
                    iv_community_header_4.setVisibility(View.VISIBLE);
                    tv_title_4.setVisibility(View.VISIBLE);

                    ImageLoader2.loadImage(getContext(),
                            followBeans.get(3).coverImg, R.drawable.bg_forum, iv_community_header_4);


                    tv_title_4.setText(followBeans.get(3).title);
                } else {
                    iv_community_header_4.setVisibility(View.GONE);
                    tv_title_4.setVisibility(View.GONE);
                }


            }
        }

        /**
         * Only a DataBean fills the card. Any other Comment subtype leaves the slots as the
         * previous bind left them.
         */
        @Override
        public void setData(Comment data) {
            super.setData(data);
            if (data instanceof BookShelfAttention.DataBean) {
                BookShelfAttention.DataBean dataBean = (BookShelfAttention.DataBean) data;
                fillListData(dataBean.myFollow);
            }
        }
    }

    /**
     * Card holding a horizontal list of suggested circles, drawn by a nested
     * InterestedCircleAdapter that is built once per holder over mCircles.
     */
    public class BSInterestItemHolder extends BaseViewHolder<Comment> {
        @Bind(R.id.interest_recyclerView)
        public RecyclerView interest_recyclerView;
        @Bind(R.id.tv_more)
        public TextView tv_more;
        @Bind(R.id.tv_empty_text)
        public TextView tv_empty_text;

        public final List<BookShelfAttention.DataBean.InterestBean> mCircles;
        public final InterestedCircleAdapter mAdapter;

        public BSInterestItemHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            mCircles = new ArrayList<>();
            ButterKnife.bind(this, itemView);
            ClickThrottles.throttleClick(tv_more, o -> ForumHotActivity.startActivity(mContext, 0));
            mAdapter = new InterestedCircleAdapter(getContext(), mCircles);

            interest_recyclerView.setAdapter(mAdapter);
            interest_recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
            // Looks the tapped circle up by position in the inner adapter's own data, so it
            // follows whatever fillListData loaded.
            mAdapter.setOnItemClickListener(position -> {
                ForumActivity.start(mContext,
                        mAdapter.getRealAllData().get(position).id, 0);
            });
            itemView.setPadding(0, ScreenUtils.getStatusBarHeight(mContext) + DensityUtils.dpToPx(mContext, 51.0F), 0, 0);

        }

        /**
         * Shows at most ten circles: with 15 entries only indices 0 to 9 are passed on, as a
         * subList view of the caller's list. A null list leaves the previous content, and an empty
         * one clears the strip.
         */
        public void fillListData(List<BookShelfAttention.DataBean.InterestBean> interestBeans) {
            if (interestBeans != null) {
                List<BookShelfAttention.DataBean.InterestBean> data;
                if (interestBeans.size() > 10) {
                    data = interestBeans.subList(0, 10);
                } else {
                    data = interestBeans;
                }
                // Clearing before adding replaces the circles from the last bind instead of
                // appending to them.
                mAdapter.clear();
                mAdapter.addAll(data);
            }
        }

        @Override
        public void setData(Comment data) {
            super.setData(data);
            if (data instanceof BookShelfAttention.DataBean) {
                BookShelfAttention.DataBean listResult = (BookShelfAttention.DataBean) data;
                // The empty-state text is set on every bind. The fill is posted to the inner
                // RecyclerView, so the nested adapter changes after this bind returns rather than
                // during it.
                tv_empty_text.setText("暂时没有关注圈子");
                interest_recyclerView.post(() -> fillListData(listResult.Interest));
            }
        }

    }

}
