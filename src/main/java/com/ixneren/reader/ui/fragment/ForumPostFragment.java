/*
 * Shows a paged list of forum posts for either a board or a book chapter, fetching each page
 * through the presenter and merging results into the base fragment's recycler adapter. One of two
 * factory methods stores the arguments, initDatas copies them into fields, and every refresh or
 * load-more clears mParams and rebuilds it in getData from those fields plus the page counter
 * start. EventBus events, subscribed between onCreate and onDestroy, change the type or order
 * filter, open the filter popup, trigger reloads or swap in an edited post. Notice posts from a
 * response are kept in mData and drawn as a list header by NoticeHeader. writeChapterComment opens
 * a comment input only after a login task and a phone-binding notice task, then posts through the
 * presenter.
 */
package com.ixneren.reader.ui.fragment;

import androidx.annotation.Nullable;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.ActivityStackManager;
import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.DialogHelper;
import app.util2.ImageHelper;
import app.util2.ListDataUtils;
import app.util2.MessageUtils;
import app.util2.PopupHelper;
import app.ui.filter.FilterPopupWindow;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.ui.task.ContentDialogTask;
import app.ui.task.PreLoginTask;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.ForumPostData;
import com.ixneren.reader.model.ToastResult;
import com.ixneren.reader.model.UserCommentStatusData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.FilterItem;
import com.ixneren.reader.support.ChangeForumFilterValueEvent;
import com.ixneren.reader.support.HotTypeChooseEvent;
import com.ixneren.reader.support.ReaderReloadEvent;
import com.ixneren.reader.support.RefreshForumEvent;
import com.ixneren.reader.support.ShowForumFilterEvent;
import com.ixneren.reader.ui.activity.ChapterCommentActivity;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.adapter.ForumPostAdapter;
import com.ixneren.reader.ui.contract.ForumFragmentContract;
import com.ixneren.reader.ui.presenter.ForumFragmentPresenter;
import com.ixneren.reader.utils.Constants;
import app.task.chain.TaskChainConfig;
import app.util.StringUtils;
import com.ixneren.reader.interfaces.UploadCommentButtonClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The View contract methods below (showForumInfo, showUserCommentStatus, showError,
 * commentSuccess, complete) are the presenter's callbacks for requests started from getData,
 * initDatas and writeChapterComment.
 */
public class ForumPostFragment extends BaseRVFragment<ForumFragmentPresenter, Comment> implements ForumFragmentContract.View {


    /**
     * These keys serve both as Bundle argument keys and, in getData, as request parameter names,
     * so changing a value here also changes what is sent to the server.
     */
    public static final String ID = "id";
    public static final String CATEGORY_ID = "categoryId";//板块id
    public static final String TYPE = "type";
    public static final String GTROUP_TYPE = "typeId";
    public static final String BOOK_ID = "bookId";//书id
    public static final String CHILD_RESOURCE_ID = "childResourceId";//章节id
    public static final String REFRESHABLE = "refreshAble";
    public static final String ORDER = "order";//查询帖子的排序方式,如综合排序:score
    public static final String DATA = "data";
    /**
     * The default of 10 is replaced in initDatas by the ID argument, which reads 0 for fragments
     * built by the chapter factory, so getData then omits the id parameter.
     */
    public long mId = 10;
    public int mCategoryId;
    public int mType;
    public int mTypeId;
    /**
     * Created in configViews and reused for every request; it is cleared before each getData call.
     */
    public Map<String, String> mParams;
    public long mBookId;
    public String mChildResourceId;
    public boolean mIsRefresh = true;
    public UserCommentStatusData mUserCommentStatusData;
    /**
     * Passed to initAdapter as the refresh flag; only the chapter factory sets it, so board
     * fragments read false.
     */
    public boolean mRefreshAble = false;
    public String mOrder;
    public ScrollChangedCallBack mScrollChangedCallBack;
    /**
     * Notice posts shown by NoticeHeader; null until setNotice is called.
     */
    public List<Comment> mData;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_easy_recyclerview;
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Page size threshold: a response with fewer items than this is treated as the last page.
     */
    public static final int NUM = 20;

    /**
     * Optional ids are sent only when positive or non-empty, while type, typeId and page are
     * always sent. Example: a board fragment with id 5, category 3, type 0, typeId 0 after a
     * refresh sends id=5, categoryId=3, type=0, typeId=0, page=1, plus order only when a filter
     * set one.
     */
    private void getData() {
        if (mId > 0)
            mParams.put(ID, "" + mId);
        if (mBookId > 0)
            mParams.put(BOOK_ID, "" + mBookId);
        if (mCategoryId > 0)
            mParams.put(CATEGORY_ID, "" + mCategoryId);
        if (!TextUtils.isEmpty(mChildResourceId))
            mParams.put(CHILD_RESOURCE_ID, mChildResourceId);
        mParams.put(TYPE, "" + mType);
        mParams.put(GTROUP_TYPE, "" + mTypeId);
        mParams.put("page", "" + start);
        if (mOrder != null) {
            mParams.put(ORDER, mOrder);
        }
        mPresenter.getForumPostList(mParams);
    }

    /**
     * Builds a board list fragment. No book id is stored, so mBookId reads 0 and bookId is left
     * out of requests; the data list is stored only when non-null.
     */
    public static ForumPostFragment instance(long id, int type, int categoryId, ArrayList<Comment> data, int typeId) {
        ForumPostFragment fragment = new ForumPostFragment();
        Bundle data1 = new Bundle();
        data1.putLong(ID, id);
        data1.putInt(CATEGORY_ID, categoryId);
        data1.putInt(TYPE, type);
        data1.putInt(GTROUP_TYPE, typeId);
        if (data != null)
            data1.putSerializable(DATA, data);
        fragment.setArguments(data1);
        return fragment;
    }

    /**
     * Builds a chapter comment fragment. The id is stored under BOOK_ID rather than ID, so mId,
     * categoryId and typeId all read 0 in initDatas.
     */
    public static ForumPostFragment instance(long id, String childResourceId, int type, boolean refreshAble) {
        ForumPostFragment fragment = new ForumPostFragment();
        Bundle data = new Bundle();
        data.putLong(BOOK_ID, id);
        data.putString(CHILD_RESOURCE_ID, childResourceId);
        data.putInt(TYPE, type);
        data.putBoolean(REFRESHABLE, refreshAble);
        fragment.setArguments(data);
        return fragment;
    }


    /**
     * mParams must exist before onRefresh or onLoadMore reach getData. initNotice reads mAdapter,
     * so the adapter created in initDatas must already exist.
     */
    @Override
    public void configViews() {
        mParams = new HashMap<>();
        initNotice();
        // Forwards each vertical scroll delta to the registered callback, if any.
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mScrollChangedCallBack != null)
                    mScrollChangedCallBack.onScrollChanged(dy);

            }
        });
    }

    public UserCommentStatusData getUserCommentStatusData() {
        return mUserCommentStatusData;
    }

    /**
     * Missing argument keys read as 0, null or false. The comment-status request runs in the
     * background, so mUserCommentStatusData stays null until showUserCommentStatus receives the
     * reply.
     */
    @Override
    public void initDatas() {
        Bundle bundle = getArguments();
        mId = bundle.getLong(ID);
        mType = bundle.getInt(TYPE);
        mTypeId = bundle.getInt(GTROUP_TYPE);
        mCategoryId = bundle.getInt(CATEGORY_ID);
        mBookId = bundle.getLong(BOOK_ID);
        mChildResourceId = bundle.getString(CHILD_RESOURCE_ID);
        mRefreshAble = bundle.getBoolean(REFRESHABLE);
        Map<String, Object> queries = new HashMap<>();
        queries.put("groupId", "0");
        queries.put("bookId", mBookId);
        queries.put("threadId", "0");
        mPresenter.getUserCommentStatus(queries);
        initAdapter(ForumPostAdapter.class, mRefreshAble, true);
        // Two separate views are inflated because an Android view can have only one parent: one is
        // the adapter's zero view, the other the recycler's empty view.
        ViewGroup zeroView = (ViewGroup) View.inflate(mContext, R.layout.common_empty_view_nobook, null);
        TextView tvZeroText = (TextView) zeroView.findViewById(R.id.tv_empty_text);
        tvZeroText.setText("暂无信息");
        mAdapter.setZeroView(zeroView);
        ViewGroup emptyView = (ViewGroup) View.inflate(mContext, R.layout.common_empty_view_nobook, null);
        TextView tvEmptyText = (TextView) emptyView.findViewById(R.id.tv_empty_text);
        tvEmptyText.setText("暂无信息");
        mRecyclerView.setEmptyView(emptyView);

        // Sizes the empty view once the recycler has been laid out and its height is known; the
        // listener removes itself on its first call, so this runs once.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // A page whose view went before its first layout has no list to size.
                        if (mRecyclerView == null)
                            return;
                        // removeOnGlobalLayoutListener exists only from API 16; older devices use
                        // the earlier method name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            mRecyclerView.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        } else {
                            mRecyclerView.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        }

                        // gets called after layout has been done, so the height is known

                        int mRecyclerHeight = mRecyclerView.getHeight(); //get頁面高度
                        View emptyView = mRecyclerView.getEmptyView();

                        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
                        // Example: a recycler 1200 pixels high gives the empty view a height of
                        // 850 pixels.
                        layoutParams.height = mRecyclerHeight - 350;
                        emptyView.setLayoutParams(layoutParams);
                    }

                });
    }

    /**
     * Loads lazily: the first time the page becomes visible with no items it refreshes, and later
     * visits keep the items already loaded.
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            if (mAdapter.getCount() == 0) {
                onRefresh();
            }
        }
    }


    /**
     * The page counter start is left as the base class sets it. Clearing mParams matters because
     * getData only adds order when it is non-null, so an order removed by a filter change would
     * otherwise still be sent.
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mIsRefresh = false;
        mParams.clear();
        getData();
    }

    @Override
    public void onRefresh() {
        mIsRefresh = true;
        // The page is reset to 1 unless the adapter's event delegate reports status 732. With no
        // presenter yet, nothing is fetched.
        if (mAdapter != null && mAdapter.getEventDelegate().getStatus() != 732) {//page重置为1
            start = 1;
        }
        if (mPresenter != null) {
            mParams.clear();
            getData();
        }
    }

    /**
     * The type is always updated, but only the fragment receiving tab index 0 reloads now; others
     * use the new type on their next request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotTypeChanged(HotTypeChooseEvent event) {
        mType = event.mType;
        if (event.mTabIndex == 0) {
            onRefresh();
        }
    }

    /**
     * Called when a request finishes, to hide the progress dialog and the pull-to-refresh spinner.
     */
    @Override
    public void complete() {
        dismissDialog();
        mRecyclerView.setRefreshing(false);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime, so the subscriber methods receive events
        // even while the page is hidden; onDestroy unregisters.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null data list both stops load-more and is passed unchanged to addData.
     */
    @Override
    public void showForumInfo(ForumPostData forumPostData) {

        // A missing page or one with fewer than NUM items stops load-more.
        if (forumPostData.data == null || forumPostData.data.size() < NUM) {
            mAdapter.stopMore();
        }
        if (forumPostData.data != null && forumPostData.data.size() > 0) {
            // Each post is stamped with this fragment's book id before it is shown.
            for (Comment comment : forumPostData.data) {
                comment.bookId = mBookId;
            }
        }


        // Posts are matched by id and then compared with equals, so a post with the same id but
        // changed fields counts as changed content.
        addData(forumPostData.data, new ListDataUtils.DiffCallback<Comment>() {

            @Override
            public boolean isItemSame(Comment oldBean, Comment newBean) {
                // Items count as the same when their id matches.
                return oldBean.id == newBean.id;
            }

            @Override
            public boolean isContentSame(Comment oldBean, Comment newBean) {
                return oldBean.equals(newBean);
            }
        });
        // Notices are shown only when the response has them and the host is not
        // ChapterCommentActivity.
        if (forumPostData.noticeThreadLists != null && !(getSupportActivity() instanceof ChapterCommentActivity))
            setNotice(forumPostData.noticeThreadLists);
    }

    @Override
    public void showUserCommentStatus(UserCommentStatusData userCommentStatusData) {
        mUserCommentStatusData = userCommentStatusData;
    }

    /**
     * Every error hides the dialog and marks loading as failed; only an ApiException also shows
     * its display message in the banned notice dialog.
     */
    @Override
    public void showError(Exception e) {
        dismissDialog();
        loaddingError();
        if (e instanceof ApiException) {
            String displayMessage = ((ApiException) e).getDisplayMessage();
            DialogHelper.showBannedNotice(mContext, displayMessage);
        }

    }

    @Override
    public void onItemClick(int position) {
        // Items of type 99 do not open; others open the post detail, with a flag for whether this
        // fragment belongs to a book.
        if (mAdapter.getItem(position).type != 99) {
            PostDetailActivity.startActivity(mContext, mAdapter.getItem(position).id, mAdapter.getItem(position).groupId, mBookId > 0);
        }
    }

    @Override
    public void commentSuccess(ToastResult toastResult) {
        // hideDialog closes the progress dialog opened by send in writeChapterComment.
        hideDialog();
        PopupHelper.clearClipboard(mContext);//删除文本
        ToastResult.DataBean data = toastResult.data;
        MessageUtils.showMessage(data.msg);
        EventBus.getDefault().post(new ReaderReloadEvent());
    }

    /**
     * Built once on the first matching filter event and reused afterwards.
     */
    public FilterPopupWindow popupWindow;

    //显示评论筛选
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFilter(ShowForumFilterEvent event) {
        // Events carry the hash code of the posting context, so only fragments in that activity
        // and for that board respond.
        if (event.hashCode == mContext.hashCode() && mCategoryId == event.mCategoryId) {
            if (popupWindow == null) {
                SparseArray<FilterItem> sparseArray = new SparseArray<>();
                // Each value is a "key,value" pair parsed by onChangeFilterValue, e.g. "type,1"
                // sets the type to 1.
                sparseArray.put(0, new FilterItem("默认排序", "default,none"));
                sparseArray.put(1, new FilterItem("综合排序", "order,score"));
                sparseArray.put(2, new FilterItem("只看精选", "type,1"));
                sparseArray.put(3, new FilterItem("只看作家", "type,6"));
                popupWindow = new FilterPopupWindow(mContext, sparseArray, 0);
                popupWindow.setForumId(event.mCategoryId);
            }
            // The popup is shown only when the host is ForumActivity, anchored to its spinner.
            if (mContext instanceof ForumActivity) {
                ForumActivity forumActivity = (ForumActivity) mContext;
                FilterPopupWindow.showCompat(popupWindow, forumActivity.getSpinner());
            }
        }
    }

    /**
     * Uses the same context and board matching as onShowFilter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFilterValue(ChangeForumFilterValueEvent event) {
        if (event.hashCode != mContext.hashCode()) {
            return;
        }
        if (mCategoryId == event.mCategoryId) {
            String mFilter = event.mFilter;
            if (mFilter != null) {
                // Example: "order,score" restores the type from the arguments and sets order to
                // score, so getData adds order=score; "type,6" sets type 6 and clears order; any
                // other key, such as "default,none", restores both.
                String[] s = mFilter.split(",");
                if (s[0].equals("type")) {
                    mType = Integer.valueOf(s[1]);
                    mOrder = null;
                } else if (s[0].equals("order")) {
                    mType = getArguments().getInt(TYPE);
                    mOrder = s[1];
                } else {
                    mOrder = null;
                    mType = getArguments().getInt(TYPE);
                }
                // Reloads from page one with the new filter, then sends the callback a fixed delta
                // of -100.
                onRefresh();
                if (mScrollChangedCallBack != null) {
                    mScrollChangedCallBack.onScrollChanged(-100);

                }
            }
        }
    }


    /**
     * Replaces an edited post in place without reloading the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshForumEvent(RefreshForumEvent refreshForumEvent) {
        if (refreshForumEvent.mComment == null) {
            return;
        }
        // Acts only when this fragment's context is the second activity from the top of the stack.
        if (ActivityStackManager.getInstance().getSecondTopActivity().equals(mContext)) {
            List<Comment> realAllData = mAdapter.getRealAllData();
            int size = realAllData.size();
            // Only the first post with a matching id is replaced, and the whole list is redrawn.
            for (int i = 0; i < size; i++) {
                if (realAllData.get(i).id == refreshForumEvent.mComment.id) {
                    realAllData.set(i, refreshForumEvent.mComment);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * The adapter creates the header view once through onCreateView; every bind rebuilds its rows
     * from mData.
     */
    public class NoticeHeader implements BaseRecyclerAdapter.HeaderViewCreator {

        public ViewGroup headerView;

        @Override
        public View onCreateView(ViewGroup parent) {
            headerView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.header_forum_detail_notice, parent, false);
            return headerView;
        }

        @Override
        public void onBindView(View headerView) {
            setData();
        }

        private void addItem(ViewGroup headerView, View view) {
            // Each notice row fills the width and is 30dp high.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(headerView.getContext(), 30)));
            headerView.addView(view);
        }

        /**
         * A post with isTop 1 gets the top icon and any other the normal one; the title is used
         * when present, otherwise the summary. Clicks are throttled before opening the post
         * detail.
         */
        private void setItem(View view, final Comment item) {
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_notice_title);
            ImageView ivHead = (ImageView) view.findViewById(R.id.tv_notice_head);
            if (ivHead != null) {
                if (item.isTop == 1) {
                    ivHead.setImageResource(R.drawable.ic_forum_detail_notice_top);
                } else {
                    ivHead.setImageResource(R.drawable.ic_forum_detail_notice_normal);
                }
            }
            if (tvTitle != null) {
                if (!TextUtils.isEmpty(item.title)) {
                    tvTitle.setText(item.title + "");
                } else {
                    tvTitle.setText(item.summary);
                }
            }
            ClickThrottles.throttleClick(view, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    PostDetailActivity.startActivity(mContext, item.id, item.groupId);
                }
            });
        }

        /**
         * Removing all children first keeps repeated binds from stacking duplicate rows. Nothing
         * happens until both mData and the header view exist.
         */
        public void setData() {

            if (mData != null && headerView != null) {
                headerView.removeAllViews();
                int size = mData.size();
                for (int i = 0; i < size; i++) {
                    Comment item = mData.get(i);
                    View view = View.inflate(headerView.getContext(), R.layout.item_forum_detail_notice, null);
                    addItem(headerView, view);
                    setItem(view, item);
                }
                // After the rows, an 8dp divider with a 14dp top margin is added, tagged "divide".
                View view = new View(mContext);
                view.setTag("divide");
                LinearLayout.LayoutParams divideParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 8));
                divideParams.setMargins(0, DensityUtils.dp2px(mContext, 14), 0, 0);
                view.setLayoutParams(divideParams);
                view.setBackgroundColor(mContext.getResources().getColor(R.color.divide1));
                headerView.addView(view);
            }
        }
    }

    /**
     * With no header yet, one is added only when mData has items. An existing header is always
     * replaced by a fresh one, even when mData is empty, and the list scrolls back to the top.
     */
    private void initNotice() {
        if (mAdapter.getHeaderCount() == 0) {
            if (mData != null && mData.size() > 0) {
                mAdapter.addHeader(new NoticeHeader());
                mRecyclerView.scrollToPosition(0);
            }
        } else {
            mAdapter.removeAllHeader();
            mAdapter.addHeader(new NoticeHeader());
            mRecyclerView.scrollToPosition(0);
        }

    }

    /**
     * 设置公告
     */
    public void setNotice(List<Comment> data) {
        mData = data;
        initNotice();
    }

    public void writeChapterComment(final String targetUserName) {
        // A user whose status has isExcuse "1" sees the ban message and no input opens. A null
        // status, before its reply arrives, lets the input open.
        if (mUserCommentStatusData != null && mUserCommentStatusData.data != null && "1".equals(mUserCommentStatusData.data.isExcuse)) {//禁言处理
            DialogHelper.showBannedNotice(mContext, mUserCommentStatusData.data.msg);
        } else {

            // The input dialog opens through runAfterTasks together with a login task
            // and a phone-binding notice task.
            TaskChainConfig runnable = () -> DialogHelper.showCommentInput(getActivity(), null, targetUserName, new UploadCommentButtonClickListener() {
                @Override
                public void send(String content) {
                    // The dialog opened here is closed by commentSuccess or showError.
                    showDialog();
                    Map<String, String> req = new HashMap<>();
                    // Chapter comments are tied to this fragment's book id and chapter uuid; the
                    // remaining fields are fixed values.
                    req.put("bookId", String.valueOf(mBookId));
                    req.put("logicalChapterUuid", mChildResourceId);
                    req.put("chapterNumber", "0");
                    req.put("groupId", "100");
                    req.put("paragraphId", "0");
                    req.put("type", "0");
                    req.put(Constants.REQ_commentWithReferences_KEY_TITLE, "");
                    // The typed content is passed through StringUtils.escapeHtml. The chapter is sent as
                    // the logical chapter uuid with chapterNumber 0, groupId "100" and
                    // resourceType 3.
                    req.put(Constants.REQ_commentWithReferences_KEY_CONTENT, StringUtils.escapeHtml(content));
                    req.put(Constants.REQ_commentWithReferences_KEY_resourceType, "3");
                    // The audit text gets the raw input, while the content field gets the escaped
                    // text.
                    req.put(Constants.REQ_commentWithReferences_KEY_auditText, content);
                    mPresenter.postComment(req);
                }
            }, 100);
            ImageHelper.runAfterTasks(mContext, runnable
                    , new PreLoginTask(mContext, 3)
                    , new ContentDialogTask(mContext, "根据相关网络安全条例，发布评论需绑定你的手机号"));

        }
    }


    public void setScrollChangedCallBack(ScrollChangedCallBack scrollChangedCallBack) {
        mScrollChangedCallBack = scrollChangedCallBack;
    }

    public interface ScrollChangedCallBack {
        void onScrollChanged(int dy);
    }
}
