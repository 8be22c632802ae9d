/*
 * Binds one Comment into a list row showing the chapter name, the comment or reply text, the
 * quoted context, the author, the time and, on forum screens, a praise control. setData runs
 * setCommonView and then setOtherView. Both read item.dtoType.id (1 to 4) to pick which text fills
 * the content and "from" views and which detail screen a tap opens. Praise and delete are not done
 * here; they are posted on EventBus as events that carry the comment, for a listener elsewhere to
 * handle. The behaviour splits on whether the host Context is a ForumActivity: there the chapter
 * name opens the reader and praise is shown, and elsewhere the delete icon posts delete events.
 */
package com.ixneren.reader.ui.adapter.holder;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util2.ClickThrottles;
import app.util2.CommentTextUtil;
import app.util2.ImageLoader2;
import app.util2.StringUtil2;
import app.util2.TimeUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.UserInfo;
import com.ixneren.reader.support.DelChapterCommentEvent;
import com.ixneren.reader.support.DelParagraphCommentEvent;
import com.ixneren.reader.support.PraiseEvent;
import com.ixneren.reader.support.PraiseParagraphCommentEvent;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.ParagraphCommentDetailActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.view.UserHonorView;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

public class BookCommentViewHolder extends BaseViewHolder<Comment> {
    /**
     * The praise click uses this adapter to turn the row's adapter position into a data index, so
     * it must not be null.
     */
    public BaseRecyclerAdapter mAdapter;
    /**
     * Fills the praise and reply counters and wires the praise toggle; setOtherView calls it only
     * when the host is a ForumActivity.
     */
    private void dealPraiseView(Comment item) {
        View praiseLayout = holder.getView(R.id.ll_praise);
        praiseLayout.setVisibility(View.VISIBLE);
        ImageView praise_img = holder.getView(R.id.iv_praise);
        TextView praise_count = holder.getView(R.id.tv_praise_count);
        TextView comment_count = holder.getView(R.id.tv_comment_count);
        if (item.userPrised) {
            praise_img.setImageResource(R.drawable.icon_praise_selected);
            praise_count.setTextColor(mContext.getResources().getColor(R.color.main_red));
            // This writes to the model itself, so a praised comment with a count of zero or less
            // gets a count of 1. Without it the label would read "赞" next to a selected icon.
            if (item.praiseCount <= 0) item.praiseCount = 1;
        } else {
            praise_img.setImageResource(R.drawable.icon_praise);
            praise_count.setTextColor(mContext.getResources().getColor(R.color.text_color_33));
        }
        // A count of zero shows the word label at 13sp, and any other count shows the number at
        // 14sp.
        if (item.praiseCount == 0) {
            praise_count.setTextSize(13);
        } else {
            praise_count.setTextSize(14);
        }
        comment_count.setText(item.replyCount + "");
        praise_count.setText(item.praiseCount == 0 ? "赞" : StringUtil2.formatCountCapped(item.praiseCount));
        ClickThrottles.throttleClick(praiseLayout, v->{
            // The comment is fetched again from the current position instead of using the item
            // captured at bind time, so the event names whatever comment fills the row when it is
            // clicked. For example, adapter position 5 with 1 header reads getItem(4).
            int pos = getAdapterPosition() - mAdapter.getHeaderCount();
            Comment item1 = (Comment) mAdapter.getItem(pos);
            // Paragraph comments and chapter comments go to separate event types. The last
            // argument is 0 when the comment is already praised and 1 otherwise, and
            // mContext.hashCode() tags which screen posted the event.
            if (item1.isParagraphComment()) {
                if (item1.userPrised) {
                    EventBus.getDefault().post(new PraiseParagraphCommentEvent(mContext.hashCode(), item1, 0));
                } else {
                    EventBus.getDefault().post(new PraiseParagraphCommentEvent(mContext.hashCode(), item1, 1));
                }
            } else {
                if (item1.userPrised) {
                    EventBus.getDefault().post(new PraiseEvent(mContext.hashCode(), item1, 0));
                } else {
                    EventBus.getDefault().post(new PraiseEvent(mContext.hashCode(), item1, 1));
                }
            }
        });

    }
    public BookCommentViewHolder(ViewGroup parent, int layoutId, BaseRecyclerAdapter adapter) {
        super(parent, layoutId);
        mAdapter = adapter;
    }

    private void setCommonView(final Comment item) {
        // A comment with no chapterInfo shows placeholder text in place of the chapter name.
        if (item.chapterInfo != null) {
            holder.setText(R.id.tv_chapter_name, item.chapterInfo.getChapterName(""));
        } else {
            holder.setText(R.id.tv_chapter_name, "章节飞走了");
        }
        if (mContext instanceof ForumActivity) {
            ClickThrottles.throttleClick(holder.getView(R.id.tv_chapter_name), new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    // Opens the reader at the comment's resourceId, using chapter 0 when
                    // chapterInfo is missing.
                    ReaderMainActivity.startActivity(mContext, item.resourceId, item.chapterInfo == null ? 0 : item.chapterInfo.chapterId, 0);
                }
            });
        }
        // 1 and 2 are chapter comments and their replies, 3 and 4 paragraph comments and their replies
        final int type = item.dtoType.id;
        TextView from_view = holder.getView(R.id.tv_content_from);
        TextView content_view = holder.getView(R.id.tv_content);
        ImageView iv_del = holder.getView(R.id.iv_delete);
        Comment parentDto = item.parentDto;
        // Types 4 and 2 both show "回复name:text" in the content view and the parent comment in the
        // from view. They differ in whose name is the reply target: type 4 uses item.replyUserInfo
        // and type 2 uses the parent's author. The name returned by setReplyContent is passed on
        // to setReplyParentContent.
        if (type == 4) {
            from_view.setVisibility(View.VISIBLE);
            setReplyParentContent(item, from_view, parentDto, setReplyContent(item, content_view, item != null ? item.replyUserInfo : null));
        } else if (type == 2) {
            from_view.setVisibility(View.VISIBLE);
            setReplyParentContent(item, from_view, parentDto, setReplyContent(item, content_view, parentDto != null ? parentDto.userInfo : null));
        } else if (type == 1) {
            // A non-empty summary is shown in preference to the full comment text.
            if (TextUtils.isEmpty(item.summary)) {
                content_view.setText(CommentTextUtil.getCommentText(item));
            } else {
                content_view.setText(item.summary);
            }
            from_view.setVisibility(View.GONE);
        } else if (type == 3) {
            from_view.setVisibility(View.VISIBLE);
            // The quoted paragraph text gets a "原文：" prefix, and placeholder text is shown when it
            // is absent.
            if (item.paragraphContentDto != null) {
                from_view.setText("原文：" + item.paragraphContentDto.getTrimContent());
            } else {
                from_view.setText("原文不见了");
            }
            content_view.setText(CommentTextUtil.getCommentText(item));
        }

        // The thread id is used when it is positive, else the comment's own id. The book id falls
        // back to resourceId, and the chapter id falls back to childResourceId. Types 1 and 2 open
        // the post detail and every other type opens the paragraph detail; the final flag is true
        // only for the reply types 2 and 4.
        Consumer detailClick = v -> {
            if (type == 1 || type == 2) {
                PostDetailActivity.startActivity(mContext, item.threadId > 0 ? item.threadId : item.id, item.groupId, true, type == 2);
            } else {
                ParagraphCommentDetailActivity.startActivity(mContext,
                        item.threadId > 0 ? item.threadId : item.id,
                        item.bookId > 0 ? item.bookId : item.resourceId, item.chapterInfo != null ? item.chapterInfo.chapterId : item.childResourceId, item.paragraphId, type == 4);
            }

        };
        ClickThrottles.throttleClick(itemView, detailClick);

        // Outside forum screens the delete icon posts an event: types above 2 (3 and 4) post the
        // paragraph delete event, and the rest post the chapter delete event.
        if (!(mContext instanceof ForumActivity)) {
            ClickThrottles.throttleClick(iv_del, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    if (type > 2) {
                        EventBus.getDefault().post(new DelParagraphCommentEvent(item));
                    } else {
                        EventBus.getDefault().post(new DelChapterCommentEvent(item));
                    }
                }
            });
        }

    }

    /**
     * With no user, the name falls back to the anonymous label and no link is added. Otherwise the
     * name is linked starting at offset 2, the length of the "回复" prefix; for example, "Ann" gives
     * "回复Ann:text" with "Ann" linked. The method returns the name it displayed.
     */
    private String setReplyContent(Comment item, TextView content, UserInfo replyUserInfo) {
        int replyId = 0;
        String nickName = "匿名用户";
        if (replyUserInfo != null) {
            nickName = replyUserInfo.nickname;
            replyId = replyUserInfo.id;
        }
        String content_str = CommentTextUtil.getCommentText(item);
        SpannableString spannableString = new SpannableString("回复" + nickName + ":" + content_str);
        if (replyUserInfo != null) {
            CommentTextUtil.linkUserNameAt(mContext, spannableString, 2, nickName, replyId, content);
        }
        content.setText(spannableString);
        return nickName;
    }

    /**
     * Tries three sources in order: a span built from the parent comment object, then the
     * reply-content list shown as "name:text" with the name linked at offset 0 when
     * item.replyUserInfo exists, and finally placeholder text.
     */
    private void setReplyParentContent(final Comment item, TextView content, Comment parentDto, String nickName) {
        if (parentDto != null) {
            content.setText(CommentTextUtil.createCommentSpan(mContext, parentDto));
        } else if (item.replyContent != null && item.replyContent.size() > 0) {
            String content_str = CommentTextUtil.extractText(item.replyContent, false);
            content_str = nickName + ":" + content_str;
            SpannableString spannableString = new SpannableString(content_str);
            int replyId = 0;
            if (item.replyUserInfo != null) {
                replyId = item.replyUserInfo.id;
                CommentTextUtil.linkUserNameAt(mContext, spannableString, 0, nickName, replyId, content);
            }
            content.setText(spannableString);
        } else {
            content.setText("原评论不见了");
        }
    }

    /**
     * Attaches the open-profile click only when both the view and the user are non-null.
     */
    private void setUserAvatarClick(final View iv_avatar, final UserInfo replyUserInfo) {
        if (iv_avatar != null && replyUserInfo != null) {
            ClickThrottles.throttleClick(iv_avatar, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    UserPageActivity.startActivity(iv_avatar.getContext(), replyUserInfo.id);
                }
            });
        }
    }

    public void setOtherView(final Comment item) {
        UserHonorView tv_user_name = holder.getView(R.id.tv_user_info);

        if (item.userInfo != null) {
            // Copies the comment's groupType onto its user info before that user info is passed to
            // bindUserInfo below.
            item.userInfo.groupType = item.groupType;
            ImageLoader2.load(mContext, item.userInfo.avatarUrl, R.drawable.profile_default_avatar, (ImageView) holder.getView(R.id.iv_user_icon));
        } else {
            // With no author, the default avatar is shown and bindUserInfo receives null.
            holder.setImageDrawableRes(R.id.iv_user_icon, R.drawable.profile_default_avatar);
        }
        tv_user_name.bindUserInfo(item.userInfo);
        setUserAvatarClick(holder.getView(R.id.iv_user_icon), item.userInfo);
        TextView time = holder.getView(R.id.tv_create_time);
        time.setText(TimeUtils.formatTimeAgo(item.createTime));
        View comment_layout = holder.getView(R.id.ll_comment);
        final int type = item.dtoType.id;
        // Unlike the whole-row click, this click passes true as the final flag for every type.
        ClickThrottles.throttleClick(comment_layout, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (type == 1 || type == 2) {
                    PostDetailActivity.startActivity(mContext, item.threadId > 0 ? item.threadId : item.id, item.groupId, true, true);
                } else {
                    ParagraphCommentDetailActivity.startActivity(mContext,
                            item.threadId > 0 ? item.threadId : item.id,
                            item.bookId > 0 ? item.bookId : item.resourceId, item.chapterInfo != null ? item.chapterInfo.chapterId : item.childResourceId, item.paragraphId, true);
                }
            }
        });
        View rl_del = holder.getView(R.id.rl_del);
        View rl_praise = holder.getView(R.id.rl_praise);
        // Forum screens hide the delete area, show the praise area and fill it through
        // dealPraiseView.
        if (mContext instanceof ForumActivity) {
            rl_del.setVisibility(View.GONE);
            rl_praise.setVisibility(View.VISIBLE);
            dealPraiseView(item);
        }
    }

    @Override
    public void setData(Comment item) {
        // Binds the base data first, then the content area, then the author and action area.
        super.setData(item);
        setCommonView(item);
        setOtherView(item);
    }
}
