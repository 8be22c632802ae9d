/*
 * Shows a discover-page list of book sections. When the fragment becomes visible with an empty
 * list it asks the presenter for page 1. The presenter answers through showFinishedBooksInfo,
 * which turns the response into up to four non-empty book groups plus one trailing placeholder
 * row, and replaces the adapter contents with them. The first book of each group carries that
 * group's section title and a numeric type marker. Errors and request completion go through the
 * base list fragment's helpers, and on destroy the presenter is detached and the adapter's handler
 * removed.
 */
package com.ixneren.reader.ui.fragment;

import androidx.core.content.ContextCompat;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.ui.adapter.DisCoverGoodBooksAdapter;
import com.ixneren.reader.ui.contract.FinishedBooksContract;
import com.ixneren.reader.ui.presenter.FinishedBooksPresenter;

import java.util.ArrayList;
import java.util.List;

public class DiscoverGoodBooksFragment extends BaseRVFragment<FinishedBooksPresenter, List<FinishedBookResult.DataBean.BookInfo>> implements FinishedBooksContract.View {


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_discover_goodbooks;
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {
        initAdapter(DisCoverGoodBooksAdapter.class, false, false);
        // Puts a white divider between rows.
        mRecyclerView.addItemDivider(ContextCompat.getColor(activity, R.color.white), 1, 0, 0);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both checks guard against the presenter or adapter never having been set, so destroy
        // still completes.
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        if (null != mAdapter) {
            ((DisCoverGoodBooksAdapter) mAdapter).removeHandler();
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void complete() {
        // Called when a request finishes, so the pull-to-refresh spinner stops after both success
        // and failure.
        mRecyclerView.setRefreshing(false);
    }


    /**
     * 可见且列表为空时刷新数据
     */
    @Override
    public void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        // Loads only when the list is empty, so returning to an already filled tab does not fetch
        // again.
        if (visible) {
            if (mAdapter.getCount() == 0) {
                onRefresh();
            }
        }
    }

    @Override
    public void showFinishedBooksInfo(FinishedBookResult finishedBookResult) {
        //封装List数据  包括四组书籍和一个空白行
        List<List<FinishedBookResult.DataBean.BookInfo>> listList = new ArrayList<>();

        // Each group is added only if data and its list are non-null and non-empty; the order of
        // these checks (sale, kb100, kb101, film) is the display order.
        if (null != finishedBookResult.data && null != finishedBookResult.data.sale && finishedBookResult.data.sale.size() > 0) {
            //特价秒杀
            finishedBookResult.data.sale.get(0).title = "完本特价秒杀";
            // The title and type are written into the response's own first element, so the group
            // header travels with the data itself.
            finishedBookResult.data.sale.get(0).type = 3;
            listList.add(finishedBookResult.data.sale);
        }
        if (null != finishedBookResult.data && null != finishedBookResult.data.kb100 && finishedBookResult.data.kb100.size() > 0) {
            //1元特价
            finishedBookResult.data.kb100.get(0).title = "一元特价专区";
            finishedBookResult.data.kb100.get(0).type = 2;
            listList.add(finishedBookResult.data.kb100);
        }


        if (null != finishedBookResult.data && null != finishedBookResult.data.kb101 && finishedBookResult.data.kb101.size() > 0) {
            //5元特价
            finishedBookResult.data.kb101.get(0).title = "五元特价专区";
            finishedBookResult.data.kb101.get(0).type = 2;
            listList.add(finishedBookResult.data.kb101);
        }

        //单本畅销
        if (null != finishedBookResult.data && null != finishedBookResult.data.film && finishedBookResult.data.film.size() > 0) {
            finishedBookResult.data.film.get(0).title = "单本畅销";
            finishedBookResult.data.film.get(0).type = 2;
            List<FinishedBookResult.DataBean.BookInfo> bookInfoList_dbcs;
            // Caps this group at four books: with 7 books subList(0,4) keeps the first four, and
            // with 3 books the whole list is added.
            if (finishedBookResult.data.film.size() > 4) {
                listList.add( finishedBookResult.data.film.subList(0,4));
            }else {
                bookInfoList_dbcs = finishedBookResult.data.film;
                listList.add(bookInfoList_dbcs);
            }
        }



        // The placeholder row with type 4 is always appended, so even a response with null data
        // yields one entry, and at most five entries in total.
        List<FinishedBookResult.DataBean.BookInfo> emptyList = new ArrayList<>();
        FinishedBookResult.DataBean.BookInfo temp = new FinishedBookResult.DataBean.BookInfo();
        temp.type = 4;
        emptyList.add(temp);
        listList.add(emptyList);


        // Clearing before adding makes each response replace the list rather than append to it.
        mAdapter.clear();
        mAdapter.addAll(listList);
    }

    @Override
    public void onRefresh() {
        // This list always asks for page 1 and has no load-more step.
        mPresenter.getFinishedBooksInfo(1);
    }

    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }
}
