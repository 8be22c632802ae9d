/*
 * Binds paragraph comments into list rows, each showing the author's avatar and badge, the comment
 * text, the first reply with a link to all replies, and a praise button. Tapping the comment or
 * its reply opens a comment editor, and sending from it posts a SendParagraphCommentEvent. A
 * praise tap shows the activity's progress dialog and posts a PraiseParagraphCommentEvent tagged
 * with the context's hash code. The adapter listens on EventBus only while attached to a
 * RecyclerView. A NotifyDataChangedEvent carrying the same hash code hides the dialog and redraws
 * every row.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.task.ContentDialogTask;
import app.ui.task.PreLoginTask;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util2.ClickThrottles;
import app.util2.CommentTextUtil;
import app.util2.DialogHelper;
import app.util2.ImageHelper;
import app.util2.ImageLoader2;
import app.util2.ParagraphPopups;
import app.util2.StringUtil2;

import com.ixneren.reader.R;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.interfaces.UploadCommentButtonClickListener;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.UserInfo;
import com.ixneren.reader.support.NotifyDataChangedEvent;
import com.ixneren.reader.support.PraiseParagraphCommentEvent;
import com.ixneren.reader.support.SendParagraphCommentEvent;
import com.ixneren.reader.ui.activity.ParagraphCommentDetailActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.view.UserHonorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParagraphCommentListAdapter extends BaseRecyclerAdapter<Comment> {

    /**
     * These values are read when the comment menu opens, not when a row is bound, so a later call
     * to setBookName or setParagraphContent reaches rows that are already on screen.
     */
    public String bookName;
    public String paragraphContent;

    public ParagraphCommentListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<Comment>(parent, R.layout.item_paragraph_comment) {
            @Override
            public void setData(Comment item) {
                super.setData(item);
                final Comment comment = item;

                ClickThrottles.throttleClick(holder.getView(R.id.rl_content), o -> {

                });

                UserHonorView userInfo = holder.getView(R.id.tv_user_info);
                userInfo.bindUserInfo(item.userInfo);
                final TextView tv_content = holder.getView(R.id.tv_content);

                ImageView iv_user_icon = holder.getView(R.id.iv_user_icon);
                // item.userInfo is dereferenced here and again for the avatar click, so every
                // bound comment must carry a non-null userInfo.
                ImageLoader2.loadWithPlaceholder(mContext, item.userInfo.avatarUrl, R.drawable.profile_default_avatar, iv_user_icon);
                setUserAvatarClick(holder.getView(R.id.iv_user_icon), item.userInfo);

                tv_content.setText(CommentTextUtil.getCommentText(item));
                final TextView tv_reply = holder.getView(R.id.tv_reply);
                final TextView tv_more = holder.getView(R.id.tv_more);
                dealPraiseView(item);

                List<Comment> replyData = item.replyData;
                // Only the first reply is rendered. The link text uses item.replyCount, not
                // replyData's size, so it can report more replies than the row holds.
                if (replyData != null && replyData.size() > 0) {
                    tv_reply.setVisibility(View.VISIBLE);
                    tv_more.setVisibility(View.VISIBLE);
                    final Comment comment1 = item.replyData.get(0);
                    tv_reply.setText(CommentTextUtil.createCommentSpan(tv_reply.getContext(), comment1));
                    tv_more.setText("看看全部" + item.replyCount + "条回复");
                    // The editor opened here is addressed to the first reply rather than to the
                    // parent comment, so the new text is sent as an answer to that reply.
                    ClickThrottles.throttleClick(holder.getView(R.id.ll_reply), o -> {
                        showReplyDialog(tv_reply, comment1);
                    });
                } else {
                    tv_reply.setVisibility(View.GONE);
                    tv_more.setVisibility(View.GONE);
                }
                ClickThrottles.throttleClick(tv_content, o -> {
                    showReplyDialog(tv_content, comment);
                });

                // A second handler on the same text view, registered through subscribeClick, opens
                // the popup menu with the paragraph text and the book name.
                ClickThrottles.subscribeClick(tv_content, o -> {
                    ParagraphPopups.showCommentMenu(tv_content, comment, paragraphContent, bookName);
                });

                // The detail screen needs the comment id together with its book, chapter and
                // paragraph ids to load the full reply list.
                ClickThrottles.throttleClick(tv_more, o -> {
                    ParagraphCommentDetailActivity.startActivity(tv_more.getContext(), item.id, item.bookId, item.chapterId, item.paragraphId);
                });
            }

            // When the user has praised the comment, the count is raised to at least 1, and this
            // changes the model. For example, userPrised true with praiseCount 0 becomes 1 and
            // shows the formatted count at 14sp. An unpraised comment with 0 shows the label "赞"
            // at 13sp instead.
            private void dealPraiseView(Comment item) {
                final TextView tv_praise_count = holder.getView(R.id.tv_praise_count);
                final View ll_praise = holder.getView(R.id.ll_praise);
                final ImageView iv_praise = holder.getView(R.id.iv_praise);

                if (item.userPrised) {
                    iv_praise.setImageResource(R.drawable.icon_praise_selected);
                    tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.main_red));

                    if (item.praiseCount <= 0) {
                        item.praiseCount = 1;
                    }
                } else {
                    iv_praise.setImageResource(R.drawable.icon_praise);
                    tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.text_color_33));
                }
                if (item.praiseCount == 0) {
                    tv_praise_count.setTextSize(13);
                } else {
                    tv_praise_count.setTextSize(14);
                }
                tv_praise_count.setText(item.praiseCount == 0 ? "赞" : StringUtil2.formatCountCapped(item.praiseCount));

                ClickThrottles.throttleClick(ll_praise, o -> {
                    showDialog();
                    // The item is looked up again from the holder's current position, minus any
                    // header rows, when the tap happens, so a recycled holder acts on the row it
                    // now shows and not on the one it was first bound to.
                    Comment item1 = getItem(getAdapterPosition() - getHeaderCount());
                    if (item1.userPrised) {
                        // The last argument is 0 when the comment is already praised and 1 when it
                        // is not. The context hash code lets the later NotifyDataChangedEvent find
                        // this adapter.
                        EventBus.getDefault().post(new PraiseParagraphCommentEvent(mContext.hashCode(), item1, 0));
                    } else {
                        EventBus.getDefault().post(new PraiseParagraphCommentEvent(mContext.hashCode(), item1, 1));
                    }
                });

            }
        };
    }

    /**
     * The view's context is cast to RxAppCompatActivity when the editor is built, so the row must
     * live in such an activity. The editor is handed to runAfterTasks along with a login task and
     * a dialog task whose message says that posting needs a bound phone number. The editor is
     * addressed to comment.userInfo.nickname.
     */
    private void showReplyDialog(final TextView tv_content, final Comment comment) {
        //回复评论
        final Context context = tv_content.getContext();
        ImageHelper.runAfterTasks(
                context,
                () -> DialogHelper.showCommentEditor((RxAppCompatActivity) context,
                        comment.userInfo.nickname,
                        null,
                        new UploadCommentButtonClickListener() {
                            @Override
                            public void send(String content) {
                                EventBus.getDefault().post(new SendParagraphCommentEvent(content,
                                        comment));
                            }
                        },
                        100, 2,
                        comment,
                        null),
                new PreLoginTask(context, 3),
                new ContentDialogTask(context, "根据相关网络安全条例，发布评论需绑定你的手机号")
        );
    }

    private void setUserAvatarClick(View v, final UserInfo userInfo) {
        ClickThrottles.throttleClick(v, o -> {
            UserPageActivity.startActivity(v.getContext(), userInfo.id);
        });
    }

    /**
     * The dialog is hidden after 2000 ms even if no NotifyDataChangedEvent arrives, so a lost
     * reply cannot leave it on screen. The Handler binds to the looper of the calling thread,
     * which is the main thread for the praise click.
     */
    private void showDialog() {
        Context context = getContext();
        if (context instanceof RxAppCompatActivity) {
            ((RxAppCompatActivity) context).showDialog();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideDialog();
            }
        }, 2000);
    }

    private void hideDialog() {
        Context context = getContext();
        if (context instanceof RxAppCompatActivity) {
            ((RxAppCompatActivity) context).hideDialog();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration is paired with the unregister on detach, which keeps the adapter from
        // receiving events after its list is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyChange(final NotifyDataChangedEvent event) {
        // Events whose hash code comes from another screen's context are ignored, so only the
        // screen that posted the praise refreshes.
        if (event.mHashCode == getContext().hashCode()) {
            hideDialog();
            notifyDataSetChanged();
        }
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setParagraphContent(String paragraphContent) {
        this.paragraphContent = paragraphContent;
    }
}
