/*
 * Builds a user profile page from a list of Comment items, where each item's itemType picks its
 * view holder. The holders cover a user info header, horizontal lists of the user's works and
 * bookshelf, a posts title row, and forum post rows through ForumItemHolder. The adapter is on the
 * default EventBus only while it is attached to a RecyclerView. While attached, it redraws on a
 * NotifyDataChangedEvent carrying its context's hash code and hands a VoteEvent to
 * CommentVoteUpdater. The follow button does not change any state itself: it posts a
 * ChangeAttentionStateEvent for some other subscriber to handle.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.CommentVoteUpdater;
import app.util2.ClickThrottles;
import app.util2.StringUtil2;
import app.util2.UserSession;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.ChangeAttentionStateEvent;
import com.ixneren.reader.support.NotifyDataChangedEvent;
import com.ixneren.reader.support.VoteEvent;
import com.ixneren.reader.ui.adapter.holder.ForumItemHolder;
import com.ixneren.reader.view.UserHonorView;
import com.yuyh.easyadapter.glide.GlideCircleWithStokeTransform;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserPageAdapter extends BaseRecyclerAdapter<Comment> {

    public UserPageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getViewType, so it is the item's itemType. A value with no matching
        // case returns null.
        switch (viewType) {
            case ItemType.TYPE_DYNAMIC:
                return new ForumItemHolder(parent, R.layout.item_forum, UserPageAdapter.this);

            case ItemType.TYPE_USER_INFO:
                return new UserInfoHolder(parent, R.layout.item_userpage_info);

            case ItemType.TYPE_USER_WORK:
                return new UserBookHolder(parent, R.layout.item_userpage_works);

            case ItemType.TYPE_USER_BOOKSHELF:
                return new UserShelfHolder(parent, R.layout.item_userpage_works);

            case ItemType.TYPE_DYNAMIC_TITLE:
                return new PostTitleHolder(parent, R.layout.item_userpage_post_title);
        }
        return null;
    }

    @Override
    public int getViewType(int position) {
        return getItem(position).itemType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registering here and unregistering in onDetachedFromRecyclerView ties the event
        // subscriptions to the attachment, so a detached adapter gets no events.
        EventBus.getDefault().register(UserPageAdapter.this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(UserPageAdapter.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyChange(NotifyDataChangedEvent event) {
        // Comparing hash codes scopes the refresh to adapters built with the same context, so
        // adapters on other screens ignore the event.
        if (event.mHashCode == getContext().hashCode()) notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteEvent(VoteEvent event) {
        CommentVoteUpdater.updateCommentVote(UserPageAdapter.this, event);
    }

    public class UserInfoHolder extends BaseViewHolder<Comment> {
        @Bind(R.id.iv_user_avatar)
        public ImageView mIvAvatar;
        @Bind(R.id.tv_attention_state)
        public ImageView mTvAttentionState;
        @Bind(R.id.tv_user_name)
        public UserHonorView mTvUserName;
        @Bind(R.id.tv_user_intro)
        public TextView mTvUserInfo;
        @Bind(R.id.tv_attention_number)
        public TextView mTvAttentionCount;
        @Bind(R.id.tv_follower_count)
        public TextView mTvFansNum;

        /**
         * 0 means the viewed user is not followed. It is kept on the holder so that the click
         * lambda reads the state from the latest bind.
         */
        public int mCurrentAttentionState;

        public UserInfoHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
        }

        /**
         * True only when someone is logged in and the logged-in model's id equals userId.
         */
        private boolean isUserOwnPage(int userId) {
            if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().loadLoginModel().data.id == userId) {
                return true;
            }
            return false;
        }

        @Override
        public void setData(Comment Data) {
            super.setData(Data);

            // A missing userInfo counts as not followed, which is state 0.
            mCurrentAttentionState = Data.userInfo == null ? 0 : Data.userInfo.focusTa;
            if (mCurrentAttentionState == 0) {
                mTvAttentionState.setImageResource(R.drawable.ic_add_attention);
            } else mTvAttentionState.setImageResource(R.drawable.ic_attentioned);

            if (Data.userInfo != null && !TextUtils.isEmpty(Data.userInfo.info)) {
                mTvUserInfo.setText(Data.userInfo.info);
            }
            mTvUserName.bindUserInfo(Data.userInfo);
            // On the user's own page the follow button is hidden, because following yourself is
            // not offered.
            if (isUserOwnPage(Data.userInfo.id)) {
                mTvAttentionState.setVisibility(View.GONE);
            }

            // Posts the opposite state: 0 posts 1, and any other value posts 0. The icon changes
            // only when a later bind brings the new focusTa value.
            ClickThrottles.throttleClick(mTvAttentionState, v -> {
                EventBus.getDefault().post(new ChangeAttentionStateEvent(mCurrentAttentionState == 0 ? 1 : 0));
            });

            // Loads the avatar through a circle-with-stroke transform that is given the white
            // color, and shows a default image while it loads.
            Glide.with(mContext)
                    .load(Data.userInfo.avatarUrl)
                    .placeholder(R.drawable.profile_default_small_avator)
                    .transform(new GlideCircleWithStokeTransform(mContext, 1, mContext.getResources().getColor(R.color.white)))
                    .into(mIvAvatar);

            // Both counts go through StringUtil2.formatWan before they are shown.
            mTvAttentionCount.setText(StringUtil2.formatWan(Data.userInfo.follow));
            mTvFansNum.setText(StringUtil2.formatWan(Data.userInfo.followed));

        }
    }

    public class UserBookHolder extends BaseViewHolder<Comment> {
        @Bind(R.id.tv_title)
        public TextView mTvTitle;
        @Bind(R.id.rv_user_page_works)
        public RecyclerView mRvBooks;

        public BooksAdapter mAdapter;

        public UserBookHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);

            // Each holder builds its own horizontal list and BooksAdapter once, so setData only
            // swaps in the data.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvBooks.setLayoutManager(layoutManager);
            mAdapter = new BooksAdapter(mContext);
            mRvBooks.setAdapter(mAdapter);
        }

        @Override
        public void setData(Comment Data) {
            super.setData(Data);
            // Data.title is used as a format pattern that gets the book count. For example, a
            // title containing %d with 3 books shows 3 in place of the placeholder.
            mTvTitle.setText(String.format(Data.title, Data.books.size()));
            mAdapter.setData(Data.books);
        }
    }

    public class UserShelfHolder extends BaseViewHolder<Comment> {
        @Bind(R.id.tv_title)
        public TextView mTvTitle;
        @Bind(R.id.rv_user_page_works)
        public RecyclerView mRvBooks;
        public BooksAdapter mAdapter;

        public UserShelfHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvBooks.setLayoutManager(layoutManager);
            mAdapter = new BooksAdapter(mContext);
            mRvBooks.setAdapter(mAdapter);
        }

        @Override
        public void setData(Comment Data) {
            super.setData(Data);
            // Same as UserBookHolder, but it shows the shelf list and its size.
            mTvTitle.setText(String.format(Data.title, Data.shelf.size()));
            mAdapter.setData(Data.shelf);
        }
    }

    public class PostTitleHolder extends BaseViewHolder<Comment> {
        @Bind(R.id.tv_user_page_post_title)
        public TextView mTvUserPagePostTitle;

        public PostTitleHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(Comment Data) {
            super.setData(Data);

            // The first-person title is used only when the logged-in user's id equals userInfo.id.
            // A null userInfo or a logged-out session gives the third-person title.
            if (UserSession.getInstance().isLoggedIn() && Data.userInfo != null && UserSession.getInstance().loadLoginModel().data.id == Data.userInfo.id) {
                mTvUserPagePostTitle.setText("我发布的动态");
            } else {
                mTvUserPagePostTitle.setText("TA发布的动态");
            }
        }
    }

    /**
     * The view type ints stored in Comment.itemType and switched on in OnCreateViewHolder. The
     * values must stay distinct so that each one leads to a single holder.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
        int TYPE_DYNAMIC = 0;
        int TYPE_USER_INFO = 100;
        int TYPE_USER_WORK = 101;
        int TYPE_USER_BOOKSHELF = 102;
        int TYPE_DYNAMIC_TITLE = 201;
    }
}
