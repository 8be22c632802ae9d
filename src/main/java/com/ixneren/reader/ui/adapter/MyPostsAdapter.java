/*
 * Binds a user's own posts, each a Comment, into a RecyclerView and keeps them in step with
 * app-wide EventBus events. Each item's itemType picks the row: book-list and chapter-comment
 * types get their own holders, and every other type gets a ForumItemHolder that is handed this
 * adapter. The adapter is subscribed only between attach and detach, and in that window it handles
 * vote, refresh and edit-success events on the main thread. Delete taps do not remove rows here;
 * they post a DeletePostEvent with the tapped position, and a subscriber does the removal.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.DeletePostEvent;
import com.ixneren.reader.support.EditPostSuccessEvent;
import com.ixneren.reader.support.NotifyDataChangedEvent;
import com.ixneren.reader.support.VoteEvent;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.CreatePostActivity;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.TopicDetailActivity;
import com.ixneren.reader.ui.adapter.holder.ForumItemHolder;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPostsAdapter extends BaseRecyclerAdapter<Comment> {

    /**
     * The item's own itemType is returned unchanged, so whoever builds the list must set it to a
     * VIEW_TYPE constant; OnCreateViewHolder treats any value except 0 and 6 as a forum row.
     */
    @VIEW_TYPE
    @Override
    public int getViewType(int position) {
        return getItem(position).itemType;
    }

    public MyPostsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, @VIEW_TYPE int viewType) {
        BaseViewHolder holder = null;
        // Only TYPE_BOOK_LIST and TYPE_CHAPTER_COMMENT have cases; for example, an item with
        // itemType 5 (TYPE_TOPIC) or -1 (TYPE_OTHER) falls to the default and is shown as a forum
        // item.
        switch (viewType) {
            case VIEW_TYPE.TYPE_BOOK_LIST:
                holder = new BookListViewHolder(parent, R.layout.layout_book_list_item);
                break;
            case VIEW_TYPE.TYPE_CHAPTER_COMMENT:
                holder = new ChapterCommentViewHolder(parent, R.layout.layout_chapter_comment_item);
                break;
            default:
                holder = new ForumItemHolder(parent, R.layout.item_forum, this);
        }

        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration is tied to attachment so the subscriber methods below run only while the
        // adapter backs a list; EventBus rejects a second register of the same subscriber, so each
        // attach must be followed by a detach before the next attach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteEvent(VoteEvent event){
        // MAIN thread mode runs this on the Android main thread, so CommentVoteUpdater can change
        // this adapter's items and notify it directly.
        CommentVoteUpdater.updateCommentVote(this, event);
    }

    public class RewardViewHolder extends BaseViewHolder<Comment> {

        public RewardViewHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyChange(NotifyDataChangedEvent event) {
        // The event names its target by a hash code, and only an adapter whose Context hashes to
        // that value refreshes; lists on other screens ignore it. This uses the Context's hash,
        // while delete events carry the adapter's own hash.
        if (event.mHashCode == getContext().hashCode()) {
            notifyDataSetChanged();
        }
    }

    public class VoteViewHolder extends BaseViewHolder<Comment> {

        public VoteViewHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
        }
    }


    /**
     * Topic row that shows the first related topic's name, its post count and a delete button.
     */
    public class TopicViewHolder extends BaseViewHolder<Comment> {

        @Bind(R.id.tv_topic_name)
        public TextView tv_topic_name;

        @Bind(R.id.tv_post_count)
        public TextView tv_post_count;

        @Bind(R.id.iv_delete)
        public ImageView iv_delete;

        public TopicViewHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(Comment data) {
            // Only the first entry of threadRelationTopicDTO is used; a null or empty list leaves
            // the name text and its click handler untouched.
            if (data.threadRelationTopicDTO != null && data.threadRelationTopicDTO.size() > 0) {
                tv_topic_name.setText(data.threadRelationTopicDTO.get(0).name);
                ClickThrottles.throttleClick(tv_topic_name, view -> TopicDetailActivity.startActivity(mContext, data.threadRelationTopicDTO.get(0).name));
            }
            // The count is formatted with the device locale; for example, threadCount 12 gives "12
            // 帖子".
            tv_post_count.setText(String.format(Locale.getDefault(), "%d 帖子", data.threadCount));

            // getAdapterPosition is read when the tap happens, not at bind time, so the event
            // carries the row's current position even after rows above it move; RecyclerView
            // returns NO_POSITION (-1) while the row is being removed.
            ClickThrottles.throttleClick(iv_delete, view -> postDeleteEvent(getAdapterPosition(), data));
        }
    }

    /**
     * Generic post row with optional circle and topic labels, a title, a summary and up to three
     * images, each one third of the screen width minus padding.
     */
    public class CommonViewHolder extends BaseViewHolder<Comment> {
        @Bind(R.id.iv_delete)
        public ImageView iv_delete;

        // 发表圈子帖子
        @Bind(R.id.tv_circle_name)
        public TextView tv_circle_name;

        // 发表话题帖子
        @Bind(R.id.tv_topic_name)
        public TextView tv_topic_name;

        // 发表帖子标题
        @Bind(R.id.tv_title)
        public TextView tv_title;

        // 内容
        @Bind(R.id.tv_content)
        public TextView tv_content;

        // 帖子中包含的图片容器
        @Bind(R.id.ll_post_imgs)
        public LinearLayout ll_post_imgs;

        // 显示1/2/3个图片的view
        @Bind(R.id.iv_img_1)
        public ImageView iv_img_1;
        @Bind(R.id.iv_img_2)
        public ImageView iv_img_2;
        @Bind(R.id.iv_img_3)
        public ImageView iv_img_3;

        public CommonViewHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Edits the view's existing LayoutParams in place and sets them back, which requests a new
         * layout; the view must already have LayoutParams.
         */
        private void resetImageViewWidth(ImageView v, int wid) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.width = wid;
            v.setLayoutParams(lp);
        }

        @Override
        public void setData(Comment data) {

            // A null or empty groupName hides the circle label; otherwise tapping it opens
            // ForumActivity for groupId, with 0 as the third argument.
            if (TextUtils.isEmpty(data.groupName)) {
                tv_circle_name.setVisibility(View.GONE);
            } else {
                tv_circle_name.setText(data.groupName);
                tv_circle_name.setVisibility(View.VISIBLE);
                ClickThrottles.throttleClick(tv_circle_name, (view)->{
                    ForumActivity.start(mContext, data.groupId, 0);

                });
            }


            // 发表话题帖子
            if (data.threadRelationTopicDTO != null && data.threadRelationTopicDTO.size() > 0) {
                tv_topic_name.setVisibility(View.VISIBLE);
                tv_topic_name.setText(data.threadRelationTopicDTO.get(0).name);
                ClickThrottles.throttleClick(tv_topic_name, view -> TopicDetailActivity.startActivity(mContext, data.threadRelationTopicDTO.get(0).name));

            } else {
                tv_topic_name.setVisibility(View.GONE);
            }

            // 标题
            if (TextUtils.isEmpty(data.title)) {
                // Only visibility depends on the title here; the text is set further down, so an
                // empty title is still written into the hidden view.
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setVisibility(View.VISIBLE);
            }

            ClickThrottles.throttleClick(iv_delete, view -> {
                postDeleteEvent(getAdapterPosition(), data);
            });


            tv_title.setText(data.title);
            tv_content.setText(data.summary);
            // Images appear only when media is non-null and non-empty; the three slots are filled
            // from media in order, and each slot past media's size is hidden.
            if (data.media != null && data.media.size() > 0) {

                ll_post_imgs.setVisibility(View.VISIBLE);
                // 计算图片尺寸 -- (屏幕宽度 - 32dp) / 3
                int screenWidth = ScreenUtils.getScreenWidth(mContext);
                int contentSpack = DensityUtils.dp2px(mContext, 32f);

                // For example, a 1080 px screen at density 3 makes 32dp equal 96 px, so (1080 -
                // 96) / 3 = 328 px; integer division drops any remainder.
                int imageWidth = (screenWidth - contentSpack) / 3;

                // This check is always true inside this branch, so the first slot is shown
                // whenever there is media; it needs no else because the whole container is hidden
                // when media is empty.
                if (data.media.size() >= 1) {
                    iv_img_1.setVisibility(View.VISIBLE);
                    resetImageViewWidth(iv_img_1, imageWidth);
                    ImageLoader2.loadImage(mContext, data.media.get(0).url, R.drawable.img_default_load_fail, iv_img_1);
                }
                if (data.media.size() >= 2) {
                    iv_img_2.setVisibility(View.VISIBLE);
                    resetImageViewWidth(iv_img_2, imageWidth);

                    ImageLoader2.loadImage(mContext, data.media.get(1).url, R.drawable.img_default_load_fail, iv_img_2);
                } else {
                    // A recycled row could otherwise keep an image from an earlier post that had
                    // more media.
                    iv_img_2.setVisibility(View.GONE);
                }

                if (data.media.size() >= 3) {
                    iv_img_3.setVisibility(View.VISIBLE);
                    resetImageViewWidth(iv_img_3, imageWidth);

                    ImageLoader2.loadImage(mContext, data.media.get(2).url, R.drawable.img_default_load_fail, iv_img_3);
                } else {
                    iv_img_3.setVisibility(View.GONE);
                }
            } else {
                // Only the container is hidden; the single image slots keep the visibility from
                // their last bind until media is present again.
                ll_post_imgs.setVisibility(View.GONE);
            }
        }
    }

    public class BookListViewHolder extends BaseViewHolder<Comment> {

        public BookListViewHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
        }
    }

    /**
     * Row for a comment on a book, with the book name from fansInfo, the comment summary and a
     * delete button.
     */
    public class BookCommentViewHolder extends BaseViewHolder<Comment> {

        @Bind(R.id.iv_delete)
        public ImageView iv_delete;

        @Bind(R.id.tv_book_name)
        public TextView tv_book_name;

        @Bind(R.id.tv_comment_content)
        public TextView tv_comment_content;

        public BookCommentViewHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(Comment data) {
            // With fansInfo null, nothing about the book name is changed; otherwise tapping it
            // opens BookDetailActivity with the numeric bookId turned into a string and 1 as the
            // last argument.
            if (data.fansInfo != null) {
                tv_book_name.setText(data.fansInfo.bookName);

                ClickThrottles.throttleClick(tv_book_name, view -> {
                    BookDetailActivity.startActivity(mContext,
                            String.valueOf(data.fansInfo.bookId), data.fansInfo.bookName, 1);
                });
            }
            tv_comment_content.setText(data.summary);

            ClickThrottles.throttleClick(iv_delete, view -> {
                postDeleteEvent(getAdapterPosition(), data);
            });
        }
    }

    public class ChapterCommentViewHolder extends BaseViewHolder<Comment> {

        @Bind(R.id.iv_delete)
        public ImageView iv_delete;

        @Bind(R.id.iv_edit)
        public ImageView iv_edit;

        @Bind(R.id.tv_book_name)
        public TextView tv_book_name;

        @Bind(R.id.tv_chapter_name)
        public TextView tv_chapter_name;

        @Bind(R.id.tv_comment_content)
        public TextView tv_comment_content;

        public ChapterCommentViewHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(Comment data) {
            // Unlike BookCommentViewHolder, the book name is hidden when fansInfo is null or
            // bookName is empty, and tapping it opens the forum for groupId and groupType instead
            // of the book page.
            if (data.fansInfo != null) {
                tv_book_name.setText(data.fansInfo.bookName);
                tv_book_name.setVisibility(TextUtils.isEmpty(data.fansInfo.bookName) ? View.GONE : View.VISIBLE);
                ClickThrottles.throttleClick(tv_book_name, view -> ForumActivity.start(mContext, data.groupId, data.groupType));
            } else {
                tv_book_name.setVisibility(View.GONE);
            }

            tv_comment_content.setText(data.summary);
            // The chapter line is hidden for a null or empty chapterName, but its text is set
            // either way.
            tv_chapter_name.setVisibility(TextUtils.isEmpty(data.chapterName) ? View.GONE : View.VISIBLE);
            tv_chapter_name.setText(data.chapterName);

            ClickThrottles.throttleClick(iv_delete, view -> {
                postDeleteEvent(getAdapterPosition(), data);
            });

            ClickThrottles.throttleClick(iv_edit, view -> {
                // Edit opens CreatePostActivity with the whole Comment; editPostRefresh below
                // updates the row when an EditPostSuccessEvent arrives for its id.
                CreatePostActivity.startForEdit(mContext, data);
            });

        }
    }


    /**
     * Carries the position, post id, group id and this adapter's hashCode, so a subscriber can
     * tell which adapter sent it and which row to drop; nothing is removed locally.
     */
    private void postDeleteEvent(int position, Comment data) {
        EventBus.getDefault().post(new DeletePostEvent(position, data.id, data.groupId, this.hashCode()));
    }


    /**
     * Annotation used as a namespace of int view types for getViewType and OnCreateViewHolder; it
     * declares no retention or target. The values are not contiguous: TYPE_OTHER is -1 and 2 is
     * not assigned.
     */
    public @interface VIEW_TYPE {
        int TYPE_BOOK_LIST = 0;
        int TYPE_BOOK_COMMENT = 1;
        int TYPE_OTHER = -1;
        int TYPE_REWARD = 3;
        int TYPE_VOTE = 4;
        int TYPE_TOPIC = 5;
        int TYPE_CHAPTER_COMMENT = 6;
    }

    /**
     * Finds the item whose id matches the edited thread, has it copy the new fields through
     * refreshByEditPost and redraws only that position; a null threadInfo or an id with no match
     * changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editPostRefresh(EditPostSuccessEvent event) {
        if (event.threadInfo != null) {
            // The linear scan stops at the first match, so any later item with the same id is left
            // as it was.
            for (int i = 0; i < this.getAllData().size(); i++) {
                Comment commentInfo = this.getAllData().get(i);
                if (commentInfo.id == event.threadInfo.id) {
                    commentInfo.refreshByEditPost(event.threadInfo);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
