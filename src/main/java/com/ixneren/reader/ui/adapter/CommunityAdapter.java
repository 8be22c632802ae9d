/*
 * Renders the community feed as a list of Comment items, where each item's type picks the view
 * holder that draws it. The holders are forum post rows, a header of forum entrances, a pageable
 * row of recommended authors and a hot-topic list. getViewType resolves the type,
 * OnCreateViewHolder builds the matching holder, and each holder's setData rebinds its views for
 * the item. While attached to a RecyclerView, the adapter is registered on the default EventBus.
 * Vote events and data-changed events for its own Context then update or redraw the list on the
 * main thread.
 */
package com.ixneren.reader.ui.adapter;

import androidx.annotation.LayoutRes;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util2.ClickThrottles;
import app.util2.CommentVoteUpdater;
import app.util2.CountFormatter;
import app.util2.ImageLoader2;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.base.AuthorInfo;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.Topic;
import com.ixneren.reader.support.NotifyDataChangedEvent;
import com.ixneren.reader.support.VoteEvent;
import com.ixneren.reader.ui.activity.CommunityActivity;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.ForumHotActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.TopicDetailActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.ui.adapter.holder.ForumItemHolder;
import com.ixneren.reader.ui.adapter.holder.UnknownTypeHolder;
import com.ixneren.reader.ui.fragment.CommunityFragment;
import com.ixneren.reader.ui.fragment.CommunityFragmentNew;
import com.ixneren.reader.view.roundwidget.RoundTextView;

import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityAdapter extends BaseRecyclerAdapter<Comment> {

    public CommunityAdapter(Context context) {
        super(context);
    }

    /**
     * The four post ids share one ForumItemHolder, which is given this adapter; any id not listed
     * here falls back to UnknownTypeHolder with layout_unknown.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ItemType.POST:
            case ItemType.VOTE_POST:
            case ItemType.BOOK_RECOMMEND_POST:
            case ItemType.BOOK_LIST_POST: {
                return new ForumItemHolder(parent, R.layout.item_forum, this);
            }
            case ItemType.HEADER: {
                return new HeadViewHolder(parent, R.layout.item_community_header);
            }
            case ItemType.HORIZONTAL_THREE_AUTHORS: {
                return new RecommendAuthorsAdapter(parent, R.layout.item_community_recommend_author);
            }
            case ItemType.TOPIC: {
                return new TopicAdapter(parent, R.layout.item_community_hottopic);
            }
            default: {
                return new UnknownTypeHolder(parent, R.layout.layout_unknown);
            }
        }
    }

    @Override
    public int getViewType(int position) {
        Comment info = getItem(position);
        int type = info.itemType;
        // An itemType of 0 defers to the id from getExtendType, so POST (also 0) comes only from
        // an extend type whose id is 0. For example, itemType 91 returns 91 directly, while
        // itemType 0 with an extend id of 4 yields VOTE_POST.
        if(type == 0){
            return info.getExtendType().id;
        }
        return type;
    }

    /**
     * Source-retention id constants: 0, 1, 2 and 4 are post kinds drawn by one holder, and 90 to
     * 92 are the non-post sections. BOOK_LIST_POST and CONTENT_WITH_3_IMG share the value 2, so a
     * switch can carry only one of them as a case label.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
        int POST = 0;//        动态
        int VOTE_POST = 4;//        投票
        int BOOK_RECOMMEND_POST = 1;//        书评帖
        int BOOK_LIST_POST = 2;//        书单
        int CONTENT_WITH_3_IMG = 2;
        int HEADER = 90;
        int HORIZONTAL_THREE_AUTHORS = 91;
        int TOPIC = 92;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration is paired with detach, so the two subscriber methods receive events only
        // while a RecyclerView holds this adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteEvent(VoteEvent event) {
        CommentVoteUpdater.updateCommentVote(this, event);
    }

    /**
     * Header holder with four entrances: the first three show the leading entries of groupInfos,
     * and the fourth always opens ForumHotActivity with 0.
     */
    public class HeadViewHolder extends BaseViewHolder<Comment> {

        @Bind(R.id.iv_community_header_1)
        public View entrance1;
        @Bind(R.id.iv_community_header_2)
        public View entrance2;
        @Bind(R.id.iv_community_header_3)
        public View entrance3;
        @Bind(R.id.iv_community_header_4)
        public View entrance4;

        /**
         * Parallel id arrays: index i pairs the image view and the title of slot i, and only
         * indices 0 to 2 are filled from data.
         */
        public int[] imageViews = {R.id.iv_community_header_1, R.id.iv_community_header_2, R.id.iv_community_header_3, R.id.iv_community_header_4};
        public int[] textViews = {R.id.tv_title_1, R.id.tv_title_2, R.id.tv_title_3, R.id.tv_title_4};

        public HeadViewHolder(ViewGroup parent, @LayoutRes int res) {
            super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Comment info) {
            if (info == null || info.groupInfos == null) {
                return;
            }

            // Group count is clamped before binding. For example, 2 groups show slots 0 and 1 and
            // hide slot 2, while 5 or more groups count as 3. Exactly 4 keeps length 4, and the
            // three-slot loop below limits that anyway.
            int length = info.groupInfos.size();
            if (length > 4) {
                length = 3;
            }

            int i = 0;
            // Slots at or beyond length are set to GONE, so a recycled holder does not keep
            // showing entries from an earlier item.
            while (i < 3) {

                if (i < length) {
                    holder.setVisible(imageViews[i], View.VISIBLE);
                    holder.setVisible(textViews[i], View.VISIBLE);
                    String imageUrl = info.groupInfos.get(i).coverImg;
                    // An empty cover URL skips the Glide load altogether; the title is still set.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        Glide.with(getContext()).load(imageUrl).placeholder(R.drawable.ic_forum_default)
                                .into((ImageView) getView(imageViews[i]));
                    }
                    holder.setText(textViews[i],info.groupInfos.get(i).title);
                } else {
                    holder.setVisible(imageViews[i], View.GONE);
                    holder.setVisible(textViews[i], View.GONE);
                }
                i++;
            }

            // Wired before the early returns, so this entrance gets its listener even when there
            // are no groups.
            ClickThrottles.throttleClick(entrance4, o -> ForumHotActivity.startActivity(mContext, 0));

            // Entrance n gets a listener only when at least n groups exist. For example, with 2
            // groups, entrances 1 and 2 open ForumActivity for groups 0 and 1, and the method
            // returns before entrance 3.
            if (length < 1) return;
            ClickThrottles.throttleClick(entrance1, o -> ForumActivity.start(mContext, info.groupInfos.get(0).id, 0));

            if (length < 2) return;
            ClickThrottles.throttleClick(entrance2, o -> ForumActivity.start(mContext, info.groupInfos.get(1).id, 0));

            if (length < 3) return;
            ClickThrottles.throttleClick(entrance3, o -> ForumActivity.start(mContext, info.groupInfos.get(2).id, 0));
        }

        @Override
        public void setData(Comment data) {
            super.setData(data);
            bindData(data);
        }
    }

    public class RecommendBooksAdapter extends BaseViewHolder<Comment> {

        public RecommendBooksAdapter(ViewGroup parent, @LayoutRes int res) {
            super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Comment info) {
        }

        @Override
        public void setData(Comment data) {
            super.setData(data);
            bindData(data);
        }
    }


    // 荐书 带三张图片的动态
    public class BookDesWith3ImageAdapter extends BaseViewHolder<Comment> {
        public BookDesWith3ImageAdapter(ViewGroup parent, @LayoutRes int res) {
            super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Comment info) {

        }

        @Override
        public void setData(Comment data) {
            super.setData(data);
            bindData(data);
        }
    }

    /**
     * Shows up to four authors from comment.authors at a time, and the change button moves that
     * window through the list.
     */
    public class RecommendAuthorsAdapter extends BaseViewHolder<Comment> {

        @Bind(R.id.ll_author_container)
        public LinearLayout mLLAuthorContainer;
        @Bind(R.id.tv_change)
        public TextView mTvChange;

        /**
         * Offset into comment.authors of the first author shown. It is a holder field, so it
         * persists across rebinds until the change button or changeData resets it.
         */
        public int start = 0;

        public RecommendAuthorsAdapter(ViewGroup parent, @LayoutRes int res) {
            super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Comment comment) {
            List<AuthorInfo> authors = comment.authors;
            // Child rows are inflated only as needed, at most four; later binds reuse the existing
            // ones.
            if (authors != null) {
                int total = authors.size();
                //只显示4个
                if (total >= 4) {
                    total = 4;
                }
                for (int i = mLLAuthorContainer.getChildCount(); i < total; i++) {
                    View.inflate(getContext(), R.layout.item_child_community_recommend_author, mLLAuthorContainer);
                }
            }

            ClickThrottles.throttleClick(mTvChange, new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // Advances by one window and wraps when the next window would not fit. For
                    // example, with 10 authors, clicks give start 4, then 8; since 8 + 4 > 10,
                    // start becomes 0.
                    start += 4;
                    if (authors == null || start + 4 > authors.size()) {
                        start = 0;
                    }
                    changeData(comment);
                }
            });
            changeData(comment);
        }

        /**
         * Binds rows 0 to total-1 from authors[start..]. It relies on bindData having inflated at
         * least that many child rows, because setItemData looks rows up by index.
         */
        public void changeData(Comment comment) {
            if (comment.authors == null) {
                return;
            }
            int total = comment.authors.size();
            if (total > 4) {
                total = 4;
            }
            // Falls back to the first window if the current one would run past the list. For
            // example, 3 authors with start 4 gives 4 + 3 > 3, so start becomes 0 and authors 0 to
            // 2 are shown.
            if (start + total > comment.authors.size()) {
                start = 0;
            }
            for (int i = 0; i < total; i++) {
                setItemData(i, comment.authors.get(start + i));
            }
        }

        /**
         * Fills child row i and rewires its follow and avatar clicks. An isFollowed of 1 selects
         * the followed text and grey stroke and text color; any other value selects the blue
         * follow style.
         */
        private void setItemData(int i, AuthorInfo authorInfo) {
            ViewGroup childView = (ViewGroup) mLLAuthorContainer.getChildAt(i);
            TextView tvUsername = (TextView) childView.findViewById(R.id.tv_username);
            TextView tvBookCount = (TextView) childView.findViewById(R.id.tv_book_count);
            TextView tvFanCount = (TextView) childView.findViewById(R.id.tv_fans_count);
            RoundTextView tvAttention = (RoundTextView) childView.findViewById(R.id.tv_attention);
            ImageView ivAuthor = (ImageView) childView.findViewById(R.id.iv_author);

            // Concatenating with "" turns a null pen name into the text "null" rather than passing
            // null to setText.
            tvUsername.setText(authorInfo.penName + "");
            tvFanCount.setText("粉丝" + CountFormatter.formatCount(authorInfo.fansCount));
            tvBookCount.setText(authorInfo.booksCount + "部作品");
            if (authorInfo.isFollowed == 1) {
                tvAttention.setText("已关注");
            } else {
                tvAttention.setText("+关注");
            }
            //设置关注背景
            tvAttention.getDelegate().setStrokeColor(mContext.getResources().getColor(
                    authorInfo.isFollowed == 1 ? R.color.color_d1d1d1 : R.color.color_4A90E2));
//          设置关注文字颜色
            tvAttention.setTextColor(mContext.getResources()
                    .getColor(authorInfo.isFollowed == 1 ? R.color.color_d1d1d1 : R.color.color_4A90E2));

            ImageLoader2.loadImage(mContext, authorInfo.avatarUrl, R.drawable.profile_default_avatar, ivAuthor);

            // Follow toggling goes through the hub's CommunityFragment: the current tab of
            // MainActivity, or the first page of CommunityActivity's hub; 0 requests a follow,
            // anything else an unfollow.
            ClickThrottles.throttleClick(tvAttention, new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // If the context is neither activity, or the page found is not a
                    // CommunityFragment, the click does nothing.
                    Fragment fragment = null;
                    if (mContext instanceof MainActivity) {
                        fragment = ((MainActivity) mContext).getCurrentFragment();
                    } else if (mContext instanceof CommunityActivity) {
                        Fragment hub = ((CommunityActivity) mContext).getSupportFragmentManager()
                                .findFragmentByTag(CommunityFragmentNew.class.getSimpleName());
                        fragment = hub == null ? null : ((CommunityFragmentNew) hub).mViewList.get(0);
                    }
                    if (fragment instanceof CommunityFragment) {
                        ((CommunityFragment) fragment).addAtteniton(authorInfo, authorInfo.isFollowed == 0 ? 1 : 0);
                    }
                }
            });

            // Tapping the avatar opens the author's user page by userId.
            ClickThrottles.throttleClick(ivAuthor, new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    UserPageActivity.startActivity(mContext, authorInfo.userId);
                }
            });
        }

        @Override
        public void setData(Comment data) {
            super.setData(data);
            bindData(data);
        }
    }

    // 话题
    public class TopicAdapter extends BaseViewHolder<Comment> {

        @Bind(R.id.ll_topic_container)
        public LinearLayout mLlTopicContainer;
        @Bind(R.id.tv_more_topic)
        public TextView mTvMoreTopic;

        public TopicAdapter(ViewGroup parent, @LayoutRes int res) {
            super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills child row i, which must already exist in the container, and binds its click to the
         * topic detail page.
         */
        private void setItemData(int i, Topic topic) {
            ViewGroup childView = (ViewGroup) mLlTopicContainer.getChildAt(i);
            TextView tvName = (TextView) childView.findViewById(R.id.tv_topic_name);
            TextView tvAttentionCount = (TextView) childView.findViewById(R.id.tv_topic_attention_count);

            // Every "#" is stripped for display only, so "#Fantasy#" shows as "Fantasy", while the
            // click below passes the unmodified name.
            tvName.setText(topic.name.replace("#", ""));
            // Concatenating with "" turns the count into a String for display.
            tvAttentionCount.setText("" + topic.threadCount);

            ClickThrottles.throttleClick(childView, new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    TopicDetailActivity.startActivity(mContext, topic.name);
                }
            });

        }

        /**
         * Child rows are reused where possible. With 3 existing rows and 5 topics, rows 3 and 4
         * are inflated. With 5 rows and 2 topics, all rows are removed and two are inflated fresh.
         * A topic count of 5 or more is capped at 5 and removes nothing.
         */
        public void bindData(Comment info) {
            List<Topic> topics = info.topics;
            if (topics != null) {
                int currentTopicCount = mLlTopicContainer.getChildCount();//已存在的子view数量,最多5个
                int topicCount = topics.size();//当前topic数量，最多5个list中
                if (topicCount >= 5) {
                    topicCount = 5;
                } else if (currentTopicCount > 0 && topicCount < currentTopicCount) {
                    mLlTopicContainer.removeAllViews();
                }
                // Re-read after a possible removeAllViews, so the inflate check below compares
                // against the actual row count.
                currentTopicCount = mLlTopicContainer.getChildCount();
                for (int i = 0; i < topicCount; i++) {//总数够不要在重新加载
                    if (i >= currentTopicCount) {
                        View.inflate(getContext(), R.layout.item_child_community_hottopic, mLlTopicContainer);
                    }
                    setItemData(i, topics.get(i));
                }
            }

            ClickThrottles.throttleClick(mTvMoreTopic, new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // Passes 1 here, whereas the header's fourth entrance passes 0 to the same
                    // activity.
                    ForumHotActivity.startActivity(mContext, 1);
                }
            });
        }

        @Override
        public void setData(Comment data) {
            super.setData(data);
            bindData(data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyChange(NotifyDataChangedEvent event) {
        // Events are matched by the Context's hash code, so only adapters created on the same
        // Context redraw. notifyDataSetChanged rebinds every visible item.
        if (event.mHashCode == getContext().hashCode()) {
            notifyDataSetChanged();
        }
    }
}
