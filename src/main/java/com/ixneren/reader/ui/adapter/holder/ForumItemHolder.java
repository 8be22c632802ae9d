/*
 * Binds one forum post (a Comment) into a RecyclerView row, and changes which parts appear based
 * on the activity that hosts the list. The constructor binds views with ButterKnife, works out
 * image sizes from the screen width and styles the divider once per holder. setData runs on every
 * bind. It rewires the click handlers for the current item, inflates the book-list and vote stubs
 * the first time they are needed, and fills the title, summary, author, praise or collect counts,
 * recommended book and up to three images. Praise and delete taps change nothing here; they post a
 * PraiseEvent or a DeletePostEvent on the default EventBus. onDestroy drops the adapter reference.
 */
package com.ixneren.reader.ui.adapter.holder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util.DisplayUtil;
import app.util2.CountFormatter;
import app.util2.ClickThrottles;
import app.util2.ScreenUtils;
import app.util2.DensityUtils;
import app.util2.StringUtil2;
import app.util2.TimeUtils;
import app.util2.MessageUtils;
import app.util2.ImageLoader2;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.DeletePostEvent;
import com.ixneren.reader.support.PraiseEvent;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookEndPageActivity;
import com.ixneren.reader.ui.activity.ChapterCommentActivity;
import com.ixneren.reader.ui.activity.CreatePostActivity;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.MyPostsActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.activity.TopicDetailActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.view.UserHonorView;
import com.ixneren.reader.view.ZQImageViewRoundOval;
import com.ixneren.reader.view.cardview.VoteCardView;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import app.text.span.KeywordHighlighter;

import java.util.Locale;

public class ForumItemHolder extends BaseViewHolder<Comment> {

    @Bind(R.id.tv_user_name)
    public UserHonorView mTvUserName;
    @Bind(R.id.iv_user_icon)
    public ImageView mIvAvatar;
    @Bind(R.id.tv_title)
    public TextView mTvTitle;
    @Bind(R.id.tv_topic_name)
    public TextView mTvTopicName;
    @Bind(R.id.tv_topic_content)
    public TextView mTvPostContent;
    @Bind(R.id.iv_image_1)
    public ImageView mImage1;
    @Bind(R.id.iv_image_2)
    public ImageView mImage2;
    @Bind(R.id.iv_image_3)
    public ImageView mImage3;
    @Bind(R.id.ll_img_container)
    public LinearLayout mLlImgContainer;
    @Bind(R.id.tv_send_time)
    public TextView mTvSendTime;
    @Bind(R.id.tv_come_from)
    public TextView mTvComeFrom;
    @Bind(R.id.ll_comment)
    public LinearLayout ll_comment;
    @Bind(R.id.tv_comment_count)
    public TextView mTvCommentCount;
    @Bind(R.id.iv_comment)
    public ImageView iv_comment;
    @Bind(R.id.tv_praise_count)
    public TextView mTvPraiseCount;
    @Bind(R.id.iv_praise)
    public ImageView mIvPraise;
    @Bind(R.id.ll_user_info)
    public LinearLayout ll_user_info;
    @Bind(R.id.iv_delete)
    public ImageView iv_delete;
    @Bind(R.id.iv_edit)
    public ImageView iv_edit;
    @Bind(R.id.view_forum_divider)
    public View view_forum_divider;
    @Bind(R.id.iv_recommend_book_cover)
    public ZQImageViewRoundOval mIvRecommendBookCover;
    @Bind(R.id.tv_recommend_bookname)
    public TextView mTvRecomendBookname;
    @Bind(R.id.tv_recommend_book_info)
    public TextView mTvRecomendBookInfo;

    @Bind(R.id.rl_recomend_book)public ViewGroup mRlRecommendBook;
    @Bind(R.id.ll_praise)
    public LinearLayout mLlPraise;

    @Bind(R.id.iv_prime)public ImageView iv_prime;
    @Bind(R.id.ll_title)public RelativeLayout ll_title;
    /**
     * Inflated on the first bind whose post has a valid book list. A ViewStub leaves its parent
     * once it is inflated, so a null getParent() tells setData the stub has already been inflated.
     */
    @Bind(R.id.vs_post_booklist)
    public ViewStub mVsPostBooklist;

    @Bind(R.id.vs_vote_view)
    public ViewStub mVsVoteView;

    /**
     * Set once in the constructor, and only when the host is SearchActivity. It turns on keyword
     * highlighting of the title and summary.
     */
    public boolean isNeedHighLight = false;
    /**
     * Used to turn the adapter position into an item and to tag delete events. After onDestroy
     * sets it to null, praise taps do nothing and delete events carry 0 as the adapter hash.
     */
    public RecyclerView.Adapter mAdapter;
    /**
     * Side length in pixels of each square thumbnail in the three-image row.
     */
    public int mImageWidth;
    /**
     * Width of a lone image, the full content width. mOneImageHeight below is derived from it at
     * 16:9.
     */
    public int mOneImageWidth;
    public int mOneImageHeight;

    /**
     * Root of the inflated book-list stub. It stays null until the first bind of a post with a
     * valid book list.
     */
    public ViewGroup mGroupBooksList;
    public ViewGroup mVoteViewContainer;
    public VoteCardView mVoteCardView;

    public ForumItemHolder(ViewGroup parent, int layoutId, RecyclerView.Adapter adapter) {
        super(parent, layoutId);
        if(parent.getContext() instanceof SearchActivity){
            isNeedHighLight = true;
        }
        mAdapter = adapter;
        ButterKnife.bind(this, itemView);
        // Content width is the screen minus 16 dp padding on each side. Two 8 dp gaps are then
        // taken out and the rest is split in three. For example, on a 1080 px screen where 16 dp
        // is 48 px and 8 dp is 24 px: 1080 - 96 = 984, then (984 - 48) / 3 = 312 px per thumbnail.
        int mImageParentWidth = ScreenUtils.getScreenWidth(mContext) - DisplayUtil.dpToPx(mContext, 16) * 2;
        mImageWidth = (mImageParentWidth - DisplayUtil.dpToPx(mContext, 8) * 2) / 3;

        mIvRecommendBookCover.setRoundRadius(DensityUtils.dpToPx(mContext, 2));

        mOneImageWidth = ScreenUtils.getScreenWidth(mContext) - DisplayUtil.dpToPx(mContext, 16) * 2;
        // Integer math for 16:9. With a width of 984, the height is 984 * 9 / 16 = 8856 / 16 =
        // 553, with the fraction dropped.
        mOneImageHeight = mOneImageWidth * 9 / 16;

        // The divider is hidden on MyPostsActivity. It is a 0.5 dp hairline on the book detail and
        // book end pages, and an 8 dp band everywhere else.
        if (hideDivide()) {
            view_forum_divider.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = view_forum_divider.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(mContext, isSlimLine() ? 0.5f : 8f);
            view_forum_divider.setLayoutParams(layoutParams);
        }
    }
    private boolean isChapterCommentPage() {
        return mContext instanceof ChapterCommentActivity;
    }
    /**
     * The source group label is hidden on the forum, book detail, book end and chapter comment
     * pages.
     */
    private boolean dontShowSource() {
        return mContext instanceof ForumActivity || mContext instanceof BookDetailActivity || mContext instanceof BookEndPageActivity || isChapterCommentPage();
    }
    private boolean isTopicDetailPage() {
        return mContext instanceof TopicDetailActivity;
    }
    private boolean hideDivide() {
        return mContext instanceof MyPostsActivity;
    }
    private boolean isMyPostPage() {
        return mContext instanceof MyPostsActivity;
    }
    /**
     * Same test as isMyPostPage and hideDivide: praise is hidden only on MyPostsActivity.
     */
    private boolean hidePraise() {
        return isMyPostPage();
    }
    private boolean isSlimLine() {
        return mContext instanceof BookDetailActivity || mContext instanceof BookEndPageActivity;
    }
    private boolean isBookEndPage() {
        return mContext instanceof BookEndPageActivity;
    }

    public void onDestroy() {
        mAdapter = null;
    }

    @Override
    public void setData(final Comment item) {
        // Holders are recycled, so every view this method touches is set in both branches of each
        // check. Otherwise it would keep the state of the previous item.
        super.setData(item);

        ClickThrottles.throttleClick(itemView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The last flag is true when the post has a positive bookId.
                PostDetailActivity.startActivity(mContext, item.id, item.groupId, item.bookId > 0);
            }
        });

        // Same target as the row tap, but it passes an extra true argument.
        ClickThrottles.throttleClick(ll_comment, o
                -> PostDetailActivity.startActivity(mContext, item.id, item.groupId, item.bookId > 0, true));

        // Reads the item again from the adapter instead of using the captured one, at the adapter
        // position minus the header count. With one header, a row at position 3 reads item index
        // 2. Book-list posts check userCollected and others check userPrised. The event carries 0
        // when the post is already marked and 1 when it is not. Listeners decide what to do with
        // it.
        ClickThrottles.throttleClick(mLlPraise, o -> {
                    if (hidePraise()) {
                        return;
                    }
                    if (mAdapter instanceof BaseRecyclerAdapter) {
                        Comment item1 = (Comment) ((BaseRecyclerAdapter) mAdapter).getItem(getAdapterPosition() - ((BaseRecyclerAdapter) mAdapter).getHeaderCount());
                        boolean praised = item1.hasValidBookList() ? item1.userCollected : item1.userPrised;
                        if (praised) {
                            EventBus.getDefault().post(new PraiseEvent(mContext.hashCode(), item1, 0));
                        } else {
                            EventBus.getDefault().post(new PraiseEvent(mContext.hashCode(), item1, 1));
                        }
                    }
                });

        // Shared by the avatar and the user name. It does nothing when the post has no userInfo.
        Consumer<Object> openUserPage = o -> {
            if (item.userInfo != null) {
                UserPageActivity.startActivity(mContext, item.userInfo.id);
            }
        };
        ClickThrottles.throttleClick(mIvAvatar, openUserPage);
        ClickThrottles.throttleClick(mTvUserName, openUserPage);

        //书单
        if (item.hasValidBookList()) {
            if (mVsPostBooklist.getParent() != null) {
                mGroupBooksList = (ViewGroup) mVsPostBooklist.inflate();
            }
            if (mGroupBooksList != null) {
                mGroupBooksList.setVisibility(View.VISIBLE);
            }

            // mGroupBooksList is always non-null here, because the stub was inflated above if it
            // had not been already.
            fillBookListViews(item.getValidBooksDTO());

        }else {
            if (mGroupBooksList != null) {
                mGroupBooksList.setVisibility(View.GONE);
            }
        }

        //投票
        if (item.voteDTO != null) {
            // On the first inflate, the vote card is found inside the container. Later binds reuse
            // it, and only the card's visibility is toggled.
            if (mVsVoteView.getParent() != null) {
                mVoteViewContainer = (ViewGroup) mVsVoteView.inflate();
                mVoteCardView = mVoteViewContainer.findViewById(R.id.vote_view);
            }
            if (mVoteCardView != null) {
                mVoteCardView.setVisibility(View.VISIBLE);
                mVoteCardView.setVoteDTO(item);
            }
        }else {
            if (mVoteCardView != null) {
                mVoteCardView.setVisibility(View.GONE);
            }
        }

        // A groupType of 2 also hides the source label. Otherwise the label shows the group name
        // and opens ForumActivity for that group with 0 as the second argument.
        if (dontShowSource() || item.groupType == 2) {
            mTvComeFrom.setVisibility(View.GONE);
        } else {
            mTvComeFrom.setVisibility(View.VISIBLE);
            mTvComeFrom.setText(item.groupName);
            ClickThrottles.throttleClick(mTvComeFrom, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    ForumActivity.start(mContext, item.groupId, 0);
                }
            });
        }

        // Only the first related topic is shown. The label is hidden on topic detail and chapter
        // comment pages, and when the list is null or empty. A status of -1 marks a deleted topic:
        // it is shown in gray, and a tap shows a message instead of opening the topic.
        if (isTopicDetailPage() || isChapterCommentPage()||item.threadRelationTopicDTO ==null || item.threadRelationTopicDTO.size() <= 0) {
            mTvTopicName.setVisibility(View.GONE);
        } else {
            Comment.ThreadRelationTopicDTO dto = item.threadRelationTopicDTO.get(0);
            boolean deleted = dto.status == -1;
            mTvTopicName.setText(deleted ? "该话题已被删除" : dto.name);
            mTvTopicName.setTextColor(mContext.getResources().getColor(deleted ? R.color.text_color_99 : R.color.color_4A90E2));
            mTvTopicName.setVisibility(View.VISIBLE);
            ClickThrottles.throttleClick(mTvTopicName, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    if (!deleted) {
                        TopicDetailActivity.startActivity(mContext, item.threadRelationTopicDTO.get(0).name);
                    } else {
                        MessageUtils.showMessage("该话题已被删除");
                    }
                }
            });
        }
        // Hidden on the chapter comment page or when there is no recommended book. A
        // recommendStatus id of 1 shows the info line (pen name, category, status, formatted word
        // count), the name and the cover, and a tap goes to the book's target. Any other status
        // shows a fixed gray text and the default cover, and a tap only shows a message.
        if (isChapterCommentPage()||item.authorRecommendDTO == null) {
            mRlRecommendBook.setVisibility(View.GONE);
        } else {
            mRlRecommendBook.setVisibility(View.VISIBLE);
            Book book = item.authorRecommendDTO;
            boolean onShelf = item.authorRecommendDTO.recommendStatus != null && item.authorRecommendDTO.recommendStatus.id == 1;
            if (onShelf) {
                StringUtil2.setTextWithEllipsis(mTvRecomendBookInfo, book.authorPenName, book.getBookCategory().getName(), book.getBookStatus().getName(), CountFormatter.formatCount(book.wordCount));
                mTvRecomendBookInfo.setVisibility(View.VISIBLE);
                mTvRecomendBookname.setText(book.bookName);
                mTvRecomendBookname.setTextColor(mContext.getResources().getColor(R.color.text_color_33));
                ImageLoader2.loadRecommendCover(mContext, book.coverImg, mIvRecommendBookCover);
            } else {
                mTvRecomendBookname.setText("作品已下架");
                mTvRecomendBookname.setTextColor(mContext.getResources().getColor(R.color.text_color_99));
                mTvRecomendBookInfo.setVisibility(View.GONE);
                mIvRecommendBookCover.setImageResource(R.drawable.default_cover);
            }
            ClickThrottles.throttleClick(mRlRecommendBook, o -> {
                if (onShelf) {
                    TypeParse.parseTarget(mContext, item.authorRecommendDTO.target);
                } else {
                    MessageUtils.showMessage("作品已下架");
                }
            });
        }
        String titleText;
        // A non-empty category name is put in front of the title in corner brackets. Category "A"
        // with title "B" gives "【A】B".
        if (item.category == null || TextUtils.isEmpty(item.category.getName())) {
            titleText = item.title;
        } else {
            titleText = "【" + item.category.getName() + "】" + item.title;
        }
        mTvTitle.setGravity(Gravity.START);
        // A title starting with the corner bracket gets no left margin; any other title gets 11
        // dp. When the view has no layout params yet, new RelativeLayout params are made. Either
        // way the params are treated as RelativeLayout params, so the title must sit in a
        // RelativeLayout.
        if (!TextUtils.isEmpty(titleText)) {
            if(titleText.startsWith("【")) {
                ViewGroup.LayoutParams params = mTvTitle.getLayoutParams();
                if(params!=null) {
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) params;
                    params1.setMargins(0, 0, 0, 0);
                    mTvTitle.setLayoutParams(params1);
                }else {
                    params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ((RelativeLayout.LayoutParams) params).setMargins(0, 0, 0, 0);
                    mTvTitle.setLayoutParams(params);
                }
            }else {
                ViewGroup.LayoutParams params = mTvTitle.getLayoutParams();
                if(params!=null) {
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) params;
                    params1.setMargins(DensityUtils.dpToPx(mContext, 11), 0, 0, 0);
                    mTvTitle.setLayoutParams(params1);
                }else {
                    params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ((RelativeLayout.LayoutParams) params).setMargins(DensityUtils.dpToPx(mContext, 11), 0, 0, 0);
                    mTvTitle.setLayoutParams(params);
                }
            }

            mTvTitle.setMaxLines(2);
            // Highlights SearchActivity.sSearchKey only when isNeedHighLight is true.
            mTvTitle.setText(KeywordHighlighter.highlight(titleText, SearchActivity.sSearchKey, isNeedHighLight));
            mTvTitle.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
        iv_prime.setVisibility(item.isPrime == 1 ? View.VISIBLE : View.GONE);
        // The whole title row is hidden on the chapter comment page, whatever the title holds.
        ll_title.setVisibility(isChapterCommentPage() ? View.GONE : View.VISIBLE);
        if (item.summary != null) {
            // The summary is trimmed and all newlines are removed so it reads as one run of text.
            // The view is hidden if the result is empty: a summary of just "\n\n" becomes "" and
            // the view is GONE.
            mTvPostContent.setText(KeywordHighlighter.highlight(item.summary.trim().replaceAll("\n", ""), SearchActivity.sSearchKey, isNeedHighLight));
            mTvPostContent.setVisibility(TextUtils.isEmpty(mTvPostContent.getText()) ? View.GONE : View.VISIBLE);
        } else {
            mTvPostContent.setVisibility(View.GONE);
        }
        mLlPraise.setVisibility(hidePraise() ? View.GONE : View.VISIBLE);
        // On the user's own posts page, the author info and comment count are replaced by delete
        // and edit buttons. Delete posts an event with the current adapter position, the post and
        // group ids, and the adapter hash.
        if (isMyPostPage()) {
            ll_user_info.setVisibility(View.GONE);
            mTvCommentCount.setVisibility(View.GONE);
            iv_comment.setVisibility(View.GONE);

            iv_delete.setVisibility(View.VISIBLE);
            ClickThrottles.throttleClick(iv_delete, o -> {
                EventBus.getDefault().post(new DeletePostEvent(getAdapterPosition(), item.id, item.groupId, mAdapter == null ? 0 : mAdapter.hashCode()));
            });
            iv_edit.setVisibility(View.VISIBLE);
            ClickThrottles.throttleClick(iv_edit, o -> {
                CreatePostActivity.startForEdit(mContext, item);
            });
        } else {
            //创建人信息
            if (item.userInfo != null) {
                // Copies the post's groupType into the user info, changing the model, so
                // bindUserInfo can see it.
                item.userInfo.groupType = item.groupType;
                ImageLoader2.loadAvatar(mContext, item.userInfo.avatarUrl, R.drawable.profile_default_avatar, mIvAvatar);
                mTvUserName.bindUserInfo(item.userInfo);
            }
            //点赞信息
            if (item.hasValidBookList()){
                // Book-list posts show the collect count and a collected or uncollected icon
                // instead of praise.
                mTvPraiseCount.setText(StringUtil2.formatWan(item.collectCount));
                mTvPraiseCount.setTextColor(mContext.getResources().getColor(item.userCollected ? R.color.main_red : R.color.text_color_33));
                mIvPraise.setImageResource(item.userCollected ? R.drawable.ic_thread_collected : R.drawable.ic_thread_collect);
            }else {
                if (item.userPrised) {
                    mIvPraise.setImageResource(R.drawable.icon_praise_selected);
                    mTvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.main_red));

                    // A praised post with a count of zero or less is raised to 1 on the model. For
                    // example, userPrised true and praiseCount 0 becomes 1, and the label shows
                    // formatWan(1) at size 14.
                    if (item.praiseCount <= 0) {
                        item.praiseCount = 1;
                    }
                } else {
                    mIvPraise.setImageResource(R.drawable.icon_praise);
                    mTvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.text_color_33));
                }
                // A count of zero shows a fixed label at size 13. Any other count is formatted at
                // size 14.
                if (item.praiseCount == 0) {
                    mTvPraiseCount.setTextSize(13);
                } else {
                    mTvPraiseCount.setTextSize(14);
                }
                mTvPraiseCount.setText(item.praiseCount == 0 ? "赞" : StringUtil2.formatWan(item.praiseCount));
            }
            mTvCommentCount.setText(StringUtil2.formatWan(item.replyCount));
        }
        // Runs after the praise visibility was set above, so on the book end page the praise area
        // is hidden whatever hidePraise returned.
        if (isBookEndPage()) {
            mTvSendTime.setVisibility(View.GONE);
            ll_comment.setVisibility(View.GONE);
            mLlPraise.setVisibility(View.GONE);
        } else {
            // A lastReplyDate of 0 means no reply, and the update time is shown instead.
            mTvSendTime.setText(TimeUtils.formatTimeAgo(item.lastReplyDate == 0 ? item.updateTime : item.lastReplyDate));
        }
        // Exactly one media entry with a URL is shown as a single full-width 16:9 image. Glide
        // decodes it at that exact pixel size.
        if (item.media != null&&item.media.size() == 1&&item.media.get(0)!=null&&item.media.get(0).url!=null) {
            mLlImgContainer.setVisibility(View.VISIBLE);
            mImage1.setVisibility(View.VISIBLE);
            mImage2.setVisibility(View.GONE);
            mImage3.setVisibility(View.GONE);

            ViewGroup.LayoutParams layoutParams = mImage1.getLayoutParams();
            layoutParams.height = mOneImageHeight;
            layoutParams.width = mOneImageWidth;
            mImage1.setLayoutParams(layoutParams);
            Glide.with(mContext).load(item.media.get(0).url).error(R.drawable.default_ph).override(mOneImageWidth,mOneImageHeight).into(mImage1);
        } else if (item.media != null && item.media.size() > 0&&item.media.get(0)!=null&&item.media.get(0).url!=null ) {
            mLlImgContainer.setVisibility(View.VISIBLE);
            mImage1.setVisibility(View.VISIBLE);
            // Resetting all three slots also undoes the full-width size a single-image bind may
            // have left on mImage1 in this recycled holder.
            setImageParams(mImage1);
            setImageParams(mImage2);
            setImageParams(mImage3);
            Glide.with(mContext).load(item.media.get(0).url).error(R.drawable.default_ph).into(mImage1);
            if (item.media.size() > 1) {
                mImage2.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.media.get(1).url).error(R.drawable.default_ph).into(mImage2);
            } else {
                mImage2.setVisibility(View.INVISIBLE);
            }
            if (item.media.size() > 2) {
                mImage3.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.media.get(2).url).error(R.drawable.default_ph).into(mImage3);
            } else {
                mImage3.setVisibility(View.INVISIBLE);
            }
        } else {
            mLlImgContainer.setVisibility(View.GONE);
        }
        // The chapter comment page hides images even when the post has them. Only a container
        // already shown is changed.
        if (mLlImgContainer.getVisibility() == View.VISIBLE){
            mLlImgContainer.setVisibility(isChapterCommentPage()?View.GONE:View.VISIBLE);
        }

    }

    /**
     * Sets both width and height to mImageWidth, making a square.
     */
    private void setImageParams(ImageView image) {
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        layoutParams.width = layoutParams.height = mImageWidth;
        image.setLayoutParams(layoutParams);
    }


    /**
     * Fills the covers in reverse: book 0 goes into cover 3, book 1 into cover 2 and book 2 into
     * cover 1. detail must not be empty, because index 0 is read first. The list name's start
     * margin follows how many covers show: 81 dp for three, 64 dp for two, 44 dp for one.
     */
    private void fillBookListViews(Comment.BookDTO bookDTO) {
        ImageView mIvBook1 = (ImageView) mGroupBooksList.findViewById(R.id.iv_book_cover_1);
        ImageView mIvBook2 = (ImageView) mGroupBooksList.findViewById(R.id.iv_book_cover_2);
        ImageView mIvBook3 = (ImageView) mGroupBooksList.findViewById(R.id.iv_book_cover_3);
        if (bookDTO.detail.get(0) != null) {
            ImageLoader2.loadCover(mContext, bookDTO.detail.get(0).coverImg, R.drawable.default_cover, mIvBook3);
        }

        int marginStart = DensityUtils.dpToPx(mContext, 81);
        if (bookDTO.detail.size() > 1) {//最少两张
            ImageLoader2.loadCover(mContext, bookDTO.detail.get(1).coverImg, R.drawable.default_cover, mIvBook2);
            if (bookDTO.detail.size() > 2) {//最多三张
                ImageLoader2.loadCover(mContext, bookDTO.detail.get(2).coverImg, R.drawable.default_cover, mIvBook1);
                mIvBook1.setVisibility(View.VISIBLE);
            } else {
                mIvBook1.setVisibility(View.GONE);
                marginStart = DensityUtils.dpToPx(mContext, 64);
            }
            mIvBook2.setVisibility(View.VISIBLE);
        } else {
            mIvBook2.setVisibility(View.GONE);
            mIvBook1.setVisibility(View.GONE);
            marginStart = DensityUtils.dpToPx(mContext, 44);
        }
        TextView mTvListName = (TextView) mGroupBooksList.findViewById(R.id.tv_book_list_name);

        mTvListName.setText(bookDTO.title);

        // The cast needs the list name to sit directly in a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvListName.getLayoutParams();
        layoutParams.setMarginStart(marginStart);
        mTvListName.setLayoutParams(layoutParams);

        TextView mTvBookCount = (TextView) mGroupBooksList.findViewById(R.id.tv_book_count);

        // The book count shown is the full size of detail, even when it is more than the three
        // covers drawn.
        mTvBookCount.setText(String.format(Locale.getDefault(), "本书单收录作品%d部", bookDTO.detail.size()));
    }
}
