/*
 * Shows the list of ranking boards and opens one when a row is tapped. onCreate shows the loading
 * dialog, wires the views in init and then calls load. load fetches every ranking in one request,
 * with no paging, into BookRankAdapter. A tap sends that row's type and name to SalableActivity,
 * and the back view closes the screen.
 */
package com.ixneren.reader.ui.bookStore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.net.bookstore.BookRankRequest;
import com.ixneren.reader.ui.widget.DialogUtil;
import com.ixneren.readerapi.adapter.BookRankAdapter;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class BookRankActivity extends AnalyticsSupportedActivity implements View.OnClickListener,
                                                                            AdapterView.OnItemClickListener {
    private BookRankAdapter adapter;
    private DialogUtil.LoadingDialog pd;
    private ListView rankList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_rank);

        pd = DialogUtil.getLoadingDialog(this, "加载中...");
        pd.show();
        init();
        load();
    }

    private void init() {
        View back=findViewById(R.id.tv_conback);
        TextView title=(TextView)findViewById(R.id.tv_content);
        // The back view is the only view registered with this listener, so onClick needs no id
        // check.
        back.setOnClickListener(this);
        title.setText("排行榜");
        rankList = (ListView) findViewById(R.id.lv_rank);
        rankList.setOnItemClickListener(this);

        adapter = new BookRankAdapter(this, R.layout.book_rank_item);

        rankList.setAdapter(adapter);

    }

    private void load() {
        BookRankRequest request = new BookRankRequest();
        getSpiceManager().execute(request, new RequestListener<BookRankRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                pd.dismiss();
                Toast.makeText(BookRankActivity.this, "加载失败 , 请稍后重试",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(BookRankRequest.Response response) {
                // Only a successful response replaces the rows; otherwise the list keeps what it
                // already had.
                if (response != null && response.isSuccess()) {
                    adapter.clear();
                    adapter.addAll(response.getData());

                }
                // Dismissed whatever the response held, so the dialog never stays up after a
                // reply.
                pd.dismiss();

            }
        });

    }

    @Override
    public void onClick(View v) {
        this.finish();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's own adapter, so the cast expects BookRankAdapter to hold
        // RankData rows.
        BookRankRequest.RankData data = (BookRankRequest.RankData) parent.getAdapter().getItem(
                position);
        if (data != null) {
            Intent intent = new Intent(this, SalableActivity.class);
            // The type and name are passed under the keys "rankType" and "rankTitle".
            intent.putExtra("rankType", data.getType());
            intent.putExtra("rankTitle", data.getName());
            startActivity(intent);

        } else {
            Toast.makeText(this, "请求失败 , 请稍后重试",
                    Toast.LENGTH_SHORT).show();
        }

    }



}
