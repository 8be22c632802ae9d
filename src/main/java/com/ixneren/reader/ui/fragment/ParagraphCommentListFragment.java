/*
 * Shows the paginated comments for one paragraph inside a dialog and handles posting, replying to
 * and deleting them. newInstance stores the book, chapter and paragraph ids in the arguments, and
 * initDatas copies them into the shared request map body. Refresh and load-more both set the page
 * number in that map and ask the presenter for data, and the presenter reports back through
 * showParagraphCommentList. Posting and deleting start from EventBus events and come back through
 * onSendParagraphComment and onDelParagraphComment. Each count change is posted as a
 * ParagraphCommentCountChangeEvent, and most taps outside the editor dismiss the parent dialog.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;

import app.util2.ClickThrottles;
import app.util2.DialogHelper;
import app.util2.ImageHelper;
import app.util2.MessageUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AddCommentResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.ParagraphCommentListData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.DelParagraphCommentEvent;
import com.ixneren.reader.support.ParagraphCommentCountChangeEvent;
import com.ixneren.reader.support.PostDeletedEvent;
import com.ixneren.reader.support.SendParagraphCommentEvent;
import com.ixneren.reader.support.ShowDialogEvent;
import com.ixneren.reader.ui.adapter.ParagraphCommentListAdapter;
import com.ixneren.reader.ui.contract.ParagraphCommentListContract;
import com.ixneren.reader.ui.dialog.ParagraphCommentListDialog;
import com.ixneren.reader.ui.presenter.ParagraphCommentListPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics.AnalyticsReporter;
import app.ui.task.ContentDialogTask;
import app.ui.task.PreLoginTask;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 段评列表
 */
public class ParagraphCommentListFragment extends BaseRVFragment<ParagraphCommentListPresenter, Comment>
        implements ParagraphCommentListContract.View {

    @Bind(R.id.iv_close)
    public ImageView iv_close;

    @Bind(R.id.et_comment)
    public TextView et_comment;

    public String mBookId, mChapterId, mParagraphId, mParagraphContent, mBookName;

    /**
     * Request parameters shared by every list request: num, bookId, chapterId and paragraphId are
     * fixed once, while page is overwritten before each call.
     */
    public Map<String, String> body = new HashMap<>();

    /**
     * Header label for the total, set only once the header view has been created.
     */
    public TextView mTvTotal;

    // 评论总数
    public int mTotalNum;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_paragraph_comment_list;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initDatas() {
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers only
        // receive events while the view exists.
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        mBookId = args.getString("bookId");
        mChapterId = args.getString("chapterId");
        mParagraphId = args.getString("paragraphId");
        mParagraphContent = args.getString("paragraphContent");
        mBookName = args.getString("bookName");

        // The page size comes from the base class field limit and is sent as a string, as are all
        // the values in this map.
        body.put("num", limit + "");
        body.put("bookId", mBookId);
        body.put("chapterId", mChapterId);
        body.put("paragraphId", mParagraphId);
    }

    @Override
    public void configViews() {
        // The adapter has a header slot at position 0 once a page with data arrives, so list index
        // i maps to adapter position i + 1 throughout this class.
        initAdapter(ParagraphCommentListAdapter.class, false, true, false);
        ((ParagraphCommentListAdapter) mAdapter).setBookName(mBookName);
        ((ParagraphCommentListAdapter) mAdapter).setParagraphContent(mParagraphContent);
        mAdapter.setMore(R.layout.paragraph_comment_list_more_view, this);
        mAdapter.setNoMore(R.layout.paragraph_comment_list_nomore_view, v -> {
            hideParentDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        ViewGroup emptyView = (ViewGroup) View.inflate(mContext, R.layout.common_empty_view_nobook, null);
        TextView tvEmptyText = emptyView.findViewById(R.id.tv_empty_text);
        tvEmptyText.setText("暂无评论");
        tvEmptyText.setTextColor(mContext.getResources().getColor(R.color.white));
        mRecyclerView.setEmptyView(emptyView);

        // Tapping any blank part of the fragment's root view closes the surrounding dialog.
        ClickThrottles.throttleClick(getView(), new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                hideParentDialog();
            }
        });

        ClickThrottles.throttleClick(et_comment, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The editor opens through runAfterTasks together with a PreLoginTask and a
                // ContentDialogTask, whose message says a phone number must be bound before
                // commenting. The submitted text is posted as a SendParagraphCommentEvent whose
                // target comment is null.
                ImageHelper.runAfterTasks(mContext,
                        () -> DialogHelper.showCommentEditor((RxAppCompatActivity) mContext, null, null,
                                content -> {

                                    // 发布段评
                                    EventBus.getDefault().post(new SendParagraphCommentEvent(content, null));

                                }, 100, 1, null, mParagraphContent), new PreLoginTask(mContext, 3), new ContentDialogTask(mContext, "根据相关网络安全条例，发布评论需绑定你的手机号"));
            }
        });

        ClickThrottles.throttleClick(iv_close, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                hideParentDialog();
            }
        });

        // Loads the first page as soon as the views are ready.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Any adapter load state other than 732 resets paging to page 1. In state 732 the current
        // start value is kept.
        if (mAdapter.getEventDelegate().getLoadState() != 732) {
            start = 1;
        }
        body.put("page", start + "");
        mPresenter.getParagraphCommentList(body);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void showParagraphCommentList(ParagraphCommentListData bean) {

        List<Comment> datas = bean.data.lists;
        // The header with the total is added only for the first page, only when no header exists
        // yet, and only if that page has comments. An empty first page therefore shows just the
        // empty view.
        if (start == 1 && mAdapter.getHeaderCount() == 0 && datas.size() > 0) {
            mAdapter.addHeader(new BaseRecyclerAdapter.HeaderViewCreator() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    View headView = LayoutInflater.from(mContext)
                            .inflate(R.layout.head_paragraph_comment_list, parent, false);
                    mTvTotal = headView.findViewById(R.id.tv_total);
                    // The total is read from the response that created the header. Later pages do
                    // not update it, only local inserts and removals do.
                    mTotalNum = bean.data.othersData.totalNumX;
                    mTvTotal.setText("共" + mTotalNum + "条评论");
                    headView.setOnClickListener(v -> {
                        hideParentDialog();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    return headView;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
            mRecyclerView.scrollToPosition(0);
        }

        addData(datas);
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
        loaddingError();
    }

    @Override
    public void complete() {
        hideDialog();
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is read from start as left by super.onLoadMore(), so the request asks for
        // whatever page the base class has moved to.
        body.put("page", start + "");
        mPresenter.getParagraphCommentList(body);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDialogEvent(ShowDialogEvent event) {
        // Only events from this fragment's own host context count. Type 1 leaves the dialog open
        // and any other type closes it.
        if (event.hashCode == mContext.hashCode()) {
            if (event.type != 1) {
                hideParentDialog();
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        hideParentDialog();
    }

    /**
     * 发布段评
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendParagraphCommentEvent(SendParagraphCommentEvent e) {
        Comment comment = e.comment;
        // Events with no target comment, or with no dtoType on it, are ignored here, as in a list not resumed (another reader's).
        if (comment == null || comment.dtoType == null || !isResumed()) {
            return;
        }
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("addType", "2");
        map.put("bookId", mBookId);
        map.put("chapterId", mChapterId);
        map.put("paragraphId", mParagraphId);
        // Both referId and threadId carry the target comment's id.
        map.put("referId", "" + comment.id);//评论的id
        map.put("threadId", "" + comment.id);//帖子ID
        // The server type is the target comment's dtoType id as it stands, unchanged.
        map.put("type", comment.dtoType.id + "");
        map.put("content", e.content);
        mPresenter.sendParagraphComment(map);
    }

    /**
     * 发布段评返回
     */
    @Override
    public void onSendParagraphComment(AddCommentResult bean) {
        hideDialog();
        MessageUtils.showMessage(bean.data.msg);
        Comment comment = bean.data;
        // dtoType 3 is treated as a new paragraph comment and 4 as a reply. A new comment is
        // inserted locally only when the header exists; otherwise onRefresh reloads the list so
        // the header can be built.
        if (comment.dtoType.id == 3) {
            if (mAdapter.getHeaderCount() > 0) {
                mTotalNum++;
                mTvTotal.setText("共" + mTotalNum + "条评论");
                mAdapter.getRealAllData().add(0, comment);
                // Data index 0 maps to adapter position 1 because the header occupies position 0.
                mAdapter.notifyItemInserted(1);
                mRecyclerView.scrollToPosition(0);
                AnalyticsReporter.getInstance().trackJsonEvent("Post_Paragraph_comments",
                        AnalyticsReporter.emptyJson);
            } else onRefresh();
        } else if (comment.dtoType.id == 4) {//回复段评
            List<Comment> datas = mAdapter.getRealAllData();
            if (datas != null) {
                int size = datas.size();
                for (int i = 0; i < size; i++) {
                    Comment cm = datas.get(i);
                    // Matches the returned reply to its parent by id. It copies the reply data and
                    // bumps the parent's reply count, then refreshes only that row.
                    if (cm.id == comment.id) {
                        cm.replyData = comment.replyData;
                        cm.replyCount++;
                        mAdapter.notifyItemChanged(i + 1);
                        break;
                    }
                }
            }
            AnalyticsReporter.getInstance().trackJsonEvent("Reply_Paragraph_comments",
                    AnalyticsReporter.emptyJson);
        }
        // Reports +1 for the paragraph after every successful post, whether it was a comment, a
        // reply or another type. mParagraphId must be numeric or Long.parseLong throws.
        EventBus.getDefault().post(new ParagraphCommentCountChangeEvent(Long.parseLong(mParagraphId), 1));
    }

    /**
     * 删除段评
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelParagraphCommentEvent(DelParagraphCommentEvent event) {
        if (!isResumed())
            return;
        showDialog();
        Map<String, String> map = new HashMap<>();
        Comment comment = event.comment;
        if (comment == null)
            return;
        // The delete type is the dtoType id minus 2: a comment with id 3 sends type 1 and a reply
        // with id 4 sends type 2.
        map.put("type", "" + (comment.dtoType.id - 2));
        map.put("id", "" + comment.id);
        map.put("bookId", "" + comment.bookId);
        mPresenter.delParagraphComment(map);
    }

    /**
     * 删除段评返回
     */
    @Override
    public void onDelParagraphComment(Map<String, String> params, BaseBean result) {
        MessageUtils.showMessage("删除成功");
        // Removal is keyed by the same id string this fragment sent as the id parameter.
        removeItem(params.get("id"));
    }

    /**
     * 接收段评删除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParaCommentDeletedEvent(PostDeletedEvent event) {
        // Deletions of other kinds of posts are ignored.
        if (event.isParagraphComment) {
            removeItem("" + event.paragraphCommentId);
        }
    }

    /**
     * 从list删除段评/评论
     */
    private void removeItem(String id) {
        // A null id returns before any count-change event is posted.
        if (id == null) {
            return;
        }
        Comment op = null;
        List<Comment> datas = mAdapter.getRealAllData();
        int deleteTotalCount = 0;
        // The loop breaks right after removing, so the cached size and index never go stale after
        // the list shrinks.
        for (int i = 0, size = datas.size(); i < size; i++) {
            Comment cm = datas.get(i);
            if (id.equals("" + cm.id)) {
                datas.remove(cm);
                op = cm;
                deleteTotalCount = 1;
                // Removing the last item clears the adapter views and reloads the list through
                // onRefresh instead of leaving an empty list under a header.
                if (datas.size() == 0) {
                    mAdapter.removeAllView();
                    onRefresh();
                } else {
                    mAdapter.notifyItemRemoved(i + 1);
                    mTotalNum--;
                    mTvTotal.setText("共" + mTotalNum + "条评论");
                }
                break;
            }
        }

        // The count drops by the comment itself plus its replies: a comment with 4 replies posts
        // -5. If no item matched, 0 is posted.
        EventBus.getDefault().post(new ParagraphCommentCountChangeEvent(Long.parseLong(mParagraphId),
                op != null ? -(op.replyCount + deleteTotalCount) : 0));
    }

    private void hideParentDialog() {
        Fragment parent = getParentFragment();
        // Closes the dialog only when the fragment is hosted directly by a
        // ParagraphCommentListDialog; any other parent makes this a no-op.
        if (parent != null && parent instanceof ParagraphCommentListDialog) {
            ((ParagraphCommentListDialog) parent).dismiss();
        }
    }

    /**
     * The argument keys written here are the ones initDatas reads back.
     */
    public static ParagraphCommentListFragment newInstance(String bookId, String chapterId, String paragraphId, String paragraphContent, String bookName) {
        ParagraphCommentListFragment f = new ParagraphCommentListFragment();
        Bundle args = new Bundle();
        args.putString("bookId", bookId);
        args.putString("chapterId", chapterId);
        args.putString("paragraphId", paragraphId);
        args.putString("paragraphContent", paragraphContent);
        args.putString("bookName", bookName);
        f.setArguments(args);
        return f;
    }
}
