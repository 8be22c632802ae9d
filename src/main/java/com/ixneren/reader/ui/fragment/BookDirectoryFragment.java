/*
 * Shows a book's table of contents as volume headers with their chapters beneath, in a list whose
 * headers stay pinned. configViews sets up the list and adapter, turns on the refresh spinner and
 * asks the presenter for the directory of bid. showBookDirectory stores the result, passes it to
 * the adapter, sets the host title and calls setAdapterData, which groups chapters by volume and
 * scrolls to the current chapter. setReverseLayout rebuilds those groups from the stored mData in
 * reverse order. complete or showError turns the spinner off.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import app.recycler.pinned.PinnedHeaderDecoration;
import app.recycler.pinned.model.ExpandableGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.model.base.Volume;
import com.ixneren.reader.ui.activity.BookDirectoryActivity;
import com.ixneren.reader.ui.adapter.BookDirectoryListAdapter;
import com.ixneren.reader.ui.contract.BookDirectoryContract;
import com.ixneren.reader.ui.presenter.BookDirectoryPresenter1;
import com.ixneren.reader.view.pinnedheader.PinnedHeaderRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class BookDirectoryFragment extends BaseFragment implements BookDirectoryContract.View {
    @Bind(R.id.swiperefreshlayout)
    public SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.recyclerView)
    public PinnedHeaderRecyclerView mRecyclerView;
    public BookDirectoryListAdapter mAdapter;

    @Inject
    public BookDirectoryPresenter1 mPresenter;

    public LinearLayoutManager mLayoutManager;

    public BookDirectoryList mData;
    public long bid;
    /**
     * 当前章节选定为
     */
    public String chapterId;
    /**
     * 是否从阅读页面跳过来
     */
    public boolean isFromRead;
    /**
     * When true, setAdapterData lists volumes and their chapters in reverse order and does not
     * scroll to the current chapter.
     */
    public boolean isReverseLayout;

    /**
     * Arguments stored here are read back in initDatas before configViews runs.
     */
    public static final BookDirectoryFragment newInstance(long bookId, String chapterId, boolean isFromRead) {
        BookDirectoryFragment bookDirectoryFragment = new BookDirectoryFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("bid", bookId);
        bundle.putString("chapterId", chapterId);
        bundle.putBoolean("isFromRead", isFromRead);
        bookDirectoryFragment.setArguments(bundle);
        return bookDirectoryFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_directory;
    }

    @Override
    public void initDatas() {
        Bundle bundle = getArguments();
        bid = bundle.getLong("bid");
        chapterId = bundle.getString("chapterId");
        isFromRead = bundle.getBoolean("isFromRead",false);
    }

    @Override
    public void configViews() {
        mRecyclerView.setLayoutManager(mLayoutManager = new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new PinnedHeaderDecoration());
        // Tapping a pinned header expands or collapses its group and scrolls that header to the
        // top.
        mRecyclerView.setOnPinnedHeaderClickListener(new PinnedHeaderRecyclerView.OnPinnedHeaderClickListener() {
            @Override
            public void onPinnedHeaderClick(int position) {
                mAdapter.switchExpand(position);
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
        mAdapter = new BookDirectoryListAdapter(mContext, chapterId,isFromRead);
        mAdapter.setBid(bid);
        mRecyclerView.setAdapter(mAdapter);
        // One listener serves both swipe-to-refresh and the first load started below.
        SwipeRefreshLayout.OnRefreshListener refreshListener = ()-> mPresenter.getBookDirectory(bid);
        swiperefreshlayout.setOnRefreshListener(refreshListener);
        // The spinner is switched on in a posted call, after the view is laid out, while the
        // request starts at once.
        swiperefreshlayout.post(() -> swiperefreshlayout.setRefreshing(true));
        refreshListener.onRefresh();
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }


    @Override
    public void showBookDirectory(BookDirectoryList bookDirectoryList) {
        if (bookDirectoryList != null) {
            // The list is kept so setReverseLayout can rebuild the groups later without a new
            // request.
            mData = bookDirectoryList;
            mAdapter.setDir(bookDirectoryList);
            if(mContext instanceof RxAppCompatActivity) {
                ((BookDirectoryActivity) mContext).tv_title.setText(mData.data.bookName);
            }
            setAdapterData();
        }
    }


    @Override
    public void showError(Exception e) {
        swiperefreshlayout.setRefreshing(false);
    }

    /**
     * Does nothing when data, its body or its volumes are missing, so the adapter keeps what it
     * had.
     */
    private void setAdapterData() {
        if (mData != null && mData.data != null && mData.data.volumes != null) {
            int count = 0;
            List<ExpandableGroup<String, ChaptersBean>> expandableGroups = new ArrayList<ExpandableGroup<String, ChaptersBean>>();
            List<ChaptersBean> chaptersBeans = new ArrayList<>();
            if(isReverseLayout) {
                // Reverse mode copies each volume's chapters before reversing them, so the stored
                // volume lists keep their order. No header placeholders are added, because count
                // is not used for scrolling in this mode.
                for(int i=mData.data.volumes.size()-1;i>=0;i--){
                    Volume volume = mData.data.volumes.get(i);
                    ExpandableGroup<String, ChaptersBean> expand = new ExpandableGroup<>();
                    expand.setExpanded(true);
                    expand.setHeader(volume.volumeName);
                    List<ChaptersBean> chaptersBeans1 = new ArrayList<>(volume.chapters);
                    Collections.reverse(chaptersBeans1);
                    expand.setItems(chaptersBeans1);
                    chaptersBeans.addAll(chaptersBeans1);
                    expandableGroups.add(expand);
                }
            }else {
                for (Volume volume : mData.data.volumes) {
                    ExpandableGroup<String, ChaptersBean> expand = new ExpandableGroup<>();
                    expand.setExpanded(true);
                    expand.setHeader(volume.volumeName);
                    expand.setItems(volume.chapters);
                    // A null slot stands for the volume header row, so indices match list positions.
                    chaptersBeans.add(null);
                    chaptersBeans.addAll(volume.chapters);
                    expandableGroups.add(expand);
                }
            }
            // stays at 0 when the current chapter is not found
            for (int i = 0; i < chaptersBeans.size(); i++) {
                ChaptersBean chaptersBean = chaptersBeans.get(i);
                if (chaptersBean == null) {
                    continue;
                }
                // Chapter ids are compared as strings because chapterId arrives as a String. For
                // example, volumes [c10, c11] and [c20] give [null, 10, 11, null, 20], so
                // chapterId "20" sets count to 4.
                String chapterValue = "" + chaptersBean.chapterId;
                if (chapterValue.equals(chapterId)) {
                    count = i;
                    break;
                }
            }
            mAdapter.setData(expandableGroups);
            if(!isReverseLayout) {
                // Scrolls so the current chapter's row is at its position, with header rows
                // counted.
                mRecyclerView.scrollToPosition(count);
            }
        }
    }

    @Override
    public void complete() {
        swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        mPresenter.detachView();
        super.onDestroyView();
    }

    /**
     * May be called before any data arrives; then only the flag is stored, and the first
     * showBookDirectory applies it.
     */
    public void setReverseLayout(boolean isReverseLayout) {
        this.isReverseLayout = isReverseLayout;
        setAdapterData();
    }
}
