/*
 * Renders the followed-content part of the discover screen as a RecyclerView list with two row
 * kinds, picked from each item's own type field: a summary row with the user's avatar and follow
 * counts, and a row that previews one post. Holders are made per view type and rebound while
 * scrolling, so each setData sets visibility and size for its views again rather than keeping what
 * a reused row showed. Click handlers set up in a constructor look up the item at the holder's
 * current position when clicked, because one holder serves many items over time.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util.DisplayUtil;
import app.util2.ClickThrottles;
import app.util2.ImageLoader2;
import app.util2.ScreenUtils;
import app.util2.SpanTextHelper;
import app.util2.StringUtil2;
import app.util2.TimeUtils;
import app.util2.UserSession;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.DiscoverForumData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.ui.activity.AttentionActivity;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;

import java.util.List;

public class DiscoverAttentionAdapter extends BaseRecyclerAdapter<DiscoverForumData.DataBean> {
    /**
     * Values matched against each item's type field in OnCreateViewHolder.
     */
    public static final int TYPE_MY_ATTENTION = 4;
    public static final int TYPE_POST = 5;
    public DiscoverAttentionAdapter(Context context) {
        super(context);
    }

    /**
     * Type 4 builds the follow-summary row and type 5 the post row; any other value falls back to
     * the post row, so every type gets a holder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MY_ATTENTION:
                return new MyAttentionHolder(parent, R.layout.item_discover_myattention);
            case TYPE_POST:
                return new WonderfulPostHolder(parent, R.layout.item_discover_forum);
        }
        return new WonderfulPostHolder(parent, R.layout.item_discover_forum);
    }

    /**
     * Reads the value from the item itself; the adapter keeps no separate type table.
     */
    @Override
    public int getViewType(int position) {
        return getItem(position).type;
    }

    public class MyAttentionHolder extends BaseViewHolder<DiscoverForumData.DataBean> {

        @Bind(R.id.tv_user_avatar)
        public ImageView mIvUserIcon;
        @Bind(R.id.ll_discover_attention_topic)
        public LinearLayout mLlAttentionTopic;
        @Bind(R.id.ll_discover_attention_forum)
        public LinearLayout mLlDiscoverForum;
        @Bind(R.id.ll_discover_attention_user)
        public LinearLayout mLlDiscoverUser;
        @Bind(R.id.tv_attention_count_topic)
        public TextView mTvTopicCount;
        @Bind(R.id.tv_attention_count_user)
        public TextView mTvUserCount;
        @Bind(R.id.tv_attention_count_forum)
        public TextView mTvForumCount;

        /**
         * Listeners are attached once per holder. The three sections open the same follow-list
         * screen with 0 for topics, 1 for forums and 2 for users. The avatar click reads the
         * userId of whichever item sits at the holder's position at click time.
         */
        public MyAttentionHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
            ButterKnife.bind(this, itemView);
            ClickThrottles.throttleClick(mIvUserIcon, v -> {
                UserPageActivity.startActivity(mContext, getItem(getPosition()).follow.userId);
            });
            ClickThrottles.throttleClick(mLlAttentionTopic, v -> {
                AttentionActivity.startActivity(mContext, 0);
            });
            ClickThrottles.throttleClick(mLlDiscoverForum, v -> {
                AttentionActivity.startActivity(mContext, 1);
            });
            ClickThrottles.throttleClick(mLlDiscoverUser, v -> {
                AttentionActivity.startActivity(mContext, 2);
            });
        }

        @Override
        public void setData(DiscoverForumData.DataBean data) {
            super.setData(data);
            // The avatar URL comes from the saved login session, not from the item. The current
            // time is appended as a query value, so the URL differs on every bind and a loader
            // that matches requests by URL cannot hand back an earlier picture.
            ImageLoader2.loadImage(mContext, UserSession.getInstance().loadLoginModel().data.avatarUrl + "?cc=" + System.currentTimeMillis(), R.drawable.profile_default_avatar, mIvUserIcon);
            // The three counts come from the item's follow block, so this row type needs follow to
            // be filled in.
            mTvTopicCount.setText(String.format("%s", data.follow.topicCount));
            mTvUserCount.setText(String.format("%s", data.follow.userCount));
            mTvForumCount.setText(String.format("%s", data.follow.groupCount));

        }



    }

    /**
     * Draws only lists.get(0), so any item sent here needs at least one entry in lists; any
     * further entries are not shown.
     */
    public class WonderfulPostHolder extends BaseViewHolder<DiscoverForumData.DataBean> {
        @Bind(R.id.tv_topic_content)
        public TextView mTvTopicContent;
        @Bind(R.id.iv_image_1)
        public ImageView mIvImage1;
        @Bind(R.id.iv_image_2)
        public ImageView mIvImage2;
        @Bind(R.id.iv_image_3)
        public ImageView mIvImage3;
        @Bind(R.id.tv_praise_count)
        public TextView mTvPraiseCount;
        @Bind(R.id.iv_praise)
        public ImageView mIvPraise;
        @Bind(R.id.tv_comment_count)
        public TextView mTvCommentContent;

        /**
         * Size of the square slots used for two or three images; set once in the constructor.
         */
        public int mImageWidth;
        public int mImageHeight;

        public int mOneImageHeight;
        public int mOneImageWidth;

        @Bind(R.id.iv_forum_elite)
        public ImageView mIvIsElite;

        @Bind(R.id.tv_forum_name)
        public TextView mTvForumName;
        @Bind(R.id.ll_group_name)
        public LinearLayout mLlGroupName;

        @Bind(R.id.tv_post_time)
        public TextView mTvCreateName;

        @Bind(R.id.ll_post_item_title)
        public LinearLayout mLlTitle;
        @Bind(R.id.tv_user_page_post_title)
        public TextView mTvTitle;
        @Bind(R.id.view_divider_second)
        public View mViewTitleline;
        @Bind(R.id.ll_img_container)
        public LinearLayout mImgContainer;

        public WonderfulPostHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
            ButterKnife.bind(this, itemView);
            // The space left after 16dp padding on both sides and two 8dp gaps is split in three.
            // For example, on a 1080px screen where 16dp is 48px and 8dp is 24px: 1080 - 96 - 48 =
            // 936, so each square is 312px.
            mImageWidth = ScreenUtils.getScreenWidth(mContext) - DisplayUtil.dpToPx(mContext, 16) * 2 - DisplayUtil.dpToPx(mContext, 8) * 2;
            mImageWidth = mImageWidth / 3;
            mImageHeight = mImageWidth;

            // A single image spans the padded width at 16:9. With the same numbers it is 984 wide
            // and 984 * 9 / 16 = 553 high after integer division.
            mOneImageWidth = ScreenUtils.getScreenWidth(mContext) - DisplayUtil.dpToPx(mContext, 16) * 2;
            mOneImageHeight = mOneImageWidth * 9 / 16; // 根据宽高比求出高， 宽高比为16:9
        }

        private void setViewParams(View view) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = mImageHeight;
            params.width = mImageWidth;
            view.setLayoutParams(params);
        }

        @Override
        public void setData(DiscoverForumData.DataBean data) {
            super.setData(data);

            // Only items flagged showTitle carry the section header and its divider. Both are
            // hidden otherwise, so a reused row does not keep them.
            if (data.lists.get(0).showTitle) {
                mLlTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText("精彩帖子");
                mViewTitleline.setVisibility(View.VISIBLE);
            } else {
                mLlTitle.setVisibility(View.GONE);
                mViewTitleline.setVisibility(View.GONE);
            }

            // The praise icon and count are hidden on every bind, even though the count text is
            // still filled in below.
            mIvPraise.setVisibility(View.GONE);
            mTvPraiseCount.setVisibility(View.GONE);

            // The forum row shows if there is a group name or the post is marked elite. An elite
            // post with an empty name still shows the row, with only the elite icon; the icon
            // itself depends on isPrime alone.
            if (!TextUtils.isEmpty(data.lists.get(0).groupName) || data.lists.get(0).isPrime != 0) {
                mLlGroupName.setVisibility(View.VISIBLE);
                mTvForumName.setText(data.lists.get(0).groupName);
                mIvIsElite.setVisibility(data.lists.get(0).isPrime == 0 ? View.GONE : View.VISIBLE);
            } else {
                mLlGroupName.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind and looks the item up by position when
            // clicked. It opens the forum by group id, group type and resource id.
            ClickThrottles.throttleClick(mTvForumName, v -> {
                ForumActivity.start(mContext, getItem(getPosition()).lists.get(0).groupId, getItem(getPosition()).lists.get(0).groupType, getItem(getPosition()).lists.get(0).resourceId);
            });

            // A lastReplyDate of 0 means there is no reply time, so the update time is shown
            // instead.
            mTvCreateName.setText(TimeUtils.formatTimeAgo(data.lists.get(0).lastReplyDate == 0 ? data.lists.get(0).updateTime : data.lists.get(0).lastReplyDate));
            mTvPraiseCount.setText(StringUtil2.formatWan(data.lists.get(0).praiseCount));
            mTvCommentContent.setText(StringUtil2.formatWan(data.lists.get(0).replyCount));
            // Newlines are stripped from the summary before links are highlighted, so the preview
            // reads as one paragraph.
            mTvTopicContent.setText(SpanTextHelper.highlightLinks(data.lists.get(0).summary.replaceAll("\n", ""), mTvTopicContent));
            List<Comment.Media> images = data.lists.get(0).media;

            // Exactly one image: it is shown alone at the 16:9 size and decoded at that size
            // through override. Slots two and three are GONE, so they take no space.
            if (images != null && images.size() == 1) {
                mImgContainer.setVisibility(View.VISIBLE);
                mIvImage1.setVisibility(View.VISIBLE);
                mIvImage2.setVisibility(View.GONE);
                mIvImage3.setVisibility(View.GONE);

                ViewGroup.LayoutParams params = mIvImage1.getLayoutParams();
                params.height = mOneImageHeight;
                params.width = mOneImageWidth;
                mIvImage1.setLayoutParams(params);

                Glide.with(mContext)
                        .load(images.get(0).url)
                        .override(mOneImageWidth, mOneImageHeight)
                        .into(mIvImage1);
            } else if (images != null && images.size() > 1) {
                // Two or more images: up to three are shown in square slots. A slot with no image
                // becomes INVISIBLE, so it keeps its width and the shown images stay one third
                // wide.
                mImgContainer.setVisibility(View.VISIBLE);
                mIvImage1.setVisibility(View.VISIBLE);

                Glide.with(mContext)
                        .load(images.get(0).url)
                        .into(mIvImage1);

                if (images.size() >= 2) {
                    mIvImage2.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(images.get(1).url)
                            .into(mIvImage2);
                } else {
                    mIvImage2.setVisibility(View.INVISIBLE);
                }
                if (images.size() >= 3) {
                    mIvImage3.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(images.get(2).url)
                            .into(mIvImage3);
                } else {
                    mIvImage3.setVisibility(View.INVISIBLE);
                }

                // Squares are reapplied on every multi-image bind. A row reused from a
                // single-image item would otherwise keep the 16:9 size on its first slot.
                setViewParams(mIvImage1);
                setViewParams(mIvImage2);
                setViewParams(mIvImage3);
            } else {
                // A null or empty media list hides the whole image strip.
                mImgContainer.setVisibility(View.GONE);
            }

        }
    }
}
