/*
 * Shows a book list fetched once in onCreate and bound to a vertical RecyclerView. Tapping an
 * entry opens BookListaDetailsActivity with that entry's child type and title, and the title bar's
 * right-hand button opens search. The loading dialog shown in onCreate is dismissed by the request
 * listener on both success and failure.
 */
package com.ixneren.reader.ui.bookStore;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.net.bookstore.BookListRequest;
import com.ixneren.reader.ui.SearchActivity;
import com.ixneren.reader.ui.util.Stat;
import app.swipe.reveal.DividerItemDecoration;
import com.ixneren.reader.ui.widget.DialogUtil;
import com.ixneren.readerapi.adapter.MyBookListAdapter;
import com.ixneren.readerapi.beans.BookListItemBean;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class BookListActivity extends AnalyticsSupportedActivity implements MyBookListAdapter.OnItemClickLitener, View.OnClickListener{

    private RecyclerView recycList;
    private DialogUtil.LoadingDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list);
        pd = DialogUtil.getLoadingDialog(this, "加载中...");
        pd.show();
        init();
        load();
    }

    /**
     * Reuses the shared title bar: the right-hand view becomes a search icon, and both title-bar
     * views route to onClick.
     */
    private void init() {
        TextView title = (TextView) findViewById(R.id.tv_content);
        TextView tv_conback = (TextView) findViewById(R.id.tv_conback);
        title.setText("书单");
        TextView search = (TextView) findViewById(R.id.tv_userData_commit);
        // The bounds must be set before setCompoundDrawables, which does not size the drawable
        // itself.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_bookstore_search);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        search.setCompoundDrawables(drawable,null,null,null);

        tv_conback.setOnClickListener(this);
        search.setOnClickListener(this);

        recycList = (RecyclerView) findViewById(R.id.recyc_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycList.setLayoutManager(linearLayoutManager);
        recycList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    /**
     * Sends a single request with fixed arguments. The adapter is created and attached only when
     * the response reports success; a failure or unsuccessful status leaves the list empty, and
     * nothing retries.
     */
    private void load() {
        BookListRequest request = new BookListRequest("35",1);
        getSpiceManager().execute(request, new RequestListener<BookListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                pd.dismiss();
                Toast.makeText(BookListActivity.this, "请求失败 , 请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(BookListRequest.Response response) {
                pd.dismiss();
                if(response != null && response.getStatus().isSuccess()) {
                    MyBookListAdapter adapter = new MyBookListAdapter(BookListActivity.this, response.getData(), R.layout.activity_book_list_item);
                    adapter.setOnItemClickLitener(BookListActivity.this);
                    recycList.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public void onItemClick(BookListItemBean bookListBean, int position) {
        // The detail screen reads the keys "detailsType" and "typeName" from these extras.
        Intent intent = new Intent(this, BookListaDetailsActivity.class);
        intent.putExtra("detailsType", bookListBean.child_type);
        intent.putExtra("typeName", bookListBean.book_title);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the back view and the search view are given this listener, so any other id is
        // treated as search.
        if (v.getId() == R.id.tv_conback){
            finish();
        }else {
            Stat.onClickUserSearch(this);
            Intent intent2 = new Intent(this, SearchActivity.class);
            startActivity(intent2);
        }
    }
}
