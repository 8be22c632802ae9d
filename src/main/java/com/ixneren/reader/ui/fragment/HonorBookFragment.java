/*
 * Shows a book's reward honor page: the reward list in a three-column grid, a header with the
 * cover, weekly and total reward figures, and a style chosen by the book's honor level. The book
 * id comes from the fragment arguments. The same presenter request runs on setup, on
 * pull-to-refresh and on load-more. Each reply reaches showBookHonor, which rebuilds the whole
 * view. complete stops both refresh indicators, and showError falls back to the base class's
 * loading-error state.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;

import app.util2.AppHelper;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.HonorBookItemData;
import com.ixneren.reader.model.HonorBookResult;
import com.ixneren.reader.ui.adapter.HonorBookAdapter;
import com.ixneren.reader.ui.contract.HonorBookContract;
import com.ixneren.reader.ui.presenter.HonorBookPresenter;
import com.ixneren.reader.view.MySwipeRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class HonorBookFragment extends BaseRVFragment<HonorBookPresenter, HonorBookResult.DataBean.RewardItem> implements HonorBookContract.View, View.OnClickListener {

    /**
     * Stores bookId under the "bookId" argument key, which initDatas reads back, so the two keys
     * must stay identical.
     */
    public static HonorBookFragment newInstance(String bookId) {
        HonorBookFragment honorBookFragment = new HonorBookFragment();
        Bundle args = new Bundle();
        args.putString("bookId", bookId);
        honorBookFragment.setArguments(args);
        return honorBookFragment;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_honor_book;
    }

    @Bind(R.id.honor_book_header_fl)
    public FrameLayout honorBookHeaderFl;
    @Bind(R.id.honor_book_header_image)
    public ImageView honorBookHeaderImage;
    @Bind(R.id.book_honor_title_iv)
    public ImageView book_honor_title_iv;
    @Bind(R.id.honor_book_header_title_tv)
    public TextView honorBookHeaderTitleTv;
    @Bind(R.id.honor_book_header_week_tv)
    public TextView honorBookHeaderWeekTv;
    @Bind(R.id.honor_book_header_total_tv)
    public TextView honorBookHeaderTotalTv;

    @Bind(R.id.honor_book_empty_header_image)
    public ImageView honor_book_empty_header_image;
    @Bind(R.id.honor_book_empty_reward_tv)
    public TextView honor_book_empty_reward_tv;
    @Bind(R.id.swiperefreshlayout)
    public MySwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.cover_bg)
    public View cover_bg;
    /**
     * Holds "0" until initDatas replaces it with the argument value; every presenter request sends
     * this field.
     */
    public String bookId = "0";
    /**
     * Honor level from the last reply; levels 1 to 3 pick a frame, title icon and header colour,
     * and zero or less shows the plain text title.
     */
    public int bookLevel = 0;

    @Override
    public void configViews() {
        // The header stays hidden until a reply arrives with a non-empty reward list.
        honorBookHeaderFl.setVisibility(View.GONE);
        initAdapter(HonorBookAdapter.class, false, false);
        mRecyclerView.setRefreshing(false);
        mRecyclerView.showRecycler();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        honor_book_empty_reward_tv.setOnClickListener(this);
        // The refresh listener repeats this exact request, and no page argument is sent, so every
        // reply is a full reload rather than a further page.
        mPresenter.getBookHonor(bookId);
        swiperefreshlayout.setOnRefreshListener(() -> mPresenter.getBookHonor(bookId));
    }

    @Override
    public void complete() {
        if (mRecyclerView != null)
            mRecyclerView.setRefreshing(false);
        // Stops the separate swipe layout as well, because it is the one driving pull-to-refresh
        // here.
        swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void initDatas() {
        Bundle argumnebt = getArguments();
        bookId = argumnebt.getString("bookId");
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    public List<HonorBookItemData> list;

    public HonorBookFragment() {
        list = new ArrayList<>();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The request carries no paging state, and showBookHonor clears the adapter, so load-more
        // refetches and replaces the list instead of appending to it.
        mPresenter.getBookHonor(bookId);
    }

    @Override
    public void showBookHonor(HonorBookResult honorBookResult) {
        List<HonorBookResult.DataBean.RewardItem> rewardList = honorBookResult.data.rewardList;
        // A non-empty list shows the header and loads the cover into it; otherwise the header is
        // hidden and the cover goes to the empty-state image.
        if (rewardList != null && rewardList.size() > 0) {
            honorBookHeaderFl.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(honorBookResult.data.bookInfo.coverImg).placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover).into(honorBookHeaderImage);
        } else {
            honorBookHeaderFl.setVisibility(View.GONE);
            Glide.with(getActivity()).load(honorBookResult.data.bookInfo.coverImg).placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover).into(honor_book_empty_header_image);
        }
        // With no rank data, both lines show 0 and the literal placeholder "无" instead of reading
        // rewardCount.
        if (honorBookResult.data.rewardRank != null) {
            // Counts are divided by 100 before formatting; for an integer count this truncates, so
            // 1250 shows as 12.
            honorBookHeaderWeekTv.setText(Html.fromHtml(String.format(HonorBookFragment.this.
                            getString(R.string.honor_book_reward_week), (honorBookResult.data.rewardCount.weekCount / 100),
                    honorBookResult.data.rewardRank.weekRank)));
        } else {
            honorBookHeaderWeekTv.setText(Html.fromHtml(String.format(HonorBookFragment.this.
                            getString(R.string.honor_book_reward_week), 0,
                    "无")));
        }
        if (honorBookResult.data.rewardRank != null) {
            honorBookHeaderTotalTv.setText(Html.fromHtml(String.format(HonorBookFragment.this.getString(R.string.honor_book_reward_total),
                    (honorBookResult.data.rewardCount.totalCount / 100), honorBookResult.data.rewardRank.totalRank)));
        } else {
            honorBookHeaderTotalTv.setText(Html.fromHtml(String.format(HonorBookFragment.this.getString(R.string.honor_book_reward_total),
                    0, "无")));
        }

        // Clearing and then adding replaces the content with the reply, and scrolling to 0 returns
        // to the top after a reload.
        mAdapter.clear();
        mAdapter.addAll(honorBookResult.data.rewardList);
        mRecyclerView.scrollToPosition(0);
        // Resets to the level-0 colour first so that a colour from an earlier reply does not
        // remain when the new level has no case below.
        honorBookHeaderFl.setBackgroundColor(getResources().getColor(R.color.honor_book_bg_0));
        // With no bookHonor in the reply, the frame, title icon and title text keep whatever
        // visibility they already had.
        if (honorBookResult.data.bookHonor != null) {
            bookLevel = honorBookResult.data.bookHonor.id;
            if (bookLevel > 0) {
                cover_bg.setVisibility(View.VISIBLE);
                book_honor_title_iv.setVisibility(View.VISIBLE);
                honorBookHeaderTitleTv.setVisibility(View.INVISIBLE);
                // A level above 3 shows the frame and icon views but sets no drawable, so they
                // keep their previous or layout images, and the background stays at level 0.
                switch (bookLevel) {
                    case 1:
                        cover_bg.setBackgroundResource(R.drawable.honor_book_frame_1);
                        book_honor_title_iv.setImageResource(R.drawable.honor_book_title_icon_1);
                        honorBookHeaderFl.setBackgroundColor(getResources().getColor(R.color.honor_book_bg_1));
                        break;
                    case 2:
                        cover_bg.setBackgroundResource(R.drawable.honor_book_frame_2);
                        book_honor_title_iv.setImageResource(R.drawable.honor_book_title_icon_2);
                        honorBookHeaderFl.setBackgroundColor(getResources().getColor(R.color.honor_book_bg_2));
                        break;
                    case 3:
                        cover_bg.setBackgroundResource(R.drawable.honor_book_frame_3);
                        book_honor_title_iv.setImageResource(R.drawable.honor_book_title_icon_3);
                        honorBookHeaderFl.setBackgroundColor(getResources().getColor(R.color.honor_book_bg_3));
                        break;
                }
            } else {
                cover_bg.setVisibility(View.GONE);
                book_honor_title_iv.setVisibility(View.INVISIBLE);
                honorBookHeaderTitleTv.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the empty-state reward text is registered in configViews; it opens the reward
        // dialog for this book.
        if (v.getId() == R.id.honor_book_empty_reward_tv) {
            AppHelper.showRewardDialog(activity, bookId);
        }
        // The analytics tracking call runs after the handling for every click, whichever view was
        // tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
