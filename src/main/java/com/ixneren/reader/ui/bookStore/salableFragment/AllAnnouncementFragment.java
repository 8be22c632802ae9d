/*
 * Shows a paged list of ranking entries and keeps it in step with pull gestures. `loadData` stores
 * the ranking type and category and triggers the first fetch. A pull-down (`load`) requests page 1
 * and replaces the adapter contents. A pull-up (`loadMore`) requests the page held in `page` and
 * appends to the list. Both requests run through the spice manager, and their callbacks always end
 * the matching pull indicator before checking the response. Because `load` touches `pullLayout`
 * and `adapter`, `loadData` may only be called after `onCreateView` has built the views.
 */
package com.ixneren.reader.ui.bookStore.salableFragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.net.bookstore.BookRankDetailsReqeust;
import com.ixneren.readerapi.adapter.BookRankDetailsListAdapter;
import com.ixneren.readerapi.beans.BookRankDetailsBean;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.selnoLin.PullToRefreshLayout;
import com.selnoLin.PullableListView;

import java.util.List;

public class AllAnnouncementFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    private PullToRefreshLayout pullLayout;
    private PullableListView listView;
    private BookRankDetailsListAdapter adapter;

    /**
     * Holds the next page `loadMore` will request. It starts at 1, is set to 2 after each
     * successful refresh, and goes up by one after each non-empty append. For example, after a
     * refresh it is 2; if `loadMore` then gets 10 items for page 2, it becomes 3.
     */
    private int page = 1;
    private int type;//排行榜类型
    private int site;//排行榜分类

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the view is not attached here; the fragment framework
        // attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_personal_bookshelf, null);
        initView(inflate);
        return inflate;
    }

    private void initView(View inflate) {
        pullLayout = (PullToRefreshLayout)inflate.findViewById(R.id.refresh_view);
        listView = (PullableListView)inflate.findViewById(R.id.pull_refresh_list);
        listView.setOnItemClickListener(this);
        pullLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                load();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadMore();
            }
        });
        // The single adapter instance: `load` clears and refills it, and `loadMore` appends to it.
        adapter = new BookRankDetailsListAdapter(getActivityContext(),R.layout.fragment_bookrank_details_item);
        listView.setAdapter(adapter);
    }

    /**
     * Also keeps `type` and `site` for every later refresh and load-more, so they stay in effect
     * until the next call.
     */
    public void loadData(int type, int site) {
        this.type = type;
        this.site = site;
        load();
    }

    private void load() {
        // A refresh always asks for page 1, whatever `page` currently holds.
        final int firstPage = 1;
        BookRankDetailsReqeust reqeust = new BookRankDetailsReqeust(type, site, firstPage);
        getSpiceManager().execute(reqeust,new RequestListener<BookRankDetailsReqeust.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // Finish code 1 is passed on failure here and 0 on success, in both `load` and
                // `loadMore`.
                pullLayout.refreshFinish(1);
                Toast.makeText(getActivityContext(),"请求失败 , 请稍候重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(BookRankDetailsReqeust.Response response) {
                pullLayout.refreshFinish(0);
                // The indicator is stopped before this check, so it also stops when the server
                // rejects the request. In that case the old list and `page` are left unchanged.
                if(response==null||!response.getStatus().isSuccess()) return;
                // Clearing before `addAll` makes a refresh replace the list instead of adding
                // duplicates after the old rows.
                adapter.clear();
                List<BookRankDetailsBean>  data = response.getData();
                adapter.addAll(data);
                page = firstPage + 1;
            }
        });
    }

    private void loadMore() {
        // Reads `page` without changing it, so after a failure or an empty result the next pull-up
        // asks for the same page again.
        BookRankDetailsReqeust reqeust = new BookRankDetailsReqeust(type, site, page);
        getSpiceManager().execute(reqeust,new RequestListener<BookRankDetailsReqeust.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                pullLayout.loadmoreFinish(1);
                Toast.makeText(getActivityContext(),"请求失败 , 请稍候重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(BookRankDetailsReqeust.Response response) {
                pullLayout.loadmoreFinish(0);
                if(response==null||!response.getStatus().isSuccess()) return;

                List<BookRankDetailsBean>  data = response.getData();
                int loadCnt = data.size();
                // An empty page is taken as the end of the list: a notice is shown and `page` does
                // not advance.
                if(loadCnt>0){
                    adapter.addAll(data);
                    page++;
                }else{
                    Toast.makeText(getActivityContext(),"没有更多了",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
