/*
 * Shows forum posts that match the search keyword, in pages of NUM items, under the post tab.
 * onRefresh, onLoadMore, a SearchEvent and the tab becoming visible with an empty list all clear
 * mParams and call getData, which asks the presenter for a page. The presenter answers through
 * showSearchResult, complete or showError. Tapping a row opens the post's detail screen. The
 * fragment stays registered on the EventBus from onCreate until onDestroy.
 */
package com.ixneren.reader.ui.fragment;

import androidx.annotation.Nullable;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.util2.ListDataUtils;
import app.util2.DialogHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.SearchResultPostData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.SearchEvent;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.adapter.ForumPostAdapter;
import com.ixneren.reader.ui.contract.SearchPostContract;
import com.ixneren.reader.ui.presenter.SearchPostPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchPostFragment extends BaseRVFragment<SearchPostPresenter, Comment> implements SearchPostContract.View {

    public static final String REFRESHABLE = "refreshAble";
    public static final String ID = "id";
    public static final String ORDER = "order";
    /**
     * Page size sent as "num" on every request.
     */
    public static final int NUM = 20;
    /**
     * Set to true by onRefresh and to false by onLoadMore, so it records which kind of request was
     * sent last.
     */
    public boolean mIsRefresh = true;

    public ArrayList<Comment> mData;
    /**
     * Typed as Object values, so "num" stays an Integer while the other values are strings. It is
     * cleared before every request.
     */
    public Map<String, Object> mParams = new HashMap<>();
    public String mOrder;
    public String key;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_easy_recyclerview;
    }

    @Override
    public void initDatas() {
        initAdapter(ForumPostAdapter.class, true, true);
        // Two separate views are inflated because one View can have only one parent. One goes to
        // the adapter as its zero view, the other to the recycler as its empty view.
        ViewGroup viewGroup = (ViewGroup) View.inflate(mContext, R.layout.common_empty_view_nobook, null);
        ((TextView) viewGroup.findViewById(R.id.tv_empty_text)).setText("暂无信息");
        mAdapter.setZeroView(viewGroup);
        viewGroup = (ViewGroup) View.inflate(mContext, R.layout.common_empty_view_nobook, null);
        ((TextView) viewGroup.findViewById(R.id.tv_empty_text)).setText("暂无信息");
        mRecyclerView.setEmptyView(viewGroup);
        // A one-shot listener that sizes the empty view once the recycler has a real height. For
        // example, a height of 1200 px gives the empty view 850 px.
        final ViewTreeObserver vto = mRecyclerView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The callback can arrive after the fragment's view has been torn down.
                if (mRecyclerView == null) {
                    return;
                }
                // removeOnGlobalLayoutListener exists only from Jelly Bean on. Older releases use
                // the deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int heightDiff = mRecyclerView.getHeight();
                View v = mRecyclerView.getEmptyView();
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                lp.height = heightDiff - 350;
                v.setLayoutParams(lp);
            }
        });

        // The keyword is captured here rather than in configViews, which is empty.
        key = SearchActivity.sSearchKey;
    }

    private void getData() {
        mParams.put("page", start + "");
        mParams.put("keyword", key);
        mParams.put("num", NUM);
        mPresenter.getSeachPostResult(mParams);
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy pairs with registering in onCreate. Events keep arriving
        // while only the view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Lazy loading: a request is sent each time the tab becomes visible while the adapter is
        // still empty, including after an empty result.
        if (isVisible) {
            if (mAdapter.getCount() == 0) {
                onRefresh();
            }
        }
    }

    @Override
    public void configViews() {

    }

    public static SearchPostFragment newInstance() {

        return new SearchPostFragment();
    }

    @Override
    public void onItemClick(int position) {
        // Rows of type 99 are not opened. Every other row opens PostDetailActivity with its id and
        // groupId.
        if (mAdapter.getItem(position).type != 99) {
            PostDetailActivity.startActivity(
                    mContext,
                    mAdapter.getItem(position).id,
                    mAdapter.getItem(position).groupId, false);
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mIsRefresh = false;
        // Only the keys for this page are left, and start is not reset, so the next page is
        // requested.
        mParams.clear();
        getData();
    }

    @Override
    public void onRefresh() {
        mIsRefresh = true;
        // start goes back to the first page unless the adapter's event delegate reports type 732.
        if (mAdapter.getEventDelegate().getEventType() != 732) {
            start = 1;
        }
        // Before injection mPresenter is still null, so a refresh sent then is skipped.
        if (mPresenter != null) {
            mParams.clear();
            getData();
        }
    }

    @Override
    public void showSearchResult(SearchResultPostData resultPostData) {
        // A page with exactly one item stops further load-more calls.
        if (resultPostData.data.lists.size() == 1) {
            mAdapter.stopMore();
        }
        addData(resultPostData.data.lists, new ListDataUtils.DiffCallback<Comment>() {
            @Override
            public boolean isItemSame(Comment oldItem, Comment newItem) {
                // Items are matched by type alone. Two same-type comments count as the same item,
                // and equals then decides whether the row is rebound.
                return oldItem.type == newItem.type;
            }

            @Override
            public boolean isContentSame(Comment oldItem, Comment newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
        // Only an ApiException carries a display message; it is shown in the banned-notice dialog.
        if (e instanceof ApiException) {
            String displayMessage = ((ApiException) e).getDisplayMessage();
            DialogHelper.showBannedNotice(mContext, displayMessage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startSearch(SearchEvent event) {
        mRecyclerView.setRefreshing(true);
        // The new keyword is set before onRefresh so getData sends it.
        key = event.key;
        onRefresh();
    }
}
