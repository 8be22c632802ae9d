/*
 * Lists today's free books for site 2 or 3, chosen from the intent and then from a two-tab
 * selector. The first header bind creates HeaderViewHolder and makes the first presenter request.
 * Each result goes to showTodayFree, which sorts the sections by type: type 1 fills the banner,
 * type 3 fills the adapter's short list, and any other type fills the three-book block in the
 * header. Tab changes and pull-to-refresh request again with the current site, and currentPostion
 * picks the section titles from siteData.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ClickThrottles;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.TodayFreeResult;
import com.ixneren.reader.ui.adapter.TodayFreeImageHolderView;
import com.ixneren.reader.ui.adapter.TodayFreeListAdapter;
import com.ixneren.reader.ui.contract.TodayFreeContract;
import com.ixneren.reader.ui.presenter.TodayFreePresenter;
import com.ixneren.reader.view.ChildView;
import com.ixneren.reader.view.CustomBanner;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TodayFreeActivity extends BaseRVActivity<TodayFreeResult.DataBean.ListsBean> implements TodayFreeContract.View {
    public final String TAG = TodayFreeActivity.class.getSimpleName();
    /**
     * Intent extra key for the starting site. When the extra is missing it reads as -1, which
     * initDatas turns into 2.
     */
    public static final String SITE = "site";
    @Inject
    public TodayFreePresenter mPresenter;
    @Bind(R.id.childview)
    public ChildView mChildView;
    public HeaderViewHolder headerViewHolder;
    public int site = 2;

    public List<String> siteData = new ArrayList<>();
    /**
     * Index of the selected tab in siteData, used for the section titles in showTodayFree. It
     * starts at 0, the first label added.
     */
    public int currentPostion = 0;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TodayFreeActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_today_free;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initDatas() {
        // The view is attached before any request is made. The first request comes later, from the
        // header bind in configViews.
        mPresenter.attachView(this);
        site = getIntent().getIntExtra(SITE, -1);
        if (site == -1) {
            site = 2;
        }
        // The label order follows the starting site, so index 0 always holds the starting site's
        // label. A site value other than 2 or 3 adds no labels.
        if(site == 2){
            siteData.add("男生限免");
            siteData.add("女生限免");
        }else if(site == 3){
            siteData.add("女生限免");
            siteData.add("男生限免");
        }
        mChildView.setData(siteData);
        mChildView.setOnSelectListener((position, selectPosition, selectString) -> {
            currentPostion = selectPosition;
            // The site comes from the label text rather than the position because the order
            // changes with the starting site. For example, when the start is site 3, position 0 is
            // 女生限免, which maps to 3.
            site = "男生限免".equals(selectString) ? 2 : 3;
            mPresenter.getTodayFree(site);
        });
    }

    @Override
    public void configViews() {
        initAdapter(TodayFreeListAdapter.class, true, false);
        mAdapter.addHeader(new BaseRecyclerAdapter.HeaderViewCreator() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(mContext).inflate(R.layout.head_today_free, parent, false);
            }

            @Override
            public void onBindView(View headerView) {
                // The null check creates the holder and makes the first load only once, even if
                // the header is bound again. The request is made only after the holder is set, so
                // showTodayFree can use headerViewHolder. Later loads come from tab changes and
                // onRefresh.
                if (headerViewHolder == null) {
                    headerViewHolder = new HeaderViewHolder(headerView);
                    mPresenter.getTodayFree(site);
                }
            }
        });
    }


    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("");
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy keeps the presenter from holding this view after the
        // screen is gone.
        if (mPresenter != null)
            mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showTodayFree(TodayFreeResult todayFreeResult) {
        // The list is cleared before it is refilled, so a tab change or refresh replaces the
        // short-list rows instead of adding to them.
        mAdapter.clear();
        int indexBanner = -1;
        int indexShort = -1;
        int listCount = -1;
        // When several sections share a kind, the later one's index wins. For example, types [1,
        // 3, 2] give indexBanner 0, indexShort 1 and listCount 2.
        for (int i = 0, size = todayFreeResult.data.size(); i < size; i++) {
            int type = todayFreeResult.data.get(i).type;
            if (type == 3) {
                indexShort = i;
            } else if (type == 1) {
                indexBanner = i;
            } else {
                listCount = i;
            }
        }
        // 显示图片
        if (indexBanner >= 0) {
            headerViewHolder.banner.setVisibility(View.VISIBLE);
            List<TodayFreeResult.DataBean.ListsBean> lists = todayFreeResult.data.get(indexBanner).lists;
            // The click handler reads from the same lists reference passed to setPages, so
            // position1 points into the pages being shown.
            headerViewHolder.banner.setPages(() -> new TodayFreeImageHolderView(), lists)
                .setOnItemClickListener((position1) -> {
                    TodayFreeResult.DataBean.ListsBean bean = lists.get(position1);
                    BookDetailActivity.startActivity(mContext, bean.bookId + "", bean.bookName, 1);
                })
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        } else {
            // A later load that has a banner section makes the banner visible again.
            headerViewHolder.banner.setVisibility(View.GONE);
        }

        // 显示前三本书
        if(listCount >= 0) {
            headerViewHolder.ll_second.setVisibility(View.VISIBLE);
            headerViewHolder.divider_1.setVisibility(View.VISIBLE);
            headerViewHolder.divider_2.setVisibility(View.VISIBLE);
            headerViewHolder.tv_second_title.setVisibility(View.VISIBLE);
            // The block title is the label of the selected tab.
            headerViewHolder.tv_second_title.setText(siteData.get(currentPostion));
            // The section must hold at least three books, because items 0, 1 and 2 are read
            // directly.
            TodayFreeResult.DataBean.ListsBean mListsBean = todayFreeResult.data.get(listCount).lists.get(0);
            Glide.with(mContext).load(mListsBean.cover).placeholder(R.drawable.default_cover).into(headerViewHolder.iv_book1);
            headerViewHolder.tv_bookname1.setText(mListsBean.bookName);
            // The throttled listeners are set again on each load, and each one captures that
            // load's book.
            ClickThrottles.throttleClick(headerViewHolder.iv_book1, o -> {
                BookDetailActivity.startActivity(mContext, mListsBean.bookId + "", mListsBean.bookName, 1);
            });

            TodayFreeResult.DataBean.ListsBean mListsBean1 = todayFreeResult.data.get(listCount).lists.get(1);
            Glide.with(mContext).load(mListsBean1.cover).placeholder(R.drawable.default_cover).into(headerViewHolder.iv_book2);
            headerViewHolder.tv_bookname2.setText(mListsBean1.bookName);
            ClickThrottles.throttleClick(headerViewHolder.iv_book2, o -> {
                BookDetailActivity.startActivity(mContext, mListsBean1.bookId + "", mListsBean1.bookName, 1);
            });

            TodayFreeResult.DataBean.ListsBean mListsBean2 = todayFreeResult.data.get(listCount).lists.get(2);
            Glide.with(mContext).load(mListsBean2.cover).placeholder(R.drawable.default_cover).into(headerViewHolder.iv_book3);
            headerViewHolder.tv_bookname3.setText(mListsBean2.bookName);
            ClickThrottles.throttleClick(headerViewHolder.iv_book3, o -> {
                BookDetailActivity.startActivity(mContext, mListsBean2.bookId + "", mListsBean2.bookName, 1);
            });
        } else {
            // With no book section, the block, its title and both dividers are hidden. A later
            // load that has the section shows them again.
            headerViewHolder.ll_second.setVisibility(View.GONE);
            headerViewHolder.divider_1.setVisibility(View.GONE);
            headerViewHolder.divider_2.setVisibility(View.GONE);
            headerViewHolder.tv_second_title.setVisibility(View.GONE);
        }

        // 显示个短列表
        if (indexShort >= 0){
            // Only the title text is set here, and tv_third_title's visibility stays unchanged.
            // The rows go into the adapter, which was cleared above.
            headerViewHolder.tv_third_title.setText(siteData.get(currentPostion));
            mAdapter.addAll(todayFreeResult.data.get(indexShort).lists);
        }
    }

    @Override
    public void showError(Exception e) {
        // Any load failure, from the first load, a tab change or a refresh, shows the base class
        // loading-error state.
        loaddingError();
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloads with the current site, so a refresh keeps the selected tab.
        mPresenter.getTodayFree(site);
    }

    @Override
    public void onItemClick(int position) {
        // Positions here are the adapter's own rows, which are the type 3 short-list books.
        TodayFreeResult.DataBean.ListsBean bean = mAdapter.getItem(position);
        BookDetailActivity.startActivity(mContext, bean.bookId + "", bean.bookName, 1);
    }

    /**
     * Holds the header views, bound by ButterKnife from the inflated head_today_free view. It is
     * created once, in the header bind set up by configViews.
     */
    public static class HeaderViewHolder {
        @Bind(R.id.banner)
        public CustomBanner banner;
        @Bind(R.id.tv_second_title)
        public TextView tv_second_title;
        @Bind(R.id.ll_second)
        public View ll_second;
        @Bind(R.id.tv_third_title)
        public TextView tv_third_title;
        @Bind(R.id.iv_book1)
        public ImageView iv_book1;
        @Bind(R.id.tv_bookname1)
        public TextView tv_bookname1;
        @Bind(R.id.iv_book2)
        public ImageView iv_book2;
        @Bind(R.id.tv_bookname2)
        public TextView tv_bookname2;
        @Bind(R.id.iv_book3)
        public ImageView iv_book3;
        @Bind(R.id.tv_bookname3)
        public TextView tv_bookname3;
        @Bind(R.id.divider_1)
        public View divider_1;
        @Bind(R.id.divider_2)
        public View divider_2;
        @Bind(R.id.divider_3)
        public View divider_3;

        public HeaderViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
