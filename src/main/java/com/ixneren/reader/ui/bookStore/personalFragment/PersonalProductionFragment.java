/*
 * Lists a user's own works as a paged list, with pull-down refresh and pull-up loading. setData
 * records the user id, fetches page 1 and replaces the list. A pull-down calls setData again with
 * the stored id, and loadMore appends the page held in page. page is advanced only after a
 * non-empty page arrives, so it points at the next page to ask for. Tapping a work opens the
 * reader for it. setData needs the views from onCreateView, because its callbacks update them.
 */
package com.ixneren.reader.ui.bookStore.personalFragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.net.bookstore.PersonalProducationRequest;
import com.ixneren.reader.ui.ReadActivity;
import com.ixneren.readerapi.adapter.ProducationListAdapter;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.selnoLin.PullToRefreshLayout;
import com.selnoLin.PullableListView;

import java.util.List;

public class PersonalProductionFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private PullToRefreshLayout pullLayout;
    private PullableListView listView;
    private ProducationListAdapter adapter;
    /**
     * The next page to request. It becomes 2 after the first non-empty page and grows by one with
     * each further non-empty page.
     */
    private int page;
    private TextView none;
    /**
     * Kept from the last setData call, so refreshes and loadMore reuse it.
     */
    private int userId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_personal_bookshelf, null);
        initView(inflate);
        return inflate;
    }

    private void initView(View inflate) {
        pullLayout = (PullToRefreshLayout) inflate.findViewById(R.id.refresh_view);
        listView = (PullableListView) inflate.findViewById(R.id.pull_refresh_list);
        none = (TextView) inflate.findViewById(R.id.iv_none);
        listView.setOnItemClickListener(this);
        pullLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh reuses the stored user id and restarts from page 1.
                setData(userId);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadMore();
            }
        });

        adapter = new ProducationListAdapter(getActivityContext(), R.layout.item_recommend_second_list);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShelfItemBook book = (ShelfItemBook) parent.getAdapter().getItem(position);
        // The reader's intent is built from the tapped item, which is treated as a ShelfItemBook.
        Intent intent = ReadActivity.InstanceForShelf(getActivityContext(), book);
        startActivity(intent);
    }

    public void setData(int uid) {
        // Saved so that a failed refresh puts back the page count of the list still showing, and a
        // later pull-up continues from there.
        final int previousPage = page;
        page = 1;
        userId = uid;
        PersonalProducationRequest personalProducationRequest = new PersonalProducationRequest(uid, page);
        getSpiceManager().execute(personalProducationRequest, new RequestListener<PersonalProducationRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                page = previousPage;
                pullLayout.refreshFinish(1);
                Toast.makeText(getActivityContext(), "请求失败 , 请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(PersonalProducationRequest.Response response) {
                pullLayout.refreshFinish(0);
                // A null or unsuccessful response only ends the refresh indicator; the list is
                // left untouched.
                if (response != null && response.getStatus().isSuccess()) {
                    List<PersonalProducationRequest.Data> data = response.getData();
                    if (data.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        adapter.clear();
                        adapter.addAll(response.getData());
                        // Example: page is reset to 1, page 1 comes back with items, and page
                        // becomes 2 for the next pull-up.
                        page++;
                    } else {
                        // With no works at all, the list is hidden and an empty-state message with
                        // an icon above it takes its place.
                        listView.setVisibility(View.GONE);
                        none.setVisibility(View.VISIBLE);
                        none.setText("暂无作品");
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_null_production);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        none.setCompoundDrawables(null, drawable, null, null);
                    }
                }
            }
        });
    }

    /**
     * Fetches the stored user's page at the current count. Items are appended and page is
     * advanced. An empty page only shows a no-more toast and keeps page, and a failure also keeps
     * it, so a retry asks for the same page again.
     */
    private void loadMore() {
        PersonalProducationRequest personalProducationRequest = new PersonalProducationRequest(userId, page);
        getSpiceManager().execute(personalProducationRequest, new RequestListener<PersonalProducationRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                pullLayout.loadmoreFinish(1);
                Toast.makeText(getActivityContext(), "请求失败 , 请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(PersonalProducationRequest.Response response) {
                pullLayout.loadmoreFinish(0);
                if (response != null && response.getStatus().isSuccess()) {
                    if (response.getData().size() > 0) {
                        adapter.addAll(response.getData());
                        page++;
                    } else {
                        Toast.makeText(getActivityContext(), "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
