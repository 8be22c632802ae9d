/*
 * Shows a paged book list for the id passed in the "detailsType" extra. initHeadAndTitle sets the
 * title, attaches an EndListAdapter and shows the loading dialog. load fetches page 1 and replaces
 * the list, and loadMore appends the page held in page. The two methods share that counter: a
 * successful load sets it to 2, and each non-empty loadMore result adds one, so successive pulls
 * fetch pages 2, 3 and so on.
 */
package com.ixneren.reader.ui.bookStore;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseListActivity;
import com.ixneren.reader.net.bookstore.BookListRequest;
import com.ixneren.reader.ui.widget.DialogUtil;
import com.ixneren.readerapi.adapter.EndListAdapter;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class BookListaDetailsActivity extends BaseListActivity {
    /**
     * Page number that loadMore asks for next; only a successful load or a non-empty loadMore
     * result changes it.
     */
    private int page = 1;
    private DialogUtil.LoadingDialog pd;
    private EndListAdapter endListAdapter;
    private TextView title;
    /**
     * Read once from the intent with a default of 0 and sent as a string, so 5 becomes "5".
     */
    private int detailsType;

    @Override
    public void initHeadAndTitle() {
        pd = DialogUtil.getLoadingDialog(this, "加载中...");
        pd.show();
        detailsType = getIntent().getIntExtra("detailsType", 0);
        String name = getIntent().getStringExtra("typeName");
        title = (TextView) findViewById(R.id.tv_content);
        // A null or empty name falls back to the default title.
        title.setText(TextUtils.isEmpty(name) ? "书单详情页" : name);
        endListAdapter = new EndListAdapter(this, R.layout.item_recommend_second_list);
        listView.setAdapter(endListAdapter);
    }

    @Override
    public void downFresh() {
        // load() asks for the first page again.
        load();
    }



    @Override
    public void upLoadMore() {
        loadMore();
    }

    @Override
    public void load() {
        // Always asks for page 1, whatever page holds.
        BookListRequest request = new BookListRequest("" + detailsType, 1);
        getSpiceManager().execute(request, new RequestListener<BookListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                pd.dismiss();
                // The code passes 1 to the refresh view after a failure and 0 after a success.
                refresh.refreshFinish(1);
                Toast.makeText(
                        BookListaDetailsActivity.this, "请求失败 , 请稍后重试", Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onRequestSuccess(BookListRequest.Response response) {
                pd.dismiss();
                refresh.refreshFinish(0);
                // The list is cleared before the status check, so a null or unsuccessful response
                // leaves it empty.
                endListAdapter.clear();
                if (response != null && response.getStatus().isSuccess()) {
                    endListAdapter.addAll(response.getData());
                    // Page 1 is now on screen, so the next loadMore asks for page 2.
                    page = 2;
                }
            }
        });
    }
    public void loadMore(){
        // Uses page as left by the last successful load or non-empty loadMore.
        BookListRequest request = new BookListRequest(""+detailsType,page);
        getSpiceManager().execute(request, new RequestListener<BookListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                pd.dismiss();
                refresh.loadmoreFinish(1);
                Toast.makeText(
                        BookListaDetailsActivity.this, "请求失败 , 请稍后重试", Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onRequestSuccess(BookListRequest.Response response) {
                pd.dismiss();
                refresh.loadmoreFinish(0);
                if (response != null && response.getStatus().isSuccess()) {
                    // An empty page adds nothing and leaves page unchanged, so the next pull asks
                    // for the same page again.
                    if (response.getData().size() > 0) {
                        endListAdapter.addAll(response.getData());
                        page++;
                    } else {
                        Toast.makeText(BookListaDetailsActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

}
