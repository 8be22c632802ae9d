/*
 * Builds the sale landing page, where each adapter item is a whole module, a list of BookInfo,
 * rather than a single book. showFinishedBooksInfo clears the adapter and assembles modules in a
 * fixed order: banner, timed sale, four coin price zones, then four category zones. Any null or
 * empty list is skipped. Each book is stamped with page and module names and a type code (0
 * banner, 3 sale, 1 coin zone, 2 category), and lists longer than four are cut to four books
 * chosen through IdPool. The isRefresh flag blocks a second refresh while one is outstanding, and
 * complete or showError clear it.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util2.IdPool;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.ui.adapter.FinishedBooksAdapter;
import com.ixneren.reader.ui.contract.FinishedBooksContract;
import com.ixneren.reader.ui.presenter.FinishedBooksPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FinishedBooksActivity extends BaseRVActivity<List<FinishedBookResult.DataBean.BookInfo>> implements FinishedBooksContract.View{
    public static final String TAG = "FinishedBooksActivity";

    @Inject
    public FinishedBooksPresenter mPresenter;
    /**
     * True while a refresh request is in flight; set in onRefresh and cleared by complete and
     * showError.
     */
    public boolean isRefresh = false;
    /**
     * Shared with resetItemDataInfo. It is set to true before each group of zones; the first zone
     * processed copies true into showTitle and then clears the flag. As a result, only the first
     * non-empty coin zone and the first non-empty category zone show their titles.
     */
    public boolean showTitle_Kb =true;

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void showError(Exception e) {
        isRefresh=false;
        isLoadFinish=true;
        loaddingError();
    }

    @Override
    public void complete() {
        isLoadFinish = true;
        isRefresh=false;
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }


    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("单本特卖");
    }
    @Override
    public int getLayoutId() {
        return R.layout.act_reader_finshedbooks;
    }
    @Override
    public void configViews() {
        initAdapter(FinishedBooksAdapter.class, true, false);
        // The no-more footer goes on the adapter, and the first page, 0, is requested directly
        // rather than through onRefresh.
        if(null != mAdapter) {
            mAdapter.setNoMore(R.layout.ellafen_nomore_view);
        }
        mPresenter.getFinishedBooksInfo(0);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the base teardown and the adapter's handler is removed
        // after it; the cast relies on configViews having installed a FinishedBooksAdapter.
        if (mPresenter!=null){
            mPresenter.detachView();
        }
        super.onDestroy();
        if(null != mAdapter) {
            ((FinishedBooksAdapter)mAdapter).removeHandler();
        }
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refreshes that arrive before configViews has created the adapter, or while an earlier
        // request is still open, are dropped; super.onRefresh still runs in both cases.
        if(mAdapter == null) {
            return;
        }

        if(isRefresh)
            return;
        isRefresh = true;
        mPresenter.getFinishedBooksInfo(0);
    }

    @Override
    public void showFinishedBooksInfo(FinishedBookResult finishedBookResult) {
        // All modules are replaced on each result, and the lists inside the result are changed in
        // place rather than copied.
        mAdapter.clear();
        List<List<FinishedBookResult.DataBean.BookInfo>> allData = new ArrayList<>();
        if(null != finishedBookResult.data.banner && finishedBookResult.data.banner.size() > 0){
            for (int i = 0; i < finishedBookResult.data.banner.size(); i++) { //添加模块信息
                finishedBookResult.data.banner.get(i).pageName = "单本特卖";
                finishedBookResult.data.banner.get(i).moduleName = "单本特卖轮播图";
            }
            // Only the first banner item receives the type and the default title; later items keep
            // their own.
            finishedBookResult.data.banner.get(0).type = 0;
            if(null == finishedBookResult.data.banner.get(0).title)
                finishedBookResult.data.banner.get(0).title = "单本特卖轮播图";
            allData.add(finishedBookResult.data.banner);
        }
        if(null != finishedBookResult.data.sale && finishedBookResult.data.sale.size() > 0){
            finishedBookResult.data.sale.get(0).type = 3;
            if(null == finishedBookResult.data.sale.get(0).title)
                finishedBookResult.data.sale.get(0).title = "特惠·限时抢购";
            for (int i = 0; i < finishedBookResult.data.sale.size(); i++) { //添加模块信息
                finishedBookResult.data.sale.get(i).pageName = "单本特卖";
                finishedBookResult.data.sale.get(i).moduleName = "特惠·限时抢购";
            }
            List<FinishedBookResult.DataBean.BookInfo> tmpInfo = null;
            // Example: a sale list of 3 is used whole. With 10 books, four are taken at the
            // indices returned by IdPool.takeIds(4, 10), so the loop needs at least four ids, each
            // below the list size.
            if(finishedBookResult.data.sale.size() <= 4){
                allData.add(finishedBookResult.data.sale);
            } else {
                List<Long> ids = IdPool.takeIds(4, finishedBookResult.data.sale.size());
                tmpInfo = new ArrayList<>();
                for (int j = 0; j < 4; j++) {
                    tmpInfo.add(finishedBookResult.data.sale.get(ids.get(j).intValue()));
                }
                allData.add(tmpInfo);
            }
        }
        showTitle_Kb =true;
        if(null != finishedBookResult.data.kb1000 && finishedBookResult.data.kb1000.size() > 0){
            allData.add(resetItemDataInfo(finishedBookResult.data.kb1000,1,"1000K币+专区"));
        }
        if(null != finishedBookResult.data.kb500 && finishedBookResult.data.kb500.size() > 0){
            allData.add(resetItemDataInfo(finishedBookResult.data.kb500,1,"500~999K币专区"));
        }
        if(null != finishedBookResult.data.kb101 && finishedBookResult.data.kb101.size() > 0){
            allData.add(resetItemDataInfo(finishedBookResult.data.kb101,1,"101~499K币专区"));
        }
        if(null != finishedBookResult.data.kb100 && finishedBookResult.data.kb100.size() > 0){
            allData.add(resetItemDataInfo(finishedBookResult.data.kb100,1,"100K币专区"));
        }
        // Set back to true so the first non-empty category zone shows its title even after a coin
        // zone has cleared the flag.
        showTitle_Kb =true;

        if(null != finishedBookResult.data.film && finishedBookResult.data.film.size() > 0){
            allData.add(resetItemDataInfo(finishedBookResult.data.film,2,"影视原著"));
        }
        if(null != finishedBookResult.data.youth && finishedBookResult.data.youth.size() > 0){
            allData.add(resetItemDataInfo(finishedBookResult.data.youth,2,"热血青春"));
        }
        if(null != finishedBookResult.data.publish && finishedBookResult.data.publish.size() > 0){
            allData.add(resetItemDataInfo(finishedBookResult.data.publish,2,"出版畅销"));
        }
        if(null != finishedBookResult.data.classical && finishedBookResult.data.classical.size() > 0){
            allData.add(resetItemDataInfo(finishedBookResult.data.classical,2,"当代经典"));
        }

        // Sets pageName on every book of every module; this is the only place the coin and
        // category zones receive it, since resetItemDataInfo sets only moduleName.
        for (List<FinishedBookResult.DataBean.BookInfo> info : allData) {
            if (info != null && info.size() > 0) {
                for (FinishedBookResult.DataBean.BookInfo bookInfo : info) {
                    bookInfo.pageName = "单本特卖";
                }
            }
        }
        addData(allData);
    }

    /**
     * 重置书籍信息中的类型
     */
    private List<FinishedBookResult.DataBean.BookInfo> resetItemDataInfo(List<FinishedBookResult.DataBean.BookInfo> list, int type, String title){

        // For each book the type code is set, the zone title fills in only a null or empty title,
        // showTitle copies the current flag, and moduleName becomes the zone title.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).type = type;
            if(TextUtils.isEmpty(list.get(i).title))
                list.get(i).title = title;
            list.get(i).showTitle = showTitle_Kb;

            list.get(i).moduleName = title;
        }
        // Cleared after the first zone so later zones in the same group get showTitle false until
        // the caller resets it.
        showTitle_Kb = false;
        // Same cap as the sale module. A list of up to four books is returned as is; a longer one
        // becomes a new list of four, for example 4 of 6, picked by IdPool.
        if(list.size() <= 4){
            return list;
        }else {
            List<Long> ids = IdPool.takeIds(4, list.size());
            List<FinishedBookResult.DataBean.BookInfo> tmpInfo = new ArrayList<>();
            for (int j = 0; j < 4; j++) {
                tmpInfo.add(list.get(ids.get(j).intValue()));
            }
            return tmpInfo;
        }
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FinishedBooksActivity.class));
    }
}
