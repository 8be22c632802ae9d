/*
 * Builds the forum part of the discover screen as a RecyclerView with three row kinds, picked from
 * each item's type: a horizontally scrolling strip of popular forums, a block of up to four
 * popular topics, and a single post preview. Each holder lays out its item in setData. Holders are
 * reused across positions, so setData resets visibility, sizes and child views on each call. The
 * forum strip inflates one card per entry in the item's lists, while the topic and post rows read
 * fixed indexes from that same list.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util.DisplayUtil;
import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.ScreenUtils;
import app.util2.SpanTextHelper;
import app.util2.TimeUtils;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.DiscoverForumData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.ForumHotActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.activity.TopicDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalScrollView;

import java.util.List;

public class DiscoverForumAdapter extends BaseRecyclerAdapter<DiscoverForumData.DataBean> {
    /**
     * Values of DataBean.type; getViewType hands them to OnCreateViewHolder unchanged.
     */
    public static final int VIEW_TYPE_FORUMHOT = 1;
    public static final int VIEW_TYPE_TOPICHOT = 2;
    public static final int VIEW_TYPE_WONDERFUL_POST = 3;

    public DiscoverForumAdapter(Context context) {
        super(context);
    }

    /**
     * Only the three view-type constants map to a holder; for any other type this method returns
     * null.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_FORUMHOT:
                return new ForumHotViewHolder(parent, R.layout.item_discover_forumhot);
            case VIEW_TYPE_TOPICHOT:
                return new HotTopicHolder(parent, R.layout.item_discover_hottopic);
            case VIEW_TYPE_WONDERFUL_POST:
                return new WonderfulPostHolder(parent, R.layout.item_discover_forum);
            default:
                break;
        }
        return null;
    }

    /**
     * Draws every entry of lists as a card in a horizontal scroll. The "more" link opens the
     * popular screen with 0, while the topic holder passes 1.
     */
    public class ForumHotViewHolder extends BaseViewHolder<DiscoverForumData.DataBean> {
        @Bind(R.id.tv_more_forum)
        public TextView mTvMoreForum;
        @Bind(R.id.ll_horizontal_scroll_content_view)
        public LinearLayout linearLayout;
        @Bind(R.id.pr_horizontal_scroll_view)
        public PullToRefreshHorizontalScrollView horizontalScrollView;

        public int mImageWidth;
        public int mImageHeight;

        public ForumHotViewHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
            ButterKnife.bind(this, itemView);
            // Each card is half the screen wide. On a 1080px screen that is 540 wide and 540 * 100
            // / 174 = 310 high after integer division.
            mImageWidth = ScreenUtils.getScreenWidth(mContext) / 2;
            mImageHeight = mImageWidth * 100 / 174; // 根据宽高比求出高， 宽高比为174:100

            // Only the pull from the end is enabled; with this library's OnRefreshListener2, that
            // pull reaches onPullUpToRefresh.
            horizontalScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            horizontalScrollView.setInterceptMode(true);

            ClickThrottles.throttleClick(mTvMoreForum, v -> {
                ForumHotActivity.startActivity(mContext, 0);
            });

        }

        @Override
        public void setData(DiscoverForumData.DataBean data) {
            super.setData(data);
            ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
            // The strip's height is the cover height plus a fixed 70dp, e.g. 310px plus 70dp, and
            // it is set before any card is added.
            params.height = mImageHeight + DensityUtils.dpToPx(mContext, 70);
            linearLayout.setLayoutParams(params);
            // Cards from the previous bind are removed first; otherwise a reused holder would
            // append a second set after the first.
            linearLayout.removeAllViews();
            for (int i = 0; i < data.lists.size(); i++) {
                Comment comment = data.lists.get(i);
                // Inflated without a parent, so the card gets no layout params from its XML root
                // and receives explicit ones right after.
                FrameLayout layout = (CardView) LayoutInflater.from(mContext).inflate(R.layout.item_discover_forum_hot, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mImageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.TOP;
                int margin = DensityUtils.dpToPx(mContext, 10);
                // The first card gets an 18dp left inset and the rest none. Every card has a 10dp
                // right gap, while the top and bottom margins are 10 raw pixels, not dp.
                if (i == 0) {
                    layoutParams.setMargins(DensityUtils.dpToPx(mContext, 18), 10, margin, 10);
                } else {
                    layoutParams.setMargins(0, 10, margin, 10);
                }
                layout.setLayoutParams(layoutParams);

                ImageView iv = layout.findViewById(R.id.iv_cover);
                Glide.with(mContext)
                        .load(data.lists.get(i).coverImg)
                        .placeholder(R.drawable.icon_default_cover_h_middle)
                        .into(iv);

                // Each cover is forced to the card width and computed height, so all covers in the
                // strip line up.
                ViewGroup.LayoutParams layoutParams2 = iv.getLayoutParams();
                layoutParams2.height = mImageHeight;
                layoutParams2.width = mImageWidth;
                iv.setLayoutParams(layoutParams2);

                TextView tvName = layout.findViewById(R.id.tv_post_name);
                TextView tvDesc = layout.findViewById(R.id.tv_intro);

                tvName.setText(comment.title);
                // Shows the forum's follow count and thread count, labelled as members and posts.
                tvDesc.setText(String.format("成员: %s  帖子: %s", comment.followCount, comment.threadCount));

                linearLayout.addView(layout);

                // comment is a new local on each loop turn, so each card's click opens its own
                // forum after the loop has moved on.
                ClickThrottles.throttleClick(layout, v -> {
                    ForumActivity.start(mContext, comment.groupId, comment.groupType, comment.resourceId);
                });
            }

            // Set again on each bind, replacing the earlier listener.
            horizontalScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HorizontalScrollView>() {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase<HorizontalScrollView> refreshView) {
                }

                // The pull is ended at once with onRefreshComplete, so the gesture springs back
                // without loading anything.
                @Override
                public void onPullUpToRefresh(PullToRefreshBase<HorizontalScrollView> refreshView) {
                    horizontalScrollView.onRefreshComplete();

                }

            });
        }
    }

    /**
     * Four fixed topic slots with dividers between them; the "more" link opens the popular screen
     * with 1.
     */
    public class HotTopicHolder extends BaseViewHolder<DiscoverForumData.DataBean> {
        @Bind(R.id.tv_discover_hot_topic_1)
        public TextView mTvTopic1;
        @Bind(R.id.tv_discover_hot_topic_2)
        public TextView mTvTopic2;
        @Bind(R.id.tv_discover_hot_topic_3)
        public TextView mTvTopic3;
        @Bind(R.id.tv_discover_hot_topic_4)
        public TextView mTvTopic4;
        @Bind(R.id.tv_more_topic)
        public TextView mTvMoreTopic;

        @Bind(R.id.divider1)
        public View mViewDivider1;
        @Bind(R.id.divider2)
        public View mViewDivider2;
        @Bind(R.id.divider3)
        public View mViewDivider3;

        public HotTopicHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
            ButterKnife.bind(this, itemView);
            ClickThrottles.throttleClick(mTvMoreTopic, v -> {
                ForumHotActivity.startActivity(mContext, 1);
            });
        }

        /**
         * Topics show the entry's name field, while forum cards show title.
         */
        private void configName(TextView tv, Comment comment) {
            tv.setText(comment.name);
        }

        @Override
        public void setData(DiscoverForumData.DataBean data) {
            super.setData(data);

            // Slot n shows when lists holds at least n entries, and divider k is tied to slot k+1.
            // With two entries, slots 1 and 2 and divider 1 show and the rest are GONE. Entries
            // past the fourth are never shown.
            if (data.lists.size() > 0) {
                mTvTopic1.setVisibility(View.VISIBLE);
                configName(mTvTopic1, data.lists.get(0));
            } else {
                mTvTopic1.setVisibility(View.GONE);
            }
            if (data.lists.size() > 1) {
                mTvTopic2.setVisibility(View.VISIBLE);
                mViewDivider1.setVisibility(View.VISIBLE);
                configName(mTvTopic2, data.lists.get(1));
            } else {
                mTvTopic2.setVisibility(View.GONE);
                mViewDivider1.setVisibility(View.GONE);
            }
            if (data.lists.size() > 2) {
                mTvTopic3.setVisibility(View.VISIBLE);
                mViewDivider2.setVisibility(View.VISIBLE);
                configName(mTvTopic3, data.lists.get(2));
            } else {
                mTvTopic3.setVisibility(View.GONE);
                mViewDivider2.setVisibility(View.GONE);
            }
            if (data.lists.size() > 3) {
                mViewDivider3.setVisibility(View.VISIBLE);
                mTvTopic4.setVisibility(View.VISIBLE);
                configName(mTvTopic4, data.lists.get(3));
            } else {
                mTvTopic4.setVisibility(View.GONE);
                mViewDivider3.setVisibility(View.GONE);
            }

            // These listeners capture the bound item and a fixed index. A slot hidden for lack of
            // an entry is GONE and receives no clicks, so its index is not read.
            ClickThrottles.throttleClick(mTvTopic1, v -> {
                TopicDetailActivity.startActivity(mContext, data.lists.get(0).topicId);
            });
            ClickThrottles.throttleClick(mTvTopic2, v -> {
                TopicDetailActivity.startActivity(mContext, data.lists.get(1).topicId);
            });
            ClickThrottles.throttleClick(mTvTopic3, v -> {
                TopicDetailActivity.startActivity(mContext, data.lists.get(2).topicId);
            });
            ClickThrottles.throttleClick(mTvTopic4, v -> {
                TopicDetailActivity.startActivity(mContext, data.lists.get(3).topicId);
            });

        }


    }

    /**
     * Previews only lists.get(0), so lists must hold at least one entry; tapping the whole row
     * opens the post detail.
     */
    public class WonderfulPostHolder extends BaseViewHolder<DiscoverForumData.DataBean> {
        @Bind(R.id.tv_topic_content)
        public TextView mTvTopicContent;
        @Bind(R.id.iv_image_1)
        public ImageView mImage1;
        @Bind(R.id.iv_image_2)
        public ImageView mImage2;
        @Bind(R.id.iv_image_3)
        public ImageView mImage3;
        @Bind(R.id.tv_praise_count)
        public TextView mPraiseCount;
        @Bind(R.id.iv_praise)
        public ImageView mIvPraise;
        @Bind(R.id.tv_comment_count)
        public TextView mTvCommentCount;

        @Bind(R.id.ll_img_container)
        public LinearLayout mImgContainer;

        @Bind(R.id.iv_forum_elite)
        public ImageView mIvIsElite;

        @Bind(R.id.tv_forum_name)
        public TextView mForumName;
        @Bind(R.id.tv_post_time)
        public TextView mPostTime;

        @Bind(R.id.ll_group_name)
        public LinearLayout mLlGroupName;

        @Bind(R.id.ll_post_item_title)
        public LinearLayout mLlTitle;
        @Bind(R.id.tv_user_page_post_title)
        public TextView mTvTitle;
        @Bind(R.id.view_divider_second)
        public View mViewTitleline;

        public int mImageWidth;

        public int mOneImageHeight;
        public int mOneImageWidth;

        public WonderfulPostHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
            ButterKnife.bind(this, itemView);
            // Square slots are a third of the width left after 16dp padding on each side and two
            // 8dp gaps. For example, (1080 - 96 - 48) / 3 = 312px when 16dp is 48px.
            mImageWidth = ScreenUtils.getScreenWidth(mContext) - DisplayUtil.dpToPx(mContext, 16) * 2 - DisplayUtil.dpToPx(mContext, 8) * 2;
            mImageWidth = mImageWidth / 3;

            // With the same numbers, the single image is 984 wide and 984 * 9 / 16 = 553 high.
            mOneImageWidth = ScreenUtils.getScreenWidth(mContext) - DisplayUtil.dpToPx(mContext, 16) * 2;
            mOneImageHeight = mOneImageWidth * 9 / 16; // 根据宽高比求出高， 宽高比为16:9
        }

        /**
         * Makes a slot square, using mImageWidth for both width and height.
         */
        private void setLayoutParams(View view) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = mImageWidth;
            params.height = mImageWidth;
            view.setLayoutParams(params);
        }

        @Override
        public void setData(DiscoverForumData.DataBean data) {
            super.setData(data);

            // The section header and its divider show only for items flagged showTitle.
            if (data.lists.get(0).showTitle) {
                mLlTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText("精彩帖子");
                mViewTitleline.setVisibility(View.VISIBLE);
            } else {
                mLlTitle.setVisibility(View.GONE);
                mViewTitleline.setVisibility(View.GONE);
            }


            mTvTopicContent.setText(SpanTextHelper.highlightLinks(data.lists.get(0).summary.replaceAll("\n", ""), mTvTopicContent));

            // The praise views are hidden on each bind, even though the count is still set below.
            mIvPraise.setVisibility(View.GONE);
            mPraiseCount.setVisibility(View.GONE);
            // All three slots are reset to squares before the image branch, so a reused row drops
            // any 16:9 size from an earlier single-image item. The one-image case below then
            // enlarges slot one again, which is why this order matters.
            setLayoutParams(mImage1);
            setLayoutParams(mImage2);
            setLayoutParams(mImage3);
            // Counts are shown as plain numbers through string concatenation, with no formatting.
            mPraiseCount.setText("" + data.lists.get(0).praiseCount);
            mTvCommentCount.setText("" + data.lists.get(0).replyCount);

            // add forum
            if (!TextUtils.isEmpty(data.lists.get(0).groupName) || data.lists.get(0).isPrime != 0) {
                // The row shows for a non-empty group name or an elite post; the elite icon
                // follows isPrime alone.
                mLlGroupName.setVisibility(View.VISIBLE);
                mForumName.setText(data.lists.get(0).groupName);
                mIvIsElite.setVisibility(data.lists.get(0).isPrime == 0 ? View.GONE : View.VISIBLE);
            } else {
                mLlGroupName.setVisibility(View.GONE);
            }
            // Registered again on each bind, it resolves the item by position at click time.
            ClickThrottles.throttleClick(mForumName, v -> {
                ForumActivity.start(mContext, getItem(getPosition()).lists.get(0).groupId, getItem(getPosition()).lists.get(0).groupType, getItem(getPosition()).lists.get(0).resourceId);
            });

            // A lastReplyDate of 0 falls back to updateTime.
            mPostTime.setText(TimeUtils.formatTimeAgo(data.lists.get(0).lastReplyDate == 0 ? data.lists.get(0).updateTime : data.lists.get(0).lastReplyDate));

            List<Comment.Media> images = data.lists.get(0).media;

            // One image: full width at 16:9, decoded at that size, with the other two slots GONE.
            if (images != null && images.size() == 1) {
                mImgContainer.setVisibility(View.VISIBLE);
                mImage1.setVisibility(View.VISIBLE);
                mImage2.setVisibility(View.GONE);
                mImage3.setVisibility(View.GONE);

                ViewGroup.LayoutParams params = mImage1.getLayoutParams();
                params.height = mOneImageHeight;
                params.width = mOneImageWidth;
                mImage1.setLayoutParams(params);

                Glide.with(mContext).
                        load(images.get(0).url)
                        .override(mOneImageWidth, mOneImageHeight)
                        .into(mImage1);
            } else if (images != null && images.size() > 0) {
                // Reached only with two or more images. A missing third slot is INVISIBLE to keep
                // its space, and a failed load shows img_load_fail.
                mImgContainer.setVisibility(View.VISIBLE);
                mImage1.setVisibility(View.VISIBLE);
                Glide.with(mContext).
                        load(images.get(0).url)
                        .error(R.drawable.img_load_fail)
                        .into(mImage1);
                if (images.size() >= 2) {
                    mImage2.setVisibility(View.VISIBLE);
                    Glide.with(mContext).
                            load(images.get(1).url)
                            .error(R.drawable.img_load_fail)
                            .into(mImage2);
                } else {
                    mImage2.setVisibility(View.INVISIBLE);
                }
                if (images.size() >= 3) {
                    mImage3.setVisibility(View.VISIBLE);
                    Glide.with(mContext).
                            load(images.get(2).url)
                            .error(R.drawable.img_load_fail)
                            .into(mImage3);
                } else {
                    mImage3.setVisibility(View.INVISIBLE);
                }
            } else {
                // Null or empty media hides the image strip.
                mImgContainer.setVisibility(View.GONE);
            }

            // The whole row opens the post detail with the post id and group id of the item at the
            // current position.
            ClickThrottles.throttleClick(itemView, v -> {
                PostDetailActivity.startActivity(mContext, getItem(getPosition()).lists.get(0).id, getItem(getPosition()).lists.get(0).groupId);
            });

        }

    }

    /**
     * The type comes from the item; 1, 2 and 3 select the three holders.
     */
    @Override
    public int getViewType(int position) {
        return getItem(position).type;
    }
}
