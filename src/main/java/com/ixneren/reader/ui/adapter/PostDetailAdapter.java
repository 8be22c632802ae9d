/*
 * Renders a post-detail screen as a RecyclerView adapter whose rows are chosen by each item's
 * itemType: the post itself, a comment-count bar, a paragraph-comment post, or a single reply. The
 * post holder fills the header widgets (title, author, follow button, like or collect count,
 * recommended book, vote, topic). It then builds a fresh nested list whose rows are the post's
 * content blocks followed by any book-list entries. Taps are not handled here; they post EventBus
 * events such as PostDetailActionEvent and AddAttentionEvent, and the host answers by calling
 * refreshBookStatus or refreshFollowStatus, which patch the model and notify the affected rows.
 * setActionsData should be called before binding, and mRvPostContent is shared state holding the
 * nested list of the post holder created or bound most recently.
 */
package com.ixneren.reader.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util.DisplayUtil;
import app.util2.ClickThrottles;
import app.util2.CountFormatter;
import app.util2.DensityUtils;
import app.util2.ImageLoader2;
import app.util2.MessageUtils;
import app.util2.ScreenUtils;
import app.util2.SpanTextHelper;
import app.util2.StringUtil2;
import app.util2.TimeUtils;
import app.util2.UserSession;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.PostDetail;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.UserInfo;
import com.ixneren.reader.support.AddAttentionEvent;
import com.ixneren.reader.support.PostDetailActionEvent;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.PhotoViewActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.TopicDetailActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.view.UserHonorView;
import com.ixneren.reader.view.cardview.VoteCardView;
import com.ixneren.reader.view.roundwidget.RoundTextView;

import org.greenrobot.eventbus.EventBus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The holders are inner classes rather than static ones, except CommentBarHolder, so they can read
 * mMyRole, mGroupType and getItem and can write mRvPostContent on this adapter.
 */
public class PostDetailAdapter extends BaseRecyclerAdapter<PostDetail.DataBean> {
    /**
     * Reassigned by every PostDetailHolder constructor and setData call, so it holds the nested
     * content list of the last post holder touched; refreshBookStatus uses it to notify book-list
     * rows inside that nested list.
     */
    public RecyclerView mRvPostContent;
    /**
     * Role of the current user for this post, stored by setActionsData; together with mGroupType
     * it decides in showActionsView and CommentHolder.setData whether the action icon is shown.
     */
    public long mMyRole;
    public int mGroupType;


    /**
     * Null-safe walk down to the valid-books detail list; true only when that list has at least
     * one entry, which switches the like button into a collect button in praise and setPraiseInfo.
     */
    private boolean isBookListDetail(PostDetail.DataBean item) {
        return item != null && item.threadInfo != null && item.threadInfo.getValidBooksDTO() != null && item.threadInfo.getValidBooksDTO().detail != null && item.threadInfo.getValidBooksDTO().detail.size() > 0;
    }

    @Override
    public int getViewType(int position) {
        // The row type comes straight from the model's itemType, so the data must carry one of the
        // ItemType values for OnCreateViewHolder to pick the matching holder.
        return getItem(position).itemType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_POST gets the full post holder; TYPE_COMMENT has no branch of its own and falls to
        // the final else together with any unknown value.
        if (viewType == ItemType.TYPE_POST) {
            return new PostDetailHolder(parent, R.layout.item_postdetail_main);
        }
        if (viewType == ItemType.TYPE_COMMENT_BAR) {
            return new CommentBarHolder(parent, R.layout.layout_all_comment);
        } else if (viewType == ItemType.TYPE_PARA_COMMENT) {
            // Paragraph-comment posts reuse the main post layout; only the content filling and the
            // praise action differ in ParaCommentViewHolder.
            return new ParaCommentViewHolder(parent, R.layout.item_postdetail_main);
        } else {
            // Any type that is not post, bar or paragraph comment is bound as a single reply,
            // including TYPE_COMMENT and unexpected values.
            return new CommentHolder(parent, R.layout.item_post_comment);
        }
    }

    /**
     * Sizes an image to the screen width minus a 16 dp inset on each side and keeps the source
     * aspect ratio. Example: on a 1080 px screen where the 16 dp inset is 48 px, width becomes
     * 1080 - 96 = 984; a 400 high by 800 wide image gets height 984 * 400 / 800 = 492 (integer
     * division truncates). When either dimension is zero or negative, the view's layout params are
     * left untouched.
     */
    private void setImageParams(Context context, int height, int width, ImageView ivItemImage) {
        if (height > 0 && width > 0) {
            // The cast assumes the image sits inside a LinearLayout; a view with no params yet
            // receives new wrap-content params, which are then overwritten below.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivItemImage.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.topMargin = DensityUtils.dpToPx(ReaderApplication.getInstance(), 5);
            params.bottomMargin = DensityUtils.dpToPx(ReaderApplication.getInstance(), 5);
            int wdt = ScreenUtils.getScreenWidth(context) - DisplayUtil.dpToPx(context, 16) * 2;
            params.width = wdt;
            // Height is derived from the computed width, so the displayed image keeps the ratio
            // height/width given by the caller.
            params.height = (wdt * height / width);
            ivItemImage.setLayoutParams(params);
        }
    }

    public PostDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public void clear() {
        super.clear();
    }

    /**
     * Source-only annotation used here just as a holder of int constants; the values must match
     * the itemType set on PostDetail.DataBean items.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
        int TYPE_POST = 1;
        int TYPE_COMMENT = 2;
        int TYPE_COMMENT_BAR = 3;
        int TYPE_PARA_COMMENT = 4;//段落评论
    }

    /**
     * One row of the nested content list. A single layout holds a text view, an image view and a
     * book card (ll_book), and each fill method sets their visibility explicitly because recycled
     * rows keep the state of their previous use.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_book) public LinearLayout ll_book;
        //img and text
        @Bind(R.id.iv_item_img) public ImageView mTvItemImage;
        @Bind(R.id.tv_item_text) public TextView mTvItemText;

        @Bind(R.id.iv_book_cover) public ImageView iv_book_cover;
        @Bind(R.id.cl_book_info) public View cl_book_info;
        @Bind(R.id.tv_book_name) public TextView tv_book_name;
        @Bind(R.id.tv_book_info) public TextView tv_book_info;
        @Bind(R.id.tv_book_desc) public TextView tv_book_desc;
        @Bind(R.id.tv_time) public TextView tv_time;
        @Bind(R.id.tv_add_bookshelf) public TextView tv_add_bookshelf;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Binds the post header and owns the nested content list. Its click listeners look the item up
     * through getItem(getPosition()) when tapped, so they follow whatever item the holder
     * currently shows instead of the one seen at construction.
     */
    public class PostDetailHolder extends BaseViewHolder<PostDetail.DataBean> {
        @Bind(R.id.tv_post_title) public TextView tv_post_title;
        @Bind(R.id.tv_send_time) public TextView mTvSendTime;
        @Bind(R.id.uhv_user_honor) public UserHonorView mUserInfo;
        @Bind(R.id.iv_user_avatar) public ImageView mIvUserAvatar;
        @Bind(R.id.tv_like_count) public TextView tv_like_count;
        @Bind(R.id.iv_action) public ImageView iv_action;
        @Bind(R.id.tv_attend) public RoundTextView tv_attend;
        @Bind(R.id.iv_prime) public ImageView iv_prime;

        @Bind(R.id.ll_vote_container) public ViewGroup mVoteViewContainer;
        @Bind(R.id.vote_view) public VoteCardView mVoteCardView;

        //推荐书籍
        @Bind(R.id.rl_recommend_book) public RelativeLayout rl_recommend_book;
        @Bind(R.id.iv_recommend_book_cover) public ImageView iv_recommend_book_cover;
        @Bind(R.id.tv_recommend_bookname) public TextView tv_recommend_bookname;
        @Bind(R.id.tv_recommend_book_info) public TextView tv_recommend_book_info;
        @Bind(R.id.tv_add_bookshelf) public TextView tv_add_bookshelf;

        @Bind(R.id.tv_topic) public TextView tv_topic;

        /**
         * Image size of the content row processed last; reset to 0 before each image row and
         * overwritten with the decoded size when a Glide load succeeds.
         */
        public int imgHeight;
        public int imgWidth;

        public PostDetailHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
            // Publishes this holder's nested list to the adapter field as soon as the holder is
            // created, before any data is bound.
            mRvPostContent = ((RecyclerView) itemView.findViewById(R.id.rv_post_content));
            // Avatar and user-honor taps both open the poster's page using threadInfo.userId of
            // the item at the current position.
            ClickThrottles.throttleClick(mIvUserAvatar, view -> UserPageActivity.startActivity(mContext, getItem(getPosition()).threadInfo.userId));
            ClickThrottles.throttleClick(mUserInfo, view -> UserPageActivity.startActivity(mContext, getItem(getPosition()).threadInfo.userId));

            ClickThrottles.throttleClick(tv_attend, view -> {
                // Sends the poster id widened to long together with the current isFollow value,
                // letting the receiver decide whether to follow or unfollow; the button itself is
                // updated later through refreshFollowStatus.
                EventBus.getDefault().post(new AddAttentionEvent(mContext, (long) getItem(getPosition()).threadInfo.userId, getItem(getPosition()).threadInfo.isFollow));
            });


            //点赞
            ClickThrottles.throttleClick(tv_like_count, view -> praise());

            // The more-actions icon only posts an event with codes (0, 1); the receiver decides
            // what to show.
            ClickThrottles.throttleClick(iv_action, view ->
                    EventBus.getDefault().post(new PostDetailActionEvent(0, 1)));
        }

        /**
         * Posts a toggle request instead of changing state here: book-list posts use code 3 with
         * the collected flag, other posts code 0 with the praised flag. The first argument is 1
         * when the user has not yet acted and 0 when they have.
         */
        public void praise() {
            if (isBookListDetail(getItem(getPosition()))) {
                // Example: userCollected false gives type 1, so the event asks to collect;
                // userCollected true gives type 0 with the same code 3.
                int type = !getItem(getPosition()).threadInfo.userCollected ? 1 : 0;
                EventBus.getDefault().post(new PostDetailActionEvent(type, 3));
            } else {
                int type = !getItem(getPosition()).threadInfo.userPrised ? 1 : 0;
                EventBus.getDefault().post(new PostDetailActionEvent(type, 0));
            }
        }

        /**
         * Book-list posts show the collect count, colour and icon from userCollected; every other
         * post goes through setPraiseStatus with the praise fields.
         */
        public void setPraiseInfo(PostDetail.DataBean item) {
            Comment threadInfo = item.threadInfo;
            // Writes back into the model so a post the user has praised never shows a count below
            // one. Example: userPrised true with praiseCount 0 becomes 1 and the label shows
            // formatWan(1).
            if (threadInfo.userPrised && threadInfo.praiseCount <= 0) {
                threadInfo.praiseCount = 1;
            }
            if (isBookListDetail(item)) {
                tv_like_count.setText(StringUtil2.formatWan(item.threadInfo.collectCount));
                tv_like_count.setTextColor(mContext.getResources().getColor(item.threadInfo.userCollected ? R.color.main_red : R.color.text_color_99));
                tv_like_count.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources().getDrawable(item.threadInfo.userCollected ? R.drawable.ic_thread_collected : R.drawable.ic_thread_collect), null, null, null);
            } else {
                setPraiseStatus(threadInfo.userPrised, threadInfo.praiseCount);
            }
        }

        /**
         * A zero count shows a fixed word instead of a number; otherwise the count goes through
         * formatWan. praised picks both the red colour and the selected icon.
         */
        public void setPraiseStatus(boolean praised, int praiseCount) {
            tv_like_count.setText(praiseCount == 0 ? "赞" : StringUtil2.formatWan(praiseCount));
            tv_like_count.setTextColor(mContext.getResources().getColor(praised ? R.color.main_red : R.color.text_color_99));
            tv_like_count.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources().getDrawable(praised ? R.drawable.icon_praise_selected : R.drawable.icon_praise), null, null, null);
        }

        /**
         * The recommended-book card is visible whenever authorRecommendDTO exists; it counts as
         * valid only when recommendStatus is non-null with id 1, and an invalid book still shows
         * the card with a fixed off-shelf text.
         */
        private void fillRecommendBookInfo(PostDetail.DataBean item) {
            rl_recommend_book.setVisibility(item.threadInfo.authorRecommendDTO != null ? View.VISIBLE : View.GONE);
            boolean isBookValid = item.threadInfo.authorRecommendDTO != null && item.threadInfo.authorRecommendDTO.recommendStatus != null &&
                    item.threadInfo.authorRecommendDTO.recommendStatus.id == 1;

            // ClickThrottles.throttleClick is set again on each bind, capturing this item and its
            // validity, so a recycled holder acts on the current post; a valid book opens its
            // target through TypeParse, an invalid one shows a message.
            if (rl_recommend_book.getVisibility() == View.VISIBLE) {
                ClickThrottles.throttleClick(rl_recommend_book, view -> {
                    if (isBookValid) {
                        TypeParse.parseTarget(mContext, item.threadInfo.authorRecommendDTO.target);
                    } else {
                        MessageUtils.showMessage("作品已下架");
                    }
                });

                if (isBookValid) {
                    ImageLoader2.loadCover(mContext, item.threadInfo.authorRecommendDTO.coverImg, R.drawable.default_cover, iv_recommend_book_cover, 4);
                    tv_recommend_bookname.setText(item.threadInfo.authorRecommendDTO.bookName);
                    tv_recommend_bookname.setTextColor(mContext.getResources().getColor(R.color.text_color_33));

                    tv_recommend_book_info.setVisibility(View.VISIBLE);
                    StringUtil2.setTextWithEllipsis(tv_recommend_book_info, item.threadInfo.authorRecommendDTO.authorPenName, item.threadInfo.authorRecommendDTO.getBookCategory().getName(),
                            item.threadInfo.authorRecommendDTO.getBookStatus().getName(), CountFormatter.formatCount(item.threadInfo.authorRecommendDTO.wordCount));
                    tv_add_bookshelf.setVisibility(View.VISIBLE);
                    // Tapping the shelf button when the book is already stored does nothing;
                    // otherwise it posts codes (0, 2) with bookId and authorId, and the stored
                    // state changes only after refreshBookStatus marks inBookStore and rebinds.
                    ClickThrottles.throttleClick(tv_add_bookshelf, view -> {
                        if (!item.threadInfo.authorRecommendDTO.inBookStore) {
                            PostDetailActionEvent event = new PostDetailActionEvent(0, 2);
                            event.bookId = item.threadInfo.authorRecommendDTO.bookId;
                            event.authorId = item.threadInfo.authorRecommendDTO.authorId;
                            EventBus.getDefault().post(event);
                        }

                    });
                    // inBookStore chooses both the label and the background colour, so the button
                    // looks disabled once refreshBookStatus has set it.
                    tv_add_bookshelf.setText(item.threadInfo.authorRecommendDTO.inBookStore ? "已添加" : "+书架");
                    tv_add_bookshelf.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_add_bookshelf.setBackgroundColor(mContext.getResources().getColor(item.threadInfo.authorRecommendDTO.inBookStore ? R.color.rank_other : R.color.color_E06656));
                } else {
                    tv_recommend_bookname.setText("作品已下架");

                    tv_recommend_book_info.setVisibility(View.GONE);
                    tv_add_bookshelf.setVisibility(View.GONE);
                    tv_recommend_bookname.setTextColor(mContext.getResources().getColor(R.color.text_color_99));
                }
            }
        }

        /**
         * The vote container tracks whether voteDTO exists; the card view is null-checked because
         * the layout may not provide it.
         */
        private void fillVoteInfo(PostDetail.DataBean item) {
            if (item.threadInfo.voteDTO != null) {
                mVoteViewContainer.setVisibility(View.VISIBLE);
                if (mVoteCardView != null) {
                    mVoteCardView.setVoteDTO(item.threadInfo);
                }
            } else {
                mVoteViewContainer.setVisibility(View.GONE);
                if (mVoteCardView != null) {
                    mVoteCardView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Only the first related topic is shown. An invalid topic keeps the chip visible with a
         * fixed deleted text and grey colour, and tapping it shows a message instead of opening
         * TopicDetailActivity.
         */
        private void fillTopicInfo(PostDetail.DataBean item) {
            boolean hasTopic = item.threadInfo.threadRelationTopicDTO != null && item.threadInfo.threadRelationTopicDTO.size() > 0;
            tv_topic.setVisibility(hasTopic ? View.VISIBLE : View.GONE);
            if (hasTopic) {
                Comment.ThreadRelationTopicDTO threadRelationTopicDTO = item.threadInfo.threadRelationTopicDTO.get(0);
                boolean isTopicValid = threadRelationTopicDTO.status != -1;//-1无效
                tv_topic.setText(isTopicValid ? threadRelationTopicDTO.name : "该话题已被删除");
                tv_topic.setTextColor(mContext.getResources().getColor(isTopicValid ? R.color.color_4A90E2 : R.color.text_color_99));
                ClickThrottles.throttleClick(tv_topic, view -> {
                    if (isTopicValid) {
                        // The topic page is opened by topic name, not by an id.
                        TopicDetailActivity.startActivity(mContext, item.threadInfo.threadRelationTopicDTO.get(0).name);
                    } else {
                        MessageUtils.showMessage("该话题已被删除");
                    }

                });
            }

        }

        @Override
        public void setData(PostDetail.DataBean item) {
            super.setData(item);
            if (item.threadInfo == null) {
                return;
            }
            // Uses the adapter-wide role and group type, so setActionsData must run before binding
            // for the icon to be correct.
            iv_action.setVisibility(showActionsView() ? View.VISIBLE : View.GONE);
            setPostTitle(item);
            // isPrime 0 hides the prime badge; any other value shows it.
            iv_prime.setVisibility(item.threadInfo.isPrime == 0 ? View.GONE : View.VISIBLE);

            setUserInfo(item);
            setCreateTime(item);
            setAttendInfo(item);
            setPraiseInfo(item);
            fillRecommendBookInfo(item);
            fillVoteInfo(item);
            fillTopicInfo(item);

            // A new LinearLayoutManager and a new anonymous adapter are created on every bind; the
            // adapter captures this item, and mRvPostContent is pointed at this list again.
            mRvPostContent = ((RecyclerView) itemView.findViewById(R.id.rv_post_content));
            mRvPostContent.setLayoutManager(new LinearLayoutManager(mContext));
            mRvPostContent.setAdapter(new RecyclerView.Adapter<ContentViewHolder>() {
                @Override
                public int getItemCount() {
                    // Content blocks come first, then book entries. Example: 3 content blocks and
                    // 2 valid books give 5 rows, positions 0 to 2 for content and 3 to 4 for
                    // books.
                    if (item.threadInfo.hasValidBookList()) {
                        return item.threadInfo.content.size() + item.threadInfo.getValidBooksDTO().detail.size();
                    } else {
                        return item.threadInfo.content.size();
                    }
                }

                @Override
                public void onBindViewHolder(ContentViewHolder holder, int position) {
                    fillContent(holder, position, item);//填充内容
                }

                @Override
                public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // ContentViewHolder is an inner class of the outer adapter, so it must be
                    // created through the outer instance; getOuterAdapter supplies it from inside
                    // this anonymous adapter.
                    return getOuterAdapter().new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_postdetail_content, parent, false));
                }
            });
        }

        /**
         * Positions below the content size are content blocks, rendered as book-comment rows for
         * chapter comments and as ordinary text or image rows otherwise; higher positions are
         * book-list entries. ParaCommentViewHolder overrides this dispatch.
         */
        public void fillContent(ContentViewHolder holder, int position, PostDetail.DataBean item) {
            if (position < item.threadInfo.content.size()) {//正常的内容
                if (item.threadInfo.isChapterComment()) {
                    fillBookCommentContent(holder, position, item);
                } else {
                    fillNormalPostDetailContent(holder, position, item);
                }
            } else {//书单
                fillBookListItem(holder, position, item);
            }
        }

        /**
         * Gives code inside anonymous classes a handle on the enclosing adapter, for creating
         * inner holders and calling setImageParams.
         */
        final PostDetailAdapter getOuterAdapter() {
            return PostDetailAdapter.this;
        }

        @SuppressLint("SetTextI18n")
        private void fillBookListItem(ContentViewHolder holder, int position, PostDetail.DataBean item) {
            holder.mTvItemImage.setVisibility(View.GONE);
            holder.mTvItemText.setVisibility(View.GONE);
            holder.ll_book.setVisibility(View.VISIBLE);
            // Subtracts the content size to map the nested position to a book index; with 3
            // content blocks, position 4 reads book 1.
            Book book = item.threadInfo.getValidBooksDTO().detail.get(position - item.threadInfo.content.size());

            if (book.getStatusX() != null && book.getStatusX().id == 4) {
                ClickThrottles.throttleClick(holder.ll_book, view ->
                        BookDetailActivity.startActivity(mContext, String.valueOf(book.bookId), book.bookName, 0));
                holder.tv_book_name.setText(book.bookName);
                holder.tv_book_name.setTextColor(mContext.getResources().getColor(R.color.text_color_33));
                holder.tv_book_info.setVisibility(View.VISIBLE);
                holder.tv_add_bookshelf.setVisibility(View.VISIBLE);
                // Builds pen name, an optional channel, a status word chosen by whether the book
                // status id is 3, and an optional word count. Example: pen name "Ann", empty
                // channel, status id 3, wordCount 0 gives "Ann·" followed by the finished word and
                // nothing else.
                holder.tv_book_info.setText(book.authorPenName + "·" + (TextUtils.isEmpty(book.getBookChannel().getName()) ? "" : book.getBookChannel().getName() + "·") + ("3".equals(String.valueOf(book.getBookStatus().id)) ? "完结" : "连载") + (book.wordCount > 0 ? "·" + StringUtil2.formatWan(book.wordCount) + "字" : ""));
                holder.tv_add_bookshelf.setText(book.inBookStore ? "已加入" : "+书架");
                holder.tv_add_bookshelf.setBackgroundColor(mContext.getResources().getColor(book.inBookStore ? R.color.rank_other : R.color.color_E06656));

                // Same shelf rule as the recommended book: an already stored book ignores the tap,
                // otherwise codes (0, 2) are posted with this book's ids.
                ClickThrottles.throttleClick(holder.tv_add_bookshelf, view -> {
                    if (!book.inBookStore) {
                        PostDetailActionEvent event = new PostDetailActionEvent(0, 2);
                        event.bookId = book.bookId;
                        event.authorId = book.authorId;
                        EventBus.getDefault().post(event);
                    }

                });

                ImageLoader2.loadCover(mContext, book.coverImg, R.drawable.default_cover, holder.iv_book_cover, 4);
            } else {
                holder.tv_book_name.setText("作品已下架");
                holder.tv_book_info.setVisibility(View.GONE);
                holder.tv_add_bookshelf.setVisibility(View.GONE);
                holder.tv_book_name.setTextColor(mContext.getResources().getColor(R.color.text_color_99));
            }
            // The remark and the date formatted as yyyy-MM-dd are set outside the status check, so
            // off-shelf books still show them.
            holder.tv_book_desc.setText(book.remark);
            holder.tv_time.setText("收录于" + TimeUtils.formatTime(book.createTimeValue, "yyyy-MM-dd"));
        }

        /**
         * Fills a plain post row with text or an image and always hides the book card; a null
         * content block returns early and leaves text and image visibility as the recycled row had
         * them.
         */
        private void fillNormalPostDetailContent(ContentViewHolder holder, int position, PostDetail.DataBean item) {
            holder.ll_book.setVisibility(View.GONE);
            Comment.Content content = item.threadInfo.content.get(position);
            if (content == null)
                return;

            // Text shows only for non-image blocks with non-empty text; a non-image type that is
            // not text shows a fixed upgrade message instead of its raw text.
            if (!content.isImage() && !TextUtils.isEmpty(content.text)) {
                holder.mTvItemText.setVisibility(View.VISIBLE);
                if (content.isText()) {
                    // SpanTextHelper.highlightLinks is given the TextView as well as the text, so
                    // link spans are built for that view.
                    holder.mTvItemText.setText(SpanTextHelper.highlightLinks(content.text, holder.mTvItemText));
                } else {
                    holder.mTvItemText.setText("不支持的类型，请升级到最新版本！");
                }
            } else {
                holder.mTvItemText.setVisibility(View.GONE);
            }

            // Reset so a failed or missing size from this row never carries over from the row
            // processed before.
            imgHeight = 0;
            imgWidth = 0;

            holder.mTvItemImage.setVisibility(content.isImage() ? View.VISIBLE : View.GONE);
            if (content.isImage()) {
                // Opens the photo viewer on all media URLs of the post, starting at this block's
                // URL; indexOf gives -1 if the URL is not in that list.
                ClickThrottles.throttleClick(holder.mTvItemImage, view -> {
                    ArrayList<String> mediaUrls = item.threadInfo.getMediaUrls();
                    PhotoViewActivity.startActivity(mContext, mediaUrls, mediaUrls.indexOf(content.mediaUrl));
                });

                // Declared sizes are truncated to int and applied first, so the row already has
                // the right height while the image loads; zero sizes leave the layout params
                // unchanged.
                imgHeight = (int) content.height;
                imgWidth = (int) content.width;
                setImageParams(mContext, imgHeight, imgWidth, holder.mTvItemImage);
                Glide.with(mContext)
                        .load(item.threadInfo.content.get(position).mediaUrl)
                        .placeholder(R.drawable.default_post_cover)
                        .error(R.drawable.default_post_cover)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                // On a failed load the declared size is applied again, but only
                                // when both dimensions truncate to non-zero values.
                                if ((int) content.height != 0 && (int) content.width != 0) {
                                    getOuterAdapter().setImageParams(mContext, (int) content.height, (int) content.width, holder.mTvItemImage);
                                }
                                // Returning false lets Glide go on and put the error drawable into
                                // the view.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // The decoded drawable's intrinsic size replaces the declared
                                // size, and the view is resized from it before the image is drawn.
                                imgHeight = resource.getIntrinsicHeight();
                                imgWidth = resource.getIntrinsicWidth();

                                getOuterAdapter().setImageParams(mContext, imgHeight, imgWidth, holder.mTvItemImage);
                                // Starts a second load of the same URL into the same view, with
                                // the same placeholder and error drawables, after the resize.
                                Glide.with(mContext).load(item.threadInfo.content.get(position).mediaUrl)
                                        .placeholder(R.drawable.default_post_cover)
                                        .error(R.drawable.default_post_cover).into(holder.mTvItemImage);
                                // Returning false lets Glide also set the first load's resource on
                                // the target as usual.
                                return false;
                            }
                        }).into(holder.mTvItemImage);
            }
        }

        @SuppressLint("SetTextI18n")
        public void fillBookCommentContent(ContentViewHolder holder, int position, PostDetail.DataBean item) {
            Comment.Content content = item.threadInfo.content.get(position);
            if (content == null)
                return;
            holder.mTvItemImage.setVisibility(View.GONE);
            holder.mTvItemText.setVisibility(View.VISIBLE);
            if (content.isText()) {
                holder.mTvItemText.setText(SpanTextHelper.highlightLinks(content.text, holder.mTvItemText));
                // The book card is filled for each text block, so a comment with several text
                // blocks repeats the card under each one.
                fillBookInfo(holder, item);
            } else {
                holder.mTvItemText.setText("不支持的类型，请升级到最新版本！");
                holder.ll_book.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the book and chapter that a chapter or paragraph comment refers to. Status id 4
         * gives cover, info line, chapter link, source paragraph and shelf button; anything else
         * greys the card and hides those parts.
         */
        private void fillBookInfo(ContentViewHolder holder, PostDetail.DataBean item) {
            boolean hasBookInfo = item.threadInfo.bookInfo != null;
            holder.ll_book.setVisibility(hasBookInfo ? View.VISIBLE : View.GONE);
            if (hasBookInfo) {
                ClickThrottles.throttleClick(holder.cl_book_info, view ->
                        BookDetailActivity.startActivity(mContext, item.threadInfo.bookInfo.bookId + "", item.threadInfo.bookInfo.bookName, 1));

                // A missing status counts the same as any non-4 status and takes the off-shelf
                // branch.
                boolean isOnline = item.threadInfo.bookInfo.getStatusX() != null && item.threadInfo.bookInfo.getStatusX().id == 4;
                if (isOnline) {//作品已上架
                    holder.tv_book_desc.setVisibility(View.VISIBLE);
                    // tv_time is reused here to show the quoted source paragraph, and only
                    // paragraph comments make it visible.
                    holder.tv_time.setVisibility(item.threadInfo.isParagraphComment() ? View.VISIBLE : View.GONE);

                    holder.tv_book_name.setText(item.threadInfo.bookInfo.bookName);
                    ImageLoader2.loadCover(mContext, item.threadInfo.bookInfo.coverImg, R.drawable.default_cover, holder.iv_book_cover, 4);
                    holder.tv_book_info.setText(item.threadInfo.bookInfo.authorPenName + "·" + (TextUtils.isEmpty(item.threadInfo.bookInfo.getBookChannel().getName()) ? "" :
                            item.threadInfo.bookInfo.getBookChannel().getName() + "·") + ("3".equals(String.valueOf(item.threadInfo.bookInfo.getBookStatus().id)) ? "完结" : "连载") + (item.threadInfo.bookInfo.wordCount > 0 ? "·" + StringUtil2.formatWan(item.threadInfo.bookInfo.wordCount) + "字" : ""));
                    // Chapter text priority: chapterInfo with a non-empty name, then the thread's
                    // own chapterName, then a fixed fallback text. chapterInfo also replaces the
                    // chapter id used for opening the reader.
                    String chapterName = StringUtil2.isEmpty(item.threadInfo.chapterName) ? "" : item.threadInfo.chapterName;
                    long chapterId = item.threadInfo.chapterId;
                    holder.tv_book_desc.setMaxLines(1);
                    if (item.threadInfo.chapterInfo != null && !StringUtil2.isEmpty(item.threadInfo.chapterInfo.chapterName)) {
                        chapterId = item.threadInfo.chapterInfo.chapterId;
                        holder.tv_book_desc.setText(item.threadInfo.chapterInfo.getChapterName("摘自 "));
                    } else if (TextUtils.isEmpty(chapterName)) {
                        holder.tv_book_desc.setText("章节飞走了");
                    } else {
                        holder.tv_book_desc.setText("摘自 " + chapterName);
                    }
                    // Copied into a final local so both click lambdas capture the chosen chapter
                    // id.
                    final long id = chapterId;
                    // Opens the reader at the book and chosen chapter with a last argument of 0.
                    ClickThrottles.throttleClick(holder.tv_book_desc, view -> ReaderMainActivity.startActivity(mContext, item.threadInfo.bookInfo.bookId, id, 0));


                    // Size and line settings are applied on every bind because the same view is
                    // configured differently in fillBookListItem.
                    holder.tv_time.setTextSize(14);

                    // A present paragraph DTO shows up to three lines of trimmed source text
                    // ending with an ellipsis; otherwise a fixed missing-text message.
                    if (item.threadInfo.paragraphContentDto != null) {
                        holder.tv_time.setMaxLines(3);
                        holder.tv_time.setEllipsize(TextUtils.TruncateAt.END);
                        holder.tv_time.setText("原文：" + item.threadInfo.paragraphContentDto.getTrimContent());
                    } else {
                        holder.tv_time.setText("原文不见了");
                    }
                    ClickThrottles.throttleClick(holder.tv_time, view ->
                            ReaderMainActivity.startActivity(mContext, item.threadInfo.bookInfo.bookId, id, 0));
                    // An already stored book ignores the tap; otherwise codes (0, 2) are posted
                    // with the referenced book's ids for the host to add it.
                    ClickThrottles.throttleClick(holder.tv_add_bookshelf, view -> {
                        if (!item.threadInfo.bookInfo.inBookStore) {
                            PostDetailActionEvent event = new PostDetailActionEvent(0, 2);
                            event.bookId = item.threadInfo.bookInfo.bookId;
                            event.authorId = item.threadInfo.bookInfo.authorId;
                            EventBus.getDefault().post(event);
                        }

                    });
                    holder.tv_add_bookshelf.setText(item.threadInfo.bookInfo.inBookStore ? "已添加" : "+书架");
                    holder.tv_add_bookshelf.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.tv_add_bookshelf.setBackgroundColor(mContext.getResources().getColor(item.threadInfo.bookInfo.inBookStore ? R.color.rank_other : R.color.color_E06656));
                } else {
                    holder.tv_book_desc.setVisibility(View.GONE);
                    holder.tv_time.setVisibility(View.GONE);

                    // The cover is reset to the default image because a recycled row may still
                    // show the cover of a book that was listed.
                    holder.iv_book_cover.setImageResource(R.drawable.default_cover);
                    holder.tv_book_name.setTextColor(mContext.getResources().getColor(R.color.text_color_99));
                    holder.tv_book_name.setText("作品已下架");
                    holder.tv_book_info.setVisibility(View.GONE);
                    holder.tv_add_bookshelf.setVisibility(View.GONE);
                }
            }
        }


        /**
         * Prefixes the category name in brackets when a category exists, and adds a 16 dp start
         * margin only for a non-empty title that does not start with the bracket. Visibility
         * follows the text actually set, so an empty or null title hides the view.
         */
        private void setPostTitle(PostDetail.DataBean item) {
            String title = item.threadInfo.title;
            if (item.threadInfo.category != null) {
                // Example: category "News" and title "Hello" give "【News】Hello", which starts with
                // the bracket, so the margin step is skipped.
                title = String.format(Locale.getDefault(), "【%s】%s", item.threadInfo.category.getName(), item.threadInfo.title);
            }
            if (!TextUtils.isEmpty(title) && !title.startsWith("【")) {
                ViewGroup.LayoutParams layoutParams = tv_post_title.getLayoutParams();
                if (layoutParams != null) {
                    ConstraintLayout.LayoutParams tmp = (ConstraintLayout.LayoutParams) layoutParams;
                    tmp.setMarginStart(DensityUtils.dpToPx(mContext, 16));
                    tv_post_title.setLayoutParams(tmp);
                } else {
                    ConstraintLayout.LayoutParams tmp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tmp.setMarginStart(DensityUtils.dpToPx(mContext, 16));
                    tv_post_title.setLayoutParams(tmp);
                }
            }
            tv_post_title.setText(title);
            tv_post_title.setVisibility(TextUtils.isEmpty(tv_post_title.getText()) ? View.GONE : View.VISIBLE);

        }

        /**
         * Example: a post that is not a paragraph comment with updateTime 0 shows lastReplyDate; a
         * non-zero updateTime wins over lastReplyDate.
         */
        private void setCreateTime(PostDetail.DataBean item) {
            //段评帖显示发布的时间，其他的显示最后更新的时间
            long time = item.threadInfo.isParagraphComment() ? item.threadInfo.createTime : (item.threadInfo.updateTime == 0 ? item.threadInfo.lastReplyDate : item.threadInfo.updateTime);
            mTvSendTime.setText(String.format(Locale.getDefault(), "发布于%s", TimeUtils.formatTime(time, "yyyy-MM-dd HH:mm:ss")));
        }

        /**
         * The avatar loads when userInfo exists; before binding the honor view, the thread's
         * groupType is copied into the shared UserInfo object, which changes the model.
         */
        private void setUserInfo(PostDetail.DataBean item) {
            if (item.threadInfo.userInfo != null) {
                ImageLoader2.loadAvatar(mContext, item.threadInfo.userInfo.avatarUrl, R.drawable.profile_default_avatar, mIvUserAvatar);
            }
            if (item.threadInfo != null && item.threadInfo.userInfo != null) {
                UserInfo userInfo = item.threadInfo.userInfo;
                userInfo.groupType = item.threadInfo.groupType;
                mUserInfo.bindUserInfo(userInfo);
            }
        }

        private void setAttendInfo(PostDetail.DataBean item) {
            // The follow button is hidden when the poster is the logged-in user; otherwise an
            // isFollow of exactly 1 counts as followed.
            if (item.threadInfo.userId != UserSession.getInstance().getUserId()) {
                setAttendStatus(item.threadInfo.isFollow == 1);
            } else {
                tv_attend.setVisibility(View.GONE);
            }
        }

        /**
         * Both the text colour and the outline colour follow the follow state.
         */
        private void setAttendStatus(boolean isAttend) {
            tv_attend.setText(isAttend ? "已关注" : "+关注");
            tv_attend.setTextColor(mContext.getResources().getColor(isAttend ? R.color.gray : R.color.text_color_33));
            // The outline takes the text's colour, as the hub's follow button does.
            tv_attend.getDelegate().setStrokeColor(mContext.getResources().getColor(!isAttend ? R.color.text_color_33 : R.color.gray));
        }
    }

    /**
     * Binds one reply row. The row's data is the first element of item.replyLists, and the avatar
     * and honor taps open that reply author's page.
     */
    public class CommentHolder extends BaseViewHolder<PostDetail.DataBean> {
        @Bind(R.id.iv_praise) public ImageView mIvPraise;
        @Bind(R.id.tv_praise_count) public TextView mTvPraiseCount;
        @Bind(R.id.tv_post_time) public TextView mTvPostTime;
        @Bind(R.id.uhv_user_honor) public UserHonorView mUserInfo;
        @Bind(R.id.tv_post_comment) public TextView mTvCommentContent;
        @Bind(R.id.user_avatar) public ImageView mIvUserAvatar;
        @Bind(R.id.iv_action) public ImageView iv_action;

        public CommentHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
            ClickThrottles.throttleClick(mIvUserAvatar, view -> UserPageActivity.startActivity(mContext, getItem(getPosition()).replyLists.get(0).userInfo.id));
            ClickThrottles.throttleClick(mUserInfo, view -> UserPageActivity.startActivity(mContext, getItem(getPosition()).replyLists.get(0).userInfo.id));
        }

        @Override
        public void setData(PostDetail.DataBean item) {
            super.setData(item);
            // Only the first reply is used; a null entry returns early, before the action icon,
            // text or praise count are updated.
            Comment replyBean = item.replyLists.get(0);
            if (replyBean == null)
                return;

            // Same rule as showActionsView: the icon appears only when the group type is not 2 and
            // the role is above 0.
            boolean showActionsView = mGroupType != 2 && mMyRole > 0;
            iv_action.setVisibility(showActionsView ? View.VISIBLE : View.GONE);

            // Only the first content block's text is shown; a reply with a target nickname is
            // rendered through buildReplyText with that nickname and id.
            String commentContent = replyBean.content.get(0).text;
            if (replyBean.replyUserInfo != null && !TextUtils.isEmpty(replyBean.replyUserInfo.nickname)) {
                mTvCommentContent.setText(SpanTextHelper.buildReplyText(mContext, mTvCommentContent, commentContent, replyBean.replyUserInfo.nickname, replyBean.replyUserInfo.id + ""));
            } else {
                mTvCommentContent.setText(commentContent);
            }


            mTvPraiseCount.setText(StringUtil2.formatWan(replyBean.praiseCount));
            //用户信息
            if (replyBean.userInfo != null) {
                UserInfo userInfo = replyBean.userInfo;
                // The reply's groupType is copied into its UserInfo before binding the honor view,
                // which changes the model object.
                userInfo.groupType = replyBean.groupType;
                ImageLoader2.loadAvatar(mContext, replyBean.userInfo.avatarUrl, R.drawable.profile_default_avatar, mIvUserAvatar);
                mUserInfo.bindUserInfo(replyBean.userInfo);
            }

            mTvPostTime.setText(TimeUtils.formatTimeAgo(replyBean.createTime));

            // Posts codes (0, 1) marked forReplyUserAction, carrying the reply, its author and the
            // adapter position read at tap time so the host can find the row.
            ClickThrottles.throttleClick(iv_action, view -> {
                PostDetailActionEvent event = new PostDetailActionEvent(0, 1);
                event.userInfo = replyBean.userInfo;
                event.replyListsBean = replyBean;
                event.forReplyUserAction = true;

                event.position = getAdapterPosition();
                EventBus.getDefault().post(event);
            });
        }
    }

    /**
     * Static because it needs nothing from the adapter; it only shows the total reply count of the
     * item's threadInfo and skips items without one.
     */
    public static class CommentBarHolder extends BaseViewHolder<PostDetail.DataBean> {
        @Bind(R.id.tv_total_comment_count) public TextView mTvCommentCount;

        public CommentBarHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(PostDetail.DataBean item) {
            super.setData(item);
            Comment threadInfo = item.threadInfo;
            if (threadInfo == null) {
                return;
            }
            // replyCount is inserted through %s, so it appears as plain digits, for example 12
            // gives the label with 12 in the brackets.
            mTvCommentCount.setText(String.format("全部评论(%s)", threadInfo.replyCount));

        }
    }


    /**
     * A post holder that renders every content row as a book comment and whose like button always
     * toggles praise, even when the post has a book list.
     */
    public class ParaCommentViewHolder extends PostDetailHolder {
        public ParaCommentViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void fillContent(ContentViewHolder holder, int position, PostDetail.DataBean item) {
            fillBookCommentContent(holder, position, item);
        }

        @Override
        public void praise() {
            int type = !getItem(getPosition()).threadInfo.userPrised ? 1 : 0;
            EventBus.getDefault().post(new PostDetailActionEvent(type, 0));
        }

        @Override
        public void setData(PostDetail.DataBean item) {
            super.setData(item);
        }
    }

    /**
     * Called once a book has been added to the shelf. For each item the first matching case wins:
     * the recommended book, then the book list, then the comment's book. Matches set inBookStore
     * to true and notify the affected row.
     */
    public void refreshBookStatus(String bookId) {
        List<PostDetail.DataBean> listData = getAllData();
        if (listData != null && listData.size() > 0) {
            for (int i = 0; i < listData.size(); i++) {
                PostDetail.DataBean item = listData.get(i);
                if (item.threadInfo != null) {
                    // bookId is compared as a string against the numeric id, so "1001" matches a
                    // book whose id is 1001.
                    if (item.threadInfo.authorRecommendDTO != null && bookId.equals(String.valueOf(item.threadInfo.authorRecommendDTO.bookId))) {
                        item.threadInfo.authorRecommendDTO.inBookStore = true;
                        // Outer row positions are shifted by getHeaderCount() because the data
                        // index does not include header rows.
                        notifyItemChanged(getHeaderCount() + i);
                    } else if (item.threadInfo.hasValidBookList()) {
                        List<Book> detail = item.threadInfo.getValidBooksDTO().detail;
                        for (int j = 0; j < detail.size(); j++) {
                            Book book = detail.get(j);
                            if (bookId.equals(String.valueOf(book.bookId))) {
                                // Book-list rows sit in the nested list, so they are marked and
                                // refreshed only when mRvPostContent exists, at nested position
                                // content size plus book index, e.g. 3 content blocks and book 1
                                // give position 4.
                                if (mRvPostContent != null) {
                                    book.inBookStore = true;
                                    mRvPostContent.getAdapter().notifyItemChanged(item.threadInfo.content.size() + j);
                                }
                            }
                        }
                    } else if (item.threadInfo.bookInfo != null && bookId.equals(String.valueOf(item.threadInfo.bookInfo.bookId))) {
                        item.threadInfo.bookInfo.inBookStore = true;
                        // The comment's book card is also redrawn by notifying the whole outer
                        // row, shifted by the header count.
                        notifyItemChanged(getHeaderCount() + i);
                    }
                }
            }
        }
    }

    /**
     * Writes the same isFollow value into every item that has threadInfo and refreshes each of
     * those rows, shifted by the header count; items without threadInfo are skipped.
     */
    public void refreshFollowStatus(int isFollow) {
        List<PostDetail.DataBean> listData = getAllData();
        if (listData != null && listData.size() > 0) {
            for (int i = 0; i < listData.size(); i++) {
                PostDetail.DataBean item = listData.get(i);
                if (item.threadInfo != null) {
                    item.threadInfo.isFollow = isFollow;
                    notifyItemChanged(getHeaderCount() + i);
                }
            }
        }
    }

    /**
     * Example: role 3 with group type 1 shows the action icon; group type 2 or role 0 hides it.
     */
    private boolean showActionsView() {
        return mGroupType != 2 && mMyRole > 0;
    }

    /**
     * Only stores the values; rows already on screen change after they are rebound.
     */
    public void setActionsData(long myRole, int groupType) {
        mMyRole = myRole;
        mGroupType = groupType;
    }
}
