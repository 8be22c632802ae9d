/*
 * Shows a book's end-of-reading page. initHeadAndTitle shows a loading dialog, reads book_id,
 * inflates a header with the red-packet and comment entries, and attaches the list adapter. load
 * then sends one BookEndRequest, and its callback closes the dialog and fills both the header
 * counts and the list. The header taps open either a web page for the book or the comment screen,
 * each keyed by the same book_id. Because load uses pd, book_id, the header views and the adapter,
 * initHeadAndTitle must run before it.
 */
package com.ixneren.reader.ui.bookStore;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseListActivity;
import com.ixneren.reader.net.bookstore.BookEndRequest;
import com.ixneren.reader.ui.WebBookStoreActivity;
import com.ixneren.reader.ui.widget.DialogUtil;
import com.ixneren.readerapi.adapter.EndListAdapter;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.selnoLin.PullToRefreshLayout;

/**
 * Both pull directions are switched off, so the list shows the single result of load and has no
 * paging.
 */
public class EndReadBookActivity extends BaseListActivity implements View.OnClickListener,PullToRefreshLayout.OnRefreshListener {

    private TextView radNum;
    private TextView commentNum;
    private EndListAdapter endListAdapter;
    private String book_id;
    private DialogUtil.LoadingDialog pd;

    @Override
    public void initHeadAndTitle() {
        // The dialog opens before any request, and both request callbacks dismiss it, so it closes
        // on failure as well as on success.
        pd = DialogUtil.getLoadingDialog(this,"加载中...");
        pd.show();
        listView.setCanPullUp(false);
        listView.setCanPullDown(false);
        // Null when the launching intent has no "book_id" extra; the value is passed unchanged
        // into the request and into both onClick targets.
        book_id = getIntent().getStringExtra("book_id");

        TextView chooseMore = (TextView) findViewById(R.id.tv_userData_commit);
        chooseMore.setOnClickListener(this);

        // The header becomes the list's first row and holds radNum and commentNum, which the
        // success callback writes to.
        View headView = LayoutInflater.from(this).inflate(R.layout.head_endread,null);
        initHead(headView);
        listView.addHeaderView(headView);
        endListAdapter = new EndListAdapter(this, R.layout.item_recommend_second_list);
        listView.setAdapter(endListAdapter);
    }

    private void initHead(View headView) {
        View sendRad = headView.findViewById(R.id.ll_send_redpackage);
        radNum = (TextView) headView.findViewById(R.id.tv_week_radNum);
        View postComment = headView.findViewById(R.id.ll_post_comment);
        commentNum = (TextView) headView.findViewById(R.id.tv_week_commentNum);

        sendRad.setOnClickListener(this);
        postComment.setOnClickListener(this);
    }

    @Override
    public void load() {
        // 加载网络数据
        BookEndRequest request = new BookEndRequest(book_id);
        getSpiceManager().execute(request, new RequestListener<BookEndRequest.Response>() {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                pd.dismiss();
                Toast.makeText(EndReadBookActivity.this, "请求失败 , 请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(BookEndRequest.Response response) {
                pd.dismiss();
                // A null response or a failed status keeps the empty header and list, with no
                // toast, though the dialog has already closed.
                if (response == null || !response.getStatus().isSuccess()) {
                    return;
                }

                // For example, a red total of 30 yields "本周30元+", and a comment total of 12 yields
                // "12条".
                radNum.setText("本周" + response.getRed_total_num() + "元+");
                commentNum.setText(response.getCommend_total_num()+"条");
                // Clearing first means a repeated load replaces the rows rather than appending to
                // them.
                endListAdapter.clear();
                endListAdapter.addAll(response.getData());
            }
        });
    }

    @Override
    public void downFresh() {
    }

    @Override
    public void upLoadMore() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_userData_commit:
                Toast.makeText(this, "去书城首页", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_send_redpackage:
                // The page address carries book_id as its query value, and a fixed tracking
                // parameter is appended before the address goes to WebBookStoreActivity as the
                // "url" extra.
                String url = "http://www.reader.example/book/h5/hongbao.action?bookId=" + book_id;
                Intent intent = new Intent(this, WebBookStoreActivity.class);
                intent.putExtra("url", url + "&hmsr=androidapp");
                startActivity(intent);
                break;
            case R.id.ll_post_comment:
                // Passes the same book_id on, so a posted comment is tied to the book shown here.
                Intent commentIntent = new Intent(this, PostRecommendActivity.class);
                commentIntent.putExtra("book_id",book_id);
                startActivity(commentIntent);
                break;
        }
    }

}
