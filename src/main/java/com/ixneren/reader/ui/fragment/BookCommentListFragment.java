/*
 * Shows a paged list of comments, loaded through BookCommentListPresenter with a parameter map
 * taken from the fragment arguments. initDatas reads that map and sets the page size, onRefresh
 * and onLoadMore set the page number and send the request, and showParagraphCommentList appends
 * each result. The adapter class and the empty views depend on which activity hosts the fragment.
 * Delete requests arrive as EventBus events, and the handlers turn them into presenter calls; when
 * a delete succeeds, onDelParagraphComment or onDelChapterComment removes the row locally. The
 * EventBus registration made in initDatas is removed in onDestroyView.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util2.MessageUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ParagraphCommentListData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.DelChapterCommentEvent;
import com.ixneren.reader.support.DelParagraphCommentEvent;
import com.ixneren.reader.support.SendParagraphCommentEvent;
import com.ixneren.reader.ui.activity.BookDirectoryActivity;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.adapter.BookCommentListForForumAdapter;
import com.ixneren.reader.ui.adapter.BookCommentListForMineAdapter;
import com.ixneren.reader.ui.contract.BookCommentListContract;
import com.ixneren.reader.ui.dialog.ParagraphCommentListDialog;
import com.ixneren.reader.ui.presenter.BookCommentListPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 书籍段落评论列表
 */
public class BookCommentListFragment extends BaseRVFragment<BookCommentListPresenter, Comment>
        implements BookCommentListContract.View {
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_book_comment_list;
    }



    @Override
    public void configViews() {

        // Directory and forum hosts get the forum adapter with its last flag false; every other
        // host gets the mine adapter with that flag true.
        if (mContext instanceof BookDirectoryActivity || mContext instanceof ForumActivity) {
            initAdapter(BookCommentListForForumAdapter.class, true, true, false);
        } else {
            initAdapter(BookCommentListForMineAdapter.class, true, true, true);
        }

        // Only a forum host gets a custom zero view and a custom empty view, both showing the same
        // placeholder text.
        if(mContext instanceof ForumActivity) {
            ViewGroup view = (ViewGroup) View.inflate(mContext, R.layout.common_empty_view_nobook, null);

            TextView tv_empty = view.findViewById(R.id.tv_empty_text);
            tv_empty.setText("暂无信息");

            mAdapter.setZeroView(view);

            // Inflated a second time rather than reused, because one view instance cannot sit in
            // two parents.
            ViewGroup empty = (ViewGroup) View.inflate(mContext, R.layout.common_empty_view_nobook, null);

            TextView tv_empty2 = empty.findViewById(R.id.tv_empty_text);
            tv_empty2.setText("暂无信息");

            mRecyclerView.setEmptyView(empty);
            // Waits for the first layout so the recycler's real height is known; the listener then
            // removes itself so it runs once.
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The non-deprecated remove method exists from API 16; older devices use the
                    // older method name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    // 高度
                    int height = mRecyclerView.getHeight();

                    View mEmptyView = mRecyclerView.getEmptyView();
                    ViewGroup.LayoutParams lp = mEmptyView.getLayoutParams();
                    // The empty view is 350 px shorter than the list; for example, a 1200 px
                    // recycler gives an 850 px empty view.
                    lp.height = height - 350;
                    mEmptyView.setLayoutParams(lp);
                }
            });
        }

        onRefresh();
    }

    /**
     * The map is stored as a Serializable under "params" and read back by initDatas, which sends
     * it as the request body.
     */
    public static BookCommentListFragment newInstance(HashMap<String, String> params, int type) {
        BookCommentListFragment fragment = new BookCommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public int mType;

    /**
     * One body is shared by every request; the "page" and "num" keys are written into it before
     * each call.
     */
    public Map<String, String> body = new HashMap<>();

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Sends the current value of start as the page number with the same body.
        body.put("page", start + "");
        mPresenter.getParagraphCommentList(body, mType);
    }

    @Override
    public void initDatas() {

        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        mType = bundle.getInt("type");
        HashMap<String, String> params = (HashMap<String, String>) bundle.getSerializable("params");
        // When the arguments carry no map, the default empty map is kept.
        if (params != null && params instanceof HashMap) {
            body = params;
        }
        // The page size comes from the base class field limit and is sent with every request.
        body.put("num", limit + "");
    }

    @Override
    public void onItemClick(int position) {
    }



    @Override
    public void onRefresh() {
        // A forum host skips the base refresh handling but still sends the request below.
        if(!(mContext instanceof ForumActivity)) {
            super.onRefresh();
        }
        // The page number resets to 1 unless the adapter's event-delegate state is 732; in that
        // case the current start value is sent again.
        if(mAdapter.getEventDelegate().getState() != 732){
            start = 1;
        }
        body.put("page", start + "");
        mPresenter.getParagraphCommentList(body, mType);
    }



    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }


    @Override
    public void complete() {
        hideDialog();
        mRecyclerView.setRefreshing(false);
    }


    @Override
    public void showError(Exception e) {
        hideDialog();
        loaddingError();
    }

    @Override
    public void showParagraphCommentList(ParagraphCommentListData data) {
        // When the response has no data section, addData receives null.
        List<Comment> list = null;
        if (data.data != null)
            list = data.data.lists;
        addData(list);
    }


    @Override
    public void onDelParagraphComment(String id) {

        MessageUtils.showMessage("删除成功");
        // Removes the first row whose id, turned into a string, equals the given id; if nothing
        // matches, the list stays unchanged.
        if (id != null) {
            List<Comment> list = mAdapter.getRealAllData();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Comment comment = list.get(i);
                if (id.equals("" + comment.id)) {
                    mAdapter.remove(comment);
                    return;
                }
            }
        }
    }

    @Override
    public void onDelChapterComment(String id) {
        MessageUtils.showMessage("删除成功");
        // Uses the same lookup as onDelParagraphComment: the first row with a matching id is
        // removed, and the early return stops the search there.
        if (id != null) {
            List<Comment> list = mAdapter.getRealAllData();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Comment comment = list.get(i);
                if (id.equals("" + comment.id)) {
                    mAdapter.remove(comment);
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendParagraphCommentEvent(SendParagraphCommentEvent event) {

    }

    /**
     * Closes the parent only when this fragment is nested in a ParagraphCommentListDialog.
     */
    private void hideParentDialog() {
        Fragment fragment = getParentFragment();
        if(fragment != null && fragment instanceof ParagraphCommentListDialog) {
            ((ParagraphCommentListDialog)fragment).dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelParagraphCommentEvent(DelParagraphCommentEvent event) {
        // Every registered instance receives the event, so only a resumed fragment acts on it and
        // sends a delete request.
        if(!isResumed())return;
        showDialog();
        Map<String, String> map = new HashMap<>();
        Comment comment = event.comment;
        if (comment == null)
            return;
        // The type sent is the comment's dtoType id minus 2; for example, a dtoType id of 3 sends
        // "1".
        map.put("type", "" + (comment.dtoType.id - 2));
        map.put("id", "" + comment.id);
        // The book id is used when it is positive; otherwise resourceId goes in the bookId field.
        if (comment.bookId > 0) {
            map.put("bookId", "" + comment.bookId);
        } else {
            map.put("bookId", "" + comment.resourceId);
        }
        mPresenter.delParagraphComment(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelChapterCommentEvent(DelChapterCommentEvent event) {
        if(!isResumed())return;
        showDialog();
        Map<String, String> map = new HashMap<>();
        Comment comment = event.comment;
        if (comment == null)
            return;
        map.put("groupId", "" + comment.groupId);

        // A comment whose dtoType id is 1 is deleted by groupId with isDel "2". Any other comment
        // uses isDel "1", with its own id as replyId and its threadId as id.
        if (comment.dtoType.id == 1) {
            map.put("isDel", "2");
        } else {
            map.put("isDel", "1");
            map.put("replyId", "" + comment.id);
            map.put("id", "" + comment.threadId);
        }

        // The comment id is passed separately from the request map.
        mPresenter.delChapterComment("" + comment.id,map);
    }
}
