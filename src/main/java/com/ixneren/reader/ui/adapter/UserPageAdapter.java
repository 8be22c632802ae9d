/*
 * Drives a user profile page as one RecyclerView list of Comment items, where each item's itemType
 * picks the row kind: a user header, a horizontal works list, a horizontal bookshelf list, a
 * post-list heading, or a forum post. OnCreateViewHolder maps the type to a holder and layout, and
 * each holder's setData reads the fields of the Comment that apply to its kind. The header's
 * follow button posts an attention-change event over EventBus, and the adapter itself listens on
 * EventBus only while attached to a RecyclerView, refreshing on data-change events and passing
 * vote events to CommentVoteUpdater.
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
import app.util.ViewClickHelper;
import app.util.StringUtils;
import app.util2.UserSession;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.UserInfo;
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
        // Any type not listed in ItemType returns null, so every item must carry one of the five
        // ItemType values.
        switch (viewType) {
            case ItemType.TYPE_USER_INFO:
                return new UserInfoHolder(parent, R.layout.item_userpage_info);
            case ItemType.TYPE_USER_WORK:
                return new UserBookHolder(parent, R.layout.item_userpage_works);
            // Shelf rows reuse the works layout; only UserShelfHolder's use of shelf instead of
            // books tells them apart.
            case ItemType.TYPE_USER_BOOKSHELF:
                return new UserShelfHolder(parent, R.layout.item_userpage_works);
            case ItemType.TYPE_DYNAMIC_TITLE:
                return new PostTitleHolder(parent, R.layout.item_userpage_post_title);
            case ItemType.TYPE_DYNAMIC:
                return new ForumItemHolder(parent, R.layout.item_forum, this);
            default:
                return null;
        }
    }

    @Override
    public int getViewType(int position) {
        // The row kind is read straight from the item, so the list order set by whoever fills the
        // adapter decides the page layout.
        Comment comment = getItem(position);
        return comment.itemType;
    }


    /**
     * Annotation holding the row-kind constants; SOURCE retention means it leaves no trace at
     * runtime, so only the int values matter.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
        /**
         * 用户基本信息
         */
        int TYPE_USER_INFO = 100;
        /**
         * 作品
         */
        int TYPE_USER_WORK = 101;
        /**
         * 书架信息
         */
        int TYPE_USER_BOOKSHELF = 102;
        /**
         * 动态
         */
        int TYPE_DYNAMIC = 0;
        /**
         * 动态标题
         */
        int TYPE_DYNAMIC_TITLE = 201;
    }


    public class UserInfoHolder extends BaseViewHolder<Comment> {
        @Bind(R.id.iv_user_avatar)
        public ImageView mIvAvatar;
        @Bind(R.id.tv_attention_number)
        public TextView mTvAttentionCount;
        @Bind(R.id.tv_follower_count)
        public TextView mTvFansNum;
        @Bind(R.id.tv_attention_state)
        public ImageView mTvAttentionState;
        @Bind(R.id.tv_user_name)
        public UserHonorView mTvUserName;
        @Bind(R.id.tv_user_intro)
        public TextView mTvUserInfo;


        public UserInfoHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);

        }

        /**
         * True only when a user is logged in and the stored user's id equals userId; logged out
         * always gives false.
         */
        private boolean isUserOwnPage(int userId) {
            UserSession instance = UserSession.getInstance();
            if (instance.isLoggedIn()) {
                return instance.loadUserFromPrefs().data.id == userId;
            }
            return false;
        }

        /**
         * Following state from the last bound user: 0 means not following, and any other value is
         * treated as following by both the icon choice and the click handler.
         */
        public int mCurrentAttentionState;

        @Override
        public void setData(Comment data) {
            super.setData(data);
            UserInfo user = data.userInfo;
            // A missing userInfo counts as not following.
            mCurrentAttentionState = user == null ? 0 : user.focusTa;

            if (mCurrentAttentionState == 0) {
                //没有关注
                mTvAttentionState.setImageResource(R.drawable.ic_add_attention);
            } else {
                //已经关注
                mTvAttentionState.setImageResource(R.drawable.ic_attentioned);
            }
            if (data.userInfo != null && !TextUtils.isEmpty(data.userInfo.info)) {
                mTvUserInfo.setText(data.userInfo.info);
            }
            mTvUserName.bindUserInfo(data.userInfo);
            boolean userOwn = isUserOwnPage(data.userInfo.id);
            // The follow button is hidden on the viewer's own profile.
            if (userOwn) {
                mTvAttentionState.setVisibility(View.GONE);
            }

            //关注
            ViewClickHelper.setOnClick(mTvAttentionState, v -> {
                // The click only posts the wanted new state, 1 when currently 0 and 0 otherwise;
                // it does not change the icon or mCurrentAttentionState itself, so the icon
                // changes only when this row is bound again.
                EventBus.getDefault().post(new ChangeAttentionStateEvent(mCurrentAttentionState == 0 ? 1 : 0));
            });
            //加载头像
            Glide.with(mContext).load(data.userInfo.avatarUrl).placeholder(
                    R.drawable.profile_default_small_avator).transform(
                    new GlideCircleWithStokeTransform(mContext, 1, mContext.getResources().getColor(R.color.white))
            ).into(mIvAvatar);
            mTvAttentionCount.setText(StringUtils.formatWan(data.userInfo.follow));
            mTvFansNum.setText(StringUtils.formatWan(data.userInfo.followed));
        }
    }

    /**
     * 用户写的作品
     */
    public class UserBookHolder extends BaseViewHolder<Comment> {
        @Bind(R.id.rv_user_page_works)
        public RecyclerView mRvBooks;
        @Bind(R.id.tv_title)
        public TextView mTvTitle;

        /**
         * Child adapter created once per holder and reused; setData only replaces its list.
         */
        public BooksAdapter mAdapter;

        public UserBookHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            // Horizontal orientation makes the books scroll sideways inside the vertical page
            // list.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvBooks.setLayoutManager(layoutManager);
            mAdapter = new BooksAdapter(mContext);
            mRvBooks.setAdapter(mAdapter);
        }

        @Override
        public void setData(Comment data) {
            super.setData(data);
            // title is used as a format string with the book count as its argument; a title of
            // "作品(%d)" with three books shows "作品(3)".
            mTvTitle.setText(String.format(data.title, data.books.size()));
            mAdapter.setData(data.books);

        }
    }

    /**
     * 书架信息
     */
    public class UserShelfHolder extends BaseViewHolder<Comment> {
        @Bind(R.id.rv_user_page_works)
        public RecyclerView mRvBooks;
        @Bind(R.id.tv_title)
        public TextView mTvTitle;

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
        public void setData(Comment data) {
            super.setData(data);
            // Same formatting as the works row but counting shelf entries; a title with no format
            // specifier is shown unchanged.
            mTvTitle.setText(String.format(data.title, data.shelf.size()));
            mAdapter.setData(data.shelf);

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
        public void setData(Comment data) {
            super.setData(data);
            UserSession session = UserSession.getInstance();
            // 动态标题
            if (session.isLoggedIn() && data.userInfo != null &&
                    session.loadUserFromPrefs().data.id == data.userInfo.id) {
                // The heading reads as the viewer's own posts only when logged in and the profile
                // user's id matches the stored user; a null userInfo falls to the other-user
                // heading.
                mTvUserPagePostTitle.setText("我发布的动态");
            } else {
                mTvUserPagePostTitle.setText("TA发布的动态");
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyChange(NotifyDataChangedEvent event) {
        // Only events carrying the hash code of this adapter's context refresh the list, so an
        // event aimed at another screen is ignored; the refresh redraws every row.
        if (event.mHashCode == getContext().hashCode()) {
            notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteEvent(VoteEvent voteEvent) {
        // Vote events are applied by CommentVoteUpdater, which is given this adapter.
        CommentVoteUpdater.updateCommentVote(this, voteEvent);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration is tied to attachment and undone on detach, so the adapter receives events
        // only while shown in a RecyclerView; EventBus throws on a second register, so each attach
        // must be followed by a detach before the next.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }
}
