/*
 * Shows one forum post and its replies in a paged list. It lets the viewer reply, praise or
 * collect, share, follow, add a book to the shelf and run moderator actions. configViews reads the
 * intent, wires the click handlers and calls onRefresh. loadDetail asks PostDetailPresenter for a
 * page, and results come back through the PostDetailContract.View callbacks, which patch
 * mPostDetail and notify the adapter. mIsRefresh and mIsLoreMore work as a shared lock, so a
 * refresh and a load-more never start together; endLoad and showError clear them. EventBus
 * messages from the adapter and other pages trigger praise, collect, bookshelf, follow and
 * moderator menus.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import share.SharePopup;
import app.util2.ImageHelper;
import app.util2.ActivityStackManager;
import app.util2.ClickThrottles;
import app.util2.ListDataUtils;
import app.util2.CommentTextUtil;
import app.util2.DialogHelper;
import app.util2.TimeUtils;
import app.util.ToastUtils;
import app.util2.UserSession;
import app.util2.LogUtil;
import app.ui.task.PreLoginTask;
import app.ui.task.ContentDialogTask;
import app.ui.dialog.BottomSheetDialogs;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.interfaces.Sharable;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.AddCommentResult;
import com.ixneren.reader.model.PostDetail;
import com.ixneren.reader.model.UserCommentStatusData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.AddAttentionEvent;
import com.ixneren.reader.support.EditPostSuccessEvent;
import com.ixneren.reader.support.PostDeletedEvent;
import com.ixneren.reader.support.PostDetailActionEvent;
import com.ixneren.reader.support.PostDetailFollowStatusEvent;
import com.ixneren.reader.support.RefreshBookshelfEvent;
import com.ixneren.reader.support.RefreshForumEvent;
import com.ixneren.reader.ui.adapter.PostDetailAdapter;
import com.ixneren.reader.ui.contract.PostDetailContract;
import com.ixneren.reader.ui.presenter.PostDetailPresenter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Row 0 of the list is the post itself, which is why praise, top and prime results all refresh
 * item 0 after patching mPostDetail.
 */
public class PostDetailActivity extends BaseRVActivity<PostDetail.DataBean> implements PostDetailContract.View {
    /**
     * Keys for the intent extras that startActivity writes; configViews reads back the post id,
     * group id and scroll flag.
     */
    public static final String POST_ID = "postId";
    public static final String GROUP_ID = "groupId";
    public static final String CHAPTER_ID = "chapterId";
    public static final String PARAGRAPH_ID = "paragraphId";
    public static final String SCROLL_COMMENT = "comment";
    public static final String ISCHAPTERCOMMENT = "isChapterComment";
    /**
     * Labels for the moderator bottom sheets. showManagerActions and showAppointmentOptions switch
     * on the tapped text against these constants, so every label must stay distinct. CANCEL_FORBID
     * is matched with startsWith because its sheet entry gets a second line appended.
     */
    public static final String APPOINTMENT = "任命";
    public static final String DELETE = "删除";
    public static final String APPOINT_AS_OWNER = "任命为版主";
    public static final String CANCEL_APPOINT_AS_OWNER = "取消任命为版主";
    public static final String CANCEL_APPOINT_AS_MANAGER = "取消任命为管理员";
    public static final String APPOINT_AS_MANAGER = "任命为管理员";
    public static final String SETTOP = "置顶";
    public static final String CANCEL_SETTOP = "取消置顶";
    public static final String PRIME = "加精";
    public static final String CANCLE_PRIME = "取消加精";
    public static final String FORBID = "禁言(仅限本圈子)";
    public static final String CANCEL_FORBID = "取消禁言";

    /**
     * Ids of the shown post and its group, taken from the intent and sent with every presenter
     * request.
     */
    public long mPostId;
    public long mGroupId;
    /**
     * Set from the intent and again after a successful reply; endLoad consumes it once and scrolls
     * to row 1.
     */
    public boolean isNeedScrollToComment;
    /**
     * Maximum reply length handed to the comment editor; showPostDetail lowers it to 100 for
     * chapter comments.
     */
    public int characterCount = 200;
    /**
     * Busy flags: onRefresh and onLoadMore only start when both are false, and endLoad or
     * showError reset them.
     */
    public boolean mIsRefresh = false;
    public boolean mIsLoreMore = false;
    /**
     * Row 0 of the first page, or null before loading or when that page has no thread info; most
     * handlers check it first.
     */
    public PostDetail.DataBean mPostDetail;

    @Bind(R.id.tv_titlebar_title)
    public TextView mTvTitle;
    @Bind(R.id.iv_more)
    public ImageView mIvMore;
    @Bind(R.id.ll_replay)
    public LinearLayout mLlReply;
    @Bind(R.id.iv_post_detail_button)
    public ImageView mIvScrollButtonm;

    @Bind(R.id.tv_like_icon)
    public TextView tv_like_icon;
    @Bind(R.id.iv_edit)
    public ImageView iv_edit;

    public SharePopup mShareBoard;
    /**
     * Pending scroll target, used when smoothMoveToPosition's target lay past the last visible
     * child; onScrollStateChanged finishes the move once scrolling stops.
     */
    public int mToPosition;
    public boolean mShouldScroll;
    /**
     * Copies of threadInfo.userPrised and userCollected set by refreshPraisedStatus; the like icon
     * tap uses them to choose status 1 (set) or 0 (clear).
     */
    public boolean isPraised = false;
    public boolean isCollected = false;
    /**
     * Latest comment-permission status from the presenter; showReplayView blocks the editor when
     * its isExcuse is "1".
     */
    public UserCommentStatusData mUserCommentStatusData;

    /**
     * Passed unchanged to DialogHelper.showCommentEditor as the reply type.
     */
    public int mReplyType = 5;

    /**
     * Shorter overloads default isChapterComment and the scroll-to-comment flag to false.
     */
    public static void startActivity(final Context context, final long postId, final long groupId) {
        startActivity(context, postId, groupId, false);
    }


    public static void startActivity(final Context context, final long postId, final long groupId, final boolean isChapterComment) {
        startActivity(context, postId, groupId, isChapterComment, false);
    }

    public static void startActivity(final Context context, final long postId, final long groupId, final boolean isChapterComment, final boolean isNeedScrollToComment) {
        // The intent is built inside the callback given to ImageHelper.runAfterLogin, so the page
        // opens only when that helper invokes it.
        ImageHelper.runAfterLogin(context, () -> {
            Intent intent = new Intent(context, PostDetailActivity.class);
            intent.putExtra(POST_ID, postId);
            intent.putExtra(GROUP_ID, groupId);
            intent.putExtra(ISCHAPTERCOMMENT, isChapterComment);
            intent.putExtra(SCROLL_COMMENT, isNeedScrollToComment);

            context.startActivity(intent);
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_postdetail;
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Inject
    public PostDetailPresenter mPresenter;

    @Override
    public void initToolBar() {

    }

    @Override
    public void configViews() {
        // Attached before onRefresh below, so presenter callbacks from the first load already have
        // a view.
        mPresenter.attachView(this);
        // Missing extras default to post id 0 and group id 1.
        mPostId = getIntent().getLongExtra(POST_ID, 0);
        mGroupId = getIntent().getLongExtra(GROUP_ID, 1);
        isNeedScrollToComment = getIntent().getBooleanExtra(SCROLL_COMMENT, false);
        initAdapter(PostDetailAdapter.class, true, true);
        mRecyclerView.addItemDivider(ContextCompat.getColor(this, R.color.common_divider_narrow), 0, 0, 0);
        // The reply bar answers the post itself: reply id 0, empty nickname and the thread as the
        // quoted comment. It does nothing until the post has loaded.
        ClickThrottles.throttleClick(mLlReply, v -> {
            if (mPostDetail == null) {
                return;
            }
            showReplayView(0, "", mPostDetail.threadInfo);
        });
        // Toggles between the post and the replies. With more than two rows, if only row 0 is on
        // screen (first and last visible are both 0) it goes to row 1, otherwise back to 0. With
        // two rows or fewer it goes to row 1 whenever the last visible row is 0. onScrolled uses
        // the same test to pick the icon, so the two must stay in step.
        ClickThrottles.throttleClick(mIvScrollButtonm, v -> {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getRecyclerView().getLayoutManager();
            if (mAdapter.getCount() > 2) {
                if (layoutManager.findFirstVisibleItemPosition() == 0 && layoutManager.findLastVisibleItemPosition() == 0) {
                    smoothMoveToPosition(mRecyclerView.getRecyclerView(), 1);

                } else {
                    smoothMoveToPosition(mRecyclerView.getRecyclerView(), 0);
                }
            } else {
                if (layoutManager.findLastVisibleItemPosition() == 0) {
                    smoothMoveToPosition(mRecyclerView.getRecyclerView(), 1);
                } else {
                    smoothMoveToPosition(mRecyclerView.getRecyclerView(), 0);
                }
            }
        });
        // Book-list threads use this icon for collecting and other threads for praise; the current
        // state decides whether to send 1 or 0.
        ClickThrottles.throttleClick(tv_like_icon, v -> {
            if (mPostDetail == null || mPostDetail.threadInfo == null) {
                return;
            }
            if (isBookListThreadDetail()) {
                collect(isCollected ? 0 : 1);
            } else {
                praise(isPraised ? 0 : 1);
            }
        });
        ClickThrottles.throttleClick(iv_edit, v -> {
            // Paragraph comments cannot be edited; showPostDetail only makes this icon visible for
            // the viewer's own posts.
            if (mPostDetail != null && mPostDetail.threadInfo != null && !mPostDetail.threadInfo.isParagraphComment()) {
                CreatePostActivity.startForEdit(this, mPostDetail.threadInfo);
            }
        });
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mPostDetail == null) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getRecyclerView().getLayoutManager();
                // Same rule as the scroll button click: the bottom arrow means a tap goes down to
                // row 1, the top arrow means back to row 0.
                if (mAdapter.getCount() > 2) {
                    if (layoutManager.findFirstVisibleItemPosition() == 0 && layoutManager.findLastVisibleItemPosition() == 0) {
                        mIvScrollButtonm.setImageResource(R.drawable.icon_scroll_to_bottom);
                    } else {
                        mIvScrollButtonm.setImageResource(R.drawable.icon_scroll_to_top);
                    }
                } else {
                    if (layoutManager.findLastVisibleItemPosition() == 0) {
                        mIvScrollButtonm.setImageResource(R.drawable.icon_scroll_to_bottom);
                    } else {
                        mIvScrollButtonm.setImageResource(R.drawable.icon_scroll_to_top);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second step of smoothMoveToPosition for far targets. The flag is cleared before
                // the call, so the call, which now finds the target on screen and aligns its top,
                // cannot set it again and loop.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(mRecyclerView.getRecyclerView(), mToPosition);
                }
            }
        });
        mIvMore.setVisibility(View.VISIBLE);
        ClickThrottles.throttleClick(mIvMore, v -> showBottomDialog());

        // First load; the spinner and busy flag are set inside onRefresh.
        onRefresh();
    }

    @Override
    public void initDatas() {

    }

    /**
     * Needs mPostDetail and its threadInfo to be non-null; the outcome arrives in
     * praisePostResult.
     */
    public void praise(int status) {
        showDialog();
        mPresenter.praisePost(mPostId, mPostDetail.threadInfo.groupId, status);
    }

    /**
     * A thread with a valid book list shows a collect button instead of praise.
     */
    private boolean isBookListThreadDetail() {
        return mPostDetail != null && mPostDetail.threadInfo != null && mPostDetail.threadInfo.hasValidBookList();
    }

    /**
     * Arguments go group id then post id, the reverse of praisePost; the outcome arrives in
     * collectSuccess.
     */
    private void collect(int status) {
        showDialog();
        mPresenter.collect(mPostDetail.threadInfo.groupId, mPostId, status);
    }

    /**
     * whichReplyContent is the id of the comment being answered, 0 when replying to the post from
     * the reply bar.
     */
    public void reply(long whichReplyContent, String replyContent) {
        mPresenter.addPostReply(mPostId, mPostDetail.threadInfo.groupId, replyContent, whichReplyContent);
    }


    @OnClick(R.id.backBtn)
    public void onBackPress() {
        onBackPressed();
    }


    /**
     * Updates the post locally instead of reloading. Example: praiseCount 10 with status 1 becomes
     * 11 and userPrised true; status 0 makes it 9 and false. RefreshForumEvent lets forum lists
     * show the new state.
     */
    @Override
    public void praisePostResult(int status) {
        if (mPostDetail != null) {
            mPostDetail.threadInfo.userPrised = status == 1;
            if (status == 1) {
                mPostDetail.threadInfo.praiseCount++;
            } else {
                mPostDetail.threadInfo.praiseCount--;
            }
            mAdapter.notifyItemChanged(0);
            refreshPraisedStatus();
            EventBus.getDefault().post(new RefreshForumEvent(mPostDetail.threadInfo));
        }
    }

    /**
     * Same local patch as praise, but for collectCount and userCollected, with no forum event.
     */
    @Override
    public void collectSuccess(int status) {
        if (mPostDetail != null) {
            mPostDetail.threadInfo.userCollected = (status == 1);
            if (status == 1) {
                ++mPostDetail.threadInfo.collectCount;
            } else {
                --mPostDetail.threadInfo.collectCount;
            }

            mAdapter.notifyItemChanged(0);
            refreshPraisedStatus();
            ToastUtils.showMessage(status == 1 ? "收藏成功" : "取消收藏成功");
        }

    }

    /**
     * Setting the scroll flag before refreshing makes endLoad scroll to row 1 once the reloaded
     * page arrives. If a load is already running, onRefresh does nothing and the flag waits for
     * the next endLoad.
     */
    @Override
    public void showAddReplyResult(AddCommentResult result) {
        dismissDialog();
        ToastUtils.showMessage(result.data.msg);
        isNeedScrollToComment = true;
        onRefresh();
    }

    /**
     * Role changes affect every row's menus and badges, so the whole page is reloaded.
     */
    @Override
    public void appointSuccess(boolean isSetAppoint) {
        ToastUtils.showMessage(isSetAppoint ? "任命成功" : "取消任命成功");
        onRefresh();
    }

    @Override
    public void deleteSuccess() {
        // This page is about to close, so the toast is aimed at the activity just below it in the
        // stack.
        ToastUtils.showMessageInActivity(ActivityStackManager.getInstance().getSecondTopActivity().getClass().getName(), "删除成功");
        // Subscribers learn whether a paragraph comment or a normal post was removed, and which
        // id.
        EventBus.getDefault().post(new PostDeletedEvent(mPostDetail.threadInfo.isParagraphComment(), mPostId));

        onBackPress();
    }

    /**
     * The position is checked against the current list, so a stale index is ignored. Example: five
     * rows, position 3 removed, four rows remain, and row 1's threadInfo.replyCount drops by one
     * before it is redrawn.
     */
    @Override
    public void deleteReplySuccess(int position) {
        hideDialog();
        if (mAdapter.getRealAllData().size() > position) {
            mAdapter.getRealAllData().remove(position);
            mAdapter.notifyItemRemoved(position);
            if (mAdapter.getRealAllData().size() >= 2) {
                mAdapter.getRealAllData().get(1).threadInfo.replyCount--;
                mAdapter.notifyItemChanged(1);
            }
        }
    }

    /**
     * Patches isTop to 1 or 0 and redraws the post row without a reload.
     */
    @Override
    public void moveToTopSuccess(boolean isTop) {
        ToastUtils.showMessage(isTop ? "置顶成功" : "取消置顶成功");
        if (mPostDetail != null) {
            mPostDetail.threadInfo.isTop = isTop ? 1 : 0;
            mAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Patches isPrime and tells forum lists through RefreshForumEvent, which the top change does
     * not do.
     */
    @Override
    public void setAsPrimeSuccess(boolean isPrimer) {
        ToastUtils.showMessage(isPrimer ? "加精成功" : "取消加精成功");
        if (mPostDetail != null) {
            mPostDetail.threadInfo.isPrime = isPrimer ? 1 : 0;
            mAdapter.notifyItemChanged(0);
            EventBus.getDefault().post(new RefreshForumEvent(mPostDetail.threadInfo));
        }
    }

    /**
     * Ban state is shown per row, so the page is reloaded after a ban or unban.
     */
    @Override
    public void forbidSuccess(boolean isForbid) {
        ToastUtils.showMessage(isForbid ? "禁言成功" : "取消禁言成功");
        onRefresh();
    }

    /**
     * Only rows with itemType 2 open the editor, and the first entry of replyLists is the comment
     * being answered.
     */
    @Override
    public void onItemClick(int i) {
        PostDetail.DataBean dataBean = mAdapter.getItem(i);
        if (dataBean.itemType == 2) {
            Comment comment = dataBean.replyLists.get(0);
            if (comment == null || comment.userInfo == null) {
                LogUtil.logMessage("reply user data is invalid~");
                return;
            }
            showReplayView(comment.id, comment.userInfo.nickname, comment);
        }
    }

    /**
     * Order matters: no post means nothing happens, and a banned status shows the notice instead
     * of the editor. Otherwise the editor opens once both tasks passed to runAfterTasks, a login
     * task and a content dialog task, let it through. Submitting shows the progress dialog and
     * sends the reply.
     */
    public void showReplayView(long id, String nickname, Comment comment) {
        if (mPostDetail == null) {
            return;
        }
        if (mUserCommentStatusData != null && mUserCommentStatusData.data != null && "1".equals(mUserCommentStatusData.data.isExcuse)) {
            DialogHelper.showBannedNotice(mContext, mUserCommentStatusData.data.msg);
            return;
        }
        ImageHelper.runAfterTasks(mContext, () -> DialogHelper.showCommentEditor(PostDetailActivity.this, nickname, null, content -> {
            showDialog();
            reply(id, content);
        }, characterCount, mReplyType, comment, ""), new PreLoginTask(mContext, 3), new ContentDialogTask(mContext, "根据相关网络安全条例，发布评论需绑定你的手机号"));
    }

    /**
     * While a refresh runs, the load-more footer is paused instead. Load-more skips the
     * comment-status request that a refresh also sends.
     */
    @Override
    public void onLoadMore() {
        if (!mIsLoreMore && !mIsRefresh) {
            mIsLoreMore = true;
            super.onLoadMore();
            loadDetail(true);
        } else {
            LogUtil.logWithTag("111111", "onLoadMore isRefresh is true");
            if (mIsRefresh) {
                mAdapter.pauseMore();
            }
        }
    }

    /**
     * When a load is already in flight, the call only stops the pull spinner so it does not spin
     * with no request of its own.
     */
    @Override
    public void onRefresh() {

        if (!mIsRefresh && !mIsLoreMore) {
            mIsRefresh = true;
            super.onRefresh();
            // Shows the spinner when the refresh was started in code rather than by a pull
            // gesture.
            if (!mRecyclerView.isRefreshing()) {
                mRecyclerView.setRefreshing(true);
            }
            loadDetail(false);
        } else {
            LogUtil.logWithTag("111111", "onRefresh isRefresh is true");
            if (mRecyclerView.isRefreshing()) {
                mRecyclerView.setRefreshing(false);
            }
        }
    }


    @Override
    public void complete() {
        dismissDialog();
    }

    /**
     * endLoad runs first, so the busy flags and loading UI are cleared before the page is applied.
     * Header state such as mPostDetail, the edit icon, title, adapter role data and character
     * limit is only rebuilt for the first page (start == 1) or while refreshing.
     */
    @Override
    public void showPostDetail(PostDetail postDetail) {
        endLoad();
        if (mRecyclerView.isRefreshing() || start == 1) {
            if (postDetail.dataList != null && postDetail.dataList.size() > 0 && postDetail.dataList.get(0).threadInfo != null) {
                mPostDetail = postDetail.dataList.get(0);
                if (mPostDetail != null && mPostDetail.threadInfo != null && mPostDetail.threadInfo.userInfo != null) {
                    // The edit icon is shown only for the viewer's own post that is neither a
                    // chapter nor a paragraph comment; nothing here hides it again.
                    if (mPostDetail.threadInfo.userInfo.id == UserSession.getInstance().getUserId() && !mPostDetail.threadInfo.isChapterComment() && !mPostDetail.threadInfo.isParagraphComment()) {
                        iv_edit.setVisibility(View.VISIBLE);
                    }
                }


                if (mPostDetail.threadInfo.isNotice()) {
                    mTvTitle.setText("公告详情");
                }

                // Lets the adapter decide which row actions to offer, from the viewer's role id
                // and the group type.
                if (mPostDetail.userRole != null) {
                    ((PostDetailAdapter) mAdapter).setActionsData(mPostDetail.userRole.id, mPostDetail.threadInfo.groupType);
                }
                refreshPraisedStatus();

                // Chapter comments take replies of up to 100 characters instead of the default
                // 200.
                if (mPostDetail.threadInfo.isChapterComment()) {
                    characterCount = 100;
                }
            } else {
                // A first page without thread info clears mPostDetail, which turns off reply,
                // share and moderator actions.
                mPostDetail = null;
            }
        }

        // Rows count as the same item only when their thread type matches and the new row's
        // itemType is neither 1 nor 4. Contents are equal only when threadInfo.equals says so.
        addData(postDetail.dataList, new ListDataUtils.DiffCallback<PostDetail.DataBean>() {
            @Override
            public boolean isItemSame(PostDetail.DataBean oldItem, PostDetail.DataBean newItem) {
                if (oldItem == null || oldItem.threadInfo == null || newItem == null || newItem.threadInfo == null) {
                    return false;
                }
                return oldItem.threadInfo.type == newItem.threadInfo.type && newItem.threadInfo.itemType != 1 && newItem.threadInfo.itemType != 4;
            }

            @Override
            public boolean isContentSame(PostDetail.DataBean oldItem, PostDetail.DataBean newItem) {
                if (oldItem == null || oldItem.threadInfo == null || newItem == null || newItem.threadInfo == null) {
                    return false;
                }
                return oldItem.threadInfo.equals(newItem.threadInfo);
            }
        });
    }


    /**
     * Ban or permission messages from the API are shown in the banned notice dialog. Clearing both
     * flags at the end lets the next refresh or load-more start.
     */
    @Override
    public void showError(Exception e) {
        dismissDialog();
        if (e instanceof ApiException) {
            String displayMessage = ((ApiException) e).getDisplayMessage();
            DialogHelper.showBannedNotice(mContext, displayMessage);
        }
        if (mRecyclerView.isRefreshing()) {
            mRecyclerView.setRefreshing(false);
        }

        if (mIsRefresh || mIsLoreMore) {
            loaddingError();
            // With no post loaded there is nothing to reply to, so the reply bar stays hidden.
            if (mPostDetail == null) {
                //加载异常不显示reply框
                mLlReply.setVisibility(View.GONE);
            }
        }
        if (mIsRefresh) {
            mIsRefresh = false;
        }
        if (mIsLoreMore) {
            mIsLoreMore = false;
        }
    }

    /**
     * Builds the moderator menu for the post author (forReplyUserAction false) or a reply's author
     * from role ids, where a larger id outranks a smaller one in every comparison here. Example,
     * assuming isNormalRole is false: viewer role 4 acting on a reply author with role 1 gets
     * APPOINTMENT (4 > 1, 4 >= 3, author not 3), FORBID or the cancel entry, and DELETE.
     */
    private List<CharSequence> getActionChoices(boolean forReplyUserAction, Comment replyLists) {
        List<CharSequence> list = new ArrayList<>();

        // An empty list makes showManagerActions show no sheet at all.
        if (mPostDetail.threadInfo.userInfo == null || mPostDetail.userRole == null || (forReplyUserAction && replyLists == null)) {
            return list;
        }
        int replyUserRole = 0;
        if (forReplyUserAction) {
            if (replyLists.userInfo != null) {
                replyUserRole = replyLists.userInfo.threadRoleId;
            }
        } else {
            replyUserRole = mPostDetail.threadInfo.userInfo.threadRoleId;
        }
        // Appointment needs a non-normal role, at least role 3, a higher role than the target, and
        // a target whose role is not 3.
        int currentUserRole = (int) mPostDetail.userRole.id;
        /*普通用户没有任命的权限   不能任命比自己权限高的，或同等权限的人*/
        if (!mPostDetail.userRole.isNormalRole() && currentUserRole > replyUserRole && currentUserRole >= 3 && replyUserRole != 3) {
            list.add(APPOINTMENT);
        }

        /*只有版主或者管理员有置顶，加精等权限，回复不给置顶加精*/
        if (!forReplyUserAction && !mPostDetail.threadInfo.isNotice() && !mPostDetail.threadInfo.isParagraphComment() && currentUserRole > 0 && currentUserRole != 2 && !mPostDetail.threadInfo.isChapterComment()) {
            // Top and prime only apply to the post itself, not to notices, paragraph or chapter
            // comments, and not for roles 0 and 2. A flag of 0 offers the set action, any other
            // value the cancel action.
            if (mPostDetail.threadInfo.isTop == 0) {
                list.add(SETTOP);
            } else {
                list.add(CANCEL_SETTOP);
            }
            if (mPostDetail.threadInfo.isPrime == 0) {
                list.add(PRIME);
            } else {
                list.add(CANCLE_PRIME);
            }
        }

        // Ban state comes from the reply's or the post's forBiddenDTO; isExcuse 1 means the author
        // is banned now.
        boolean isSetExcuse = false;
        Comment.ForbiddenDTO forbiddenDTO = null;
        if (forReplyUserAction) {
            forbiddenDTO = replyLists.forBiddenDTO;
        } else {
            forbiddenDTO = mPostDetail.threadInfo.forBiddenDTO;
        }
        if (forbiddenDTO != null && forbiddenDTO.isExcuse == 1) {
            isSetExcuse = true;
        }

        /*权限同等的不能相互进行操作*/
        if (currentUserRole == 2 || currentUserRole <= replyUserRole || (currentUserRole == 4 && replyUserRole == 3)) {

        } else {
            // The first four characters (the length of CANCEL_FORBID) are drawn at 16dp. The
            // appended line, giving either a permanent ban or its end time, is drawn at 10dp in
            // grey. A longer label would need the span bounds changed.
            if (isSetExcuse) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(CANCEL_FORBID);
                ssb.setSpan(new AbsoluteSizeSpan(16, true), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(String.format("\n本圈%s", forbiddenDTO.isForbiddenForever() ? "永久禁言" : "禁言至" + TimeUtils.formatTime(forbiddenDTO.endTime, "yyyy-MM-dd HH:mm:ss")));
                ssb.setSpan(new AbsoluteSizeSpan(10, true), 4, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)), 4, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                list.add(ssb);
            } else {
                list.add(FORBID);
            }

        }
        // Delete is offered to any role above 0, even when the ban and appointment checks above
        // rejected the target.
        if (currentUserRole > 0) {
            list.add(DELETE);
        }
        return list;
    }

    /**
     * Needs mPostDetail loaded: book-list threads show the collect drawable, others the praise
     * drawable, each picked from the stored flag.
     */
    private void refreshPraisedStatus() {
        if (isBookListThreadDetail()) {
            isCollected = mPostDetail.threadInfo.userCollected;
            tv_like_icon.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(isCollected ? R.drawable.ic_thread_collected : R.drawable.ic_thread_collect), null, null, null);
        } else {
            isPraised = mPostDetail.threadInfo.userPrised;
            Drawable praiseImg = getResources().getDrawable(isPraised ? R.drawable.icon_praise_selected : R.drawable.icon_praise);
            tv_like_icon.setCompoundDrawablesRelativeWithIntrinsicBounds(praiseImg, null, null, null);
        }
    }

    /**
     * The follow button lives in the adapter's post row, so the new state is passed to it.
     */
    private void refreshFollowStatus(int status) {
        ((PostDetailAdapter) mAdapter).refreshFollowStatus(status);
    }

    @Override
    public void showAddAttentionResult(AddAttentionResult result) {
        // A response without data leaves the follow button as it was.
        if (result.data != null) {
            refreshFollowStatus(result.data.status);
        }
    }

    /**
     * An empty RefreshBookshelfEvent asks the bookshelf to reload, and the adapter marks that book
     * as added.
     */
    @Override
    public void addBookShelfSuccess(String bookId) {
        ToastUtils.showMessage("加入成功");
        EventBus.getDefault().post(new RefreshBookshelfEvent(""));
        ((PostDetailAdapter) mAdapter).refreshBookStatus(bookId);
    }

    /**
     * Shared clean-up after a page arrives. The pending scroll is posted to the handler so it runs
     * after the list has laid out the new rows.
     */
    private void endLoad() {
        showReplyView();
        if (isNeedScrollToComment) {
            isNeedScrollToComment = false;
            mHandler.post(() -> smoothMoveToPosition(mRecyclerView.getRecyclerView(), 1));
        }
        if (mIsRefresh) {
            mIsRefresh = false;
        }
        if (mIsLoreMore) {
            mIsLoreMore = false;
        }
        hideDialog();
        mRecyclerView.setRefreshing(false);
    }

    /**
     * start is the page counter kept by the base class. The comment-permission status is fetched
     * only on refresh, not on load-more.
     */
    public void loadDetail(boolean isLoadMore) {
        mPresenter.getPostDetail(mPostId, mGroupId, start);
        if (!isLoadMore) {
            Map<String, Object> map = new HashMap<>();
            map.put("groupId", mGroupId);
            map.put("threadId", mPostId);
            mPresenter.getUserCommentStatus(map);
        }
    }

    private void showReplyView() {
        if (mLlReply.getVisibility() != View.VISIBLE) {
            mLlReply.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing before the post loads. Share text is the summary or, when it is empty, text
     * built by CommentTextUtil. The title prefers the post title. The thumbnail falls back to a
     * fixed app icon when shareIcon is empty.
     */
    public void showBottomDialog() {
        if (mPostDetail != null) {
            mShareBoard = new SharePopup(this);
            mShareBoard.withSharable(new Sharable() {
                @Override
                public String getShareContent(SHARE_MEDIA media) {
                    return TextUtils.isEmpty(mPostDetail.threadInfo.summary) ? CommentTextUtil.getCommentText(mPostDetail.threadInfo) : mPostDetail.threadInfo.summary;
                }

                @Override
                public String getShareTitle(SHARE_MEDIA media) {
                    Comment comment = mPostDetail.threadInfo;
                    if (!TextUtils.isEmpty(comment.title)) {
                        return comment.title;
                    }

                    return TextUtils.isEmpty(mPostDetail.threadInfo.summary) ? CommentTextUtil.getCommentText(mPostDetail.threadInfo) : mPostDetail.threadInfo.summary;
                }

                @Override
                public String getShareUrl(SHARE_MEDIA media) {
                    return mPostDetail.threadInfo.shareUrl;
                }

                @Override
                public String getSharedThumb(SHARE_MEDIA media) {
                    return TextUtils.isEmpty(mPostDetail.threadInfo.shareIcon) ? "https://static.reader-app.example/pic/app_logo2.png" : mPostDetail.threadInfo.shareIcon;
                }
            });
            // A successful share closes the popup; a failed one leaves it open so the user can try
            // again.
            mShareBoard.setResultListener(new SharePopup.ShareResultListener() {
                @Override
                public void success(SHARE_MEDIA share_media) {
                    mShareBoard.dismiss();
                }

                @Override
                public void fail(SHARE_MEDIA share_media) {

                }

            });
            mShareBoard.setShowLoading(true);
            mShareBoard.showAtBottom();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaching stops the presenter from calling back into a destroyed view.
            mPresenter.detachView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFollowStatus(PostDetailFollowStatusEvent event) {
        // The page on top posts this event; only the detail page right under it acts, when that page is its writer's.
        if (ActivityStackManager.getInstance().getSecondTopActivity() != this
                || ((UserPageActivity) ActivityStackManager.getInstance().getTopActivity()).mUserId != mPostDetail.threadInfo.userId) {
            return;
        }
        refreshFollowStatus(event.status);
    }


    /**
     * Row actions sent by the adapter: 0 praise, 1 moderator menu, 2 add to bookshelf, 3 collect.
     * Only the topmost activity acts, so detail pages lower in the stack ignore events meant for
     * another.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praisePost(PostDetailActionEvent event) {
        if (ActivityStackManager.getInstance().getTopActivity() != this) {
            return;
        }
        int actionType = event.action;
        if (actionType == 2) {
            showDialog();
            mPresenter.addBookshelf(String.valueOf(event.bookId), String.valueOf(event.authorId));
        } else if (actionType == 1) {
            showManagerActions(event.forReplyUserAction, event.position, event.replyListsBean);
        } else if (actionType == 0) {
            praise(event.status);
        } else if (actionType == 3) {
            collect(event.status);
        }

    }

    /**
     * No threadMode is given, so EventBus runs this on the thread that posted the event.
     */
    @Subscribe
    public void editPostSuccess(EditPostSuccessEvent event) {
        onRefresh();
    }

    /**
     * Only requests aimed at this page that need a server call are handled. The request asks for
     * the opposite state: event.state 0 sends status 1 and any other state sends 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void attentionStatusChange(AddAttentionEvent event) {
        if (ActivityStackManager.getInstance().getTopActivity() != this) {
            return;
        }
        if (event.id > 0 && event.context == this && event.needRequest) {
            int status = (event.state == 0) ? 1 : 0;
            showDialog();
            mPresenter.addAttention((int) event.id, status);
        }
    }

    /**
     * && binds tighter than ||, so this returns when a post action has no post or a reply action
     * has no reply.
     */
    private void showManagerActions(boolean forReplyUserAction, int position, Comment replyLists) {
        if (!forReplyUserAction && mPostDetail == null || forReplyUserAction && replyLists == null)
            return;
        List<CharSequence> choiceList = getActionChoices(forReplyUserAction, replyLists);
        if (choiceList.size() <= 0)
            return;

        BottomSheetDialogs.BottomSheetListBuilder bottomSheetListBuilder = new BottomSheetDialogs.BottomSheetListBuilder(mContext).setItems(choiceList.toArray(new CharSequence[]{})).setOnItemClickListener(which -> {
            String selectedItem = choiceList.get(which).toString();
            // Lifting a ban sends false with zero start and end times, for the reply's author or
            // the post's author.
            if (selectedItem.startsWith(CANCEL_FORBID)) {
                if (mPostDetail != null && (!forReplyUserAction || replyLists.userInfo != null)) {
                    long uid = forReplyUserAction ? replyLists.userInfo.id : mPostDetail.threadInfo.userInfo.id;
                    showDialog();
                    mPresenter.forbid(false, uid, 0, mPostDetail.threadInfo.groupId, 0, 0);
                }

            } else {
                // Labels other than delete, appoint and ban act on the post, so they use mPostId
                // and the thread's group.
                switch (selectedItem) {
                    case DELETE:
                        showDialog();
                        if (forReplyUserAction) {
                            deleteReply(position, replyLists);
                        } else {
                            deletePost();
                        }
                        break;
                    case APPOINTMENT:
                        showAppointmentOptions(forReplyUserAction, replyLists);
                        break;
                    case SETTOP:
                        showDialog();
                        mPresenter.moveToTop(mPostId, mPostDetail.threadInfo.groupId, 1);
                        break;
                    case CANCEL_SETTOP:
                        showDialog();
                        mPresenter.moveToTop(mPostId, mPostDetail.threadInfo.groupId, 0);
                        break;
                    case PRIME:
                        showDialog();
                        mPresenter.setAsPrime(mPostId, mPostDetail.threadInfo.groupId, 1);
                        break;
                    case CANCLE_PRIME:
                        showDialog();
                        mPresenter.setAsPrime(mPostId, mPostDetail.threadInfo.groupId, 0);
                        break;
                    case FORBID:
                        showBannedToPostDialog(forReplyUserAction, replyLists);
                        break;
                    default:
                        break;

                }
            }
        });
        bottomSheetListBuilder.show();
    }

    /**
     * The list position travels with the request and comes back in deleteReplySuccess to remove
     * that row.
     */
    public void deleteReply(int position, Comment replyListsBean) {
        mPresenter.deleteReply(mPostDetail.threadInfo.groupId, mPostId, replyListsBean.id, position);
    }

    /**
     * Success arrives in deleteSuccess, which closes this page.
     */
    public void deletePost() {
        mPresenter.delete(mPostId, mPostDetail.threadInfo.groupId);
    }

    /**
     * Turns the duration choice into an end time: item 0 adds one hour, 1 one day, 2 three days,
     * and 3 sends 0. Example: now = 1,000,000 ms and choice 1 gives 1,000,000 + 86,400,000 =
     * 87,400,000. The largest product, 259,200,000, still fits in an int. Any other index leaves
     * the end time equal to now.
     */
    private void showBannedToPostDialog(boolean forReplyUserAction, Comment replyListsBean) {
        BottomSheetDialogs.BottomSheetListBuilder bottomSheetListBuilder = new BottomSheetDialogs.BottomSheetListBuilder(mContext).setItems(getResources().getStringArray(R.array.banned_to_post_time)).setOnItemClickListener(position -> {
            long now = System.currentTimeMillis();
            long time = now;
            switch (position) {
                case 0:
                    time += 60 * 60 * 1000;
                    break;
                case 1:
                    time += 24 * 60 * 60 * 1000;
                    break;
                case 2:
                    time += 3 * 24 * 60 * 60 * 1000;
                    break;
                case 3:
                    time = 0;
                    break;
                default:
                    break;
            }

            if (!forReplyUserAction || replyListsBean.userInfo != null) {
                long uid = forReplyUserAction ? replyListsBean.userInfo.id : mPostDetail.threadInfo.userInfo.id;
                showDialog();
                mPresenter.forbid(true, uid, 0, mPostDetail.threadInfo.groupId, now, time);
            }
        });
        bottomSheetListBuilder.show();
    }

    /**
     * Offers manager changes only to roles above 4 and owner changes to roles 3 and up. Example:
     * self role 5 and target 0 gives both appoint entries. Target 4 gives only
     * CANCEL_APPOINT_AS_MANAGER. Target 1 gives CANCEL_APPOINT_AS_OWNER.
     */
    private void showAppointmentOptions(boolean forReplyUserAction, Comment replyListsBean) {
        final List<String> choiceList = new ArrayList<>();
        if (mPostDetail.threadInfo.userInfo != null && mPostDetail.userRole != null) {
            int currentRole = 0;
            if (forReplyUserAction) {
                if (replyListsBean.userInfo != null) {
                    currentRole = replyListsBean.userInfo.threadRoleId;
                }
            } else {
                currentRole = mPostDetail.threadInfo.userInfo.threadRoleId;
            }
            int selfRole = (int) mPostDetail.userRole.id;
            if (selfRole > 4) {
                if (currentRole < 3) {
                    choiceList.add(APPOINT_AS_MANAGER);
                } else if (currentRole == 4) {
                    choiceList.add(CANCEL_APPOINT_AS_MANAGER);
                }
            }

            if (selfRole >= 3) {
                if (currentRole <= 0) {
                    choiceList.add(APPOINT_AS_OWNER);
                } else if (currentRole == 1) {
                    choiceList.add(CANCEL_APPOINT_AS_OWNER);
                }
            }
        }

        BottomSheetDialogs.BottomSheetListBuilder bottomSheetListBuilder = new BottomSheetDialogs.BottomSheetListBuilder(mContext).setItems(choiceList.toArray(new String[]{})).setOnItemClickListener(which -> {
            if (!forReplyUserAction || replyListsBean.userInfo != null) {
                long uid = forReplyUserAction ? replyListsBean.userInfo.id : mPostDetail.threadInfo.userInfo.id;
                // Maps the label to an internal type, then to the role sent to the server: owner
                // appointment sends 1, manager appointment 4, and either cancel -1. An unmatched
                // label sends nothing.
                int type = -1;
                switch (choiceList.get(which)) {
                    case APPOINT_AS_OWNER:
                        type = 3;
                        break;
                    case APPOINT_AS_MANAGER:
                        type = 0;
                        break;
                    case CANCEL_APPOINT_AS_OWNER:
                        type = 2;
                        break;
                    case CANCEL_APPOINT_AS_MANAGER:
                        type = 1;
                        break;
                    default:
                        break;

                }
                switch (type) {
                    case 3:
                        appoint(1, (int) uid);
                        break;
                    case 1:
                    case 2:
                        appoint(-1, (int) uid);
                        break;
                    case 0:
                        appoint(4, (int) uid);
                        break;
                    default:
                        break;
                }
            }
        });
        bottomSheetListBuilder.show();
    }

    /**
     * The group type goes with the request alongside the group id.
     */
    private void appoint(int type, int uid) {
        showDialog();
        mPresenter.appoint(type, uid, mPostDetail.threadInfo.groupId, mPostDetail.threadInfo.groupType);
    }

    /**
     * 滑动到指定位置
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // Three cases. Example with rows 3 to 7 on screen: target 1 scrolls up with
        // smoothScrollToPosition. Target 5 scrolls by the top of child 2, putting row 5 at the
        // top. Target 10 scrolls until it appears and records it, so onScrollStateChanged can
        // align it once scrolling stops.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other apps are forwarded to the share SDK so it can report the share
        // outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this page, for example from a share target, closes the share popup's
        // loading dialog.
        if (mShareBoard != null) {
            mShareBoard.dismissLoadingDialog();
        }
    }


    @Override
    public void showUserCommentStatus(UserCommentStatusData data) {
        // Only stored here; showReplayView reads it the next time the editor is requested.
        this.mUserCommentStatusData = data;
    }
}
