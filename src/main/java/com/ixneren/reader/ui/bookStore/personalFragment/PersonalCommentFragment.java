/*
 * Shows a user's book comments as a paged list, with pull-down refresh and pull-up loading.
 * setData stores the user id and starts the first load, so it must come after onCreateView has
 * built the views the callbacks touch. load fetches page 1 and replaces the list, while loadMore
 * appends the page held in page. Both advance page after a non-empty result, so page names the
 * next page to fetch. Tapping a comment opens the recommendation screen for its book and comment.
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
import com.ixneren.reader.net.bookstore.GetPersonalCommentRequest;
import com.ixneren.reader.ui.bookStore.AllRecommendActivity;
import com.ixneren.readerapi.adapter.BookDetailsAdapter;
import com.ixneren.readerapi.beans.BookCommentBean;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.selnoLin.PullToRefreshLayout;
import com.selnoLin.PullableListView;

import java.util.List;

public class PersonalCommentFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private PullToRefreshLayout pullLayout;
    private PullableListView listView;
    private BookDetailsAdapter adapter;
    /**
     * The next page to request: 1 before any success, 2 once a first page arrives, 3 after one
     * more, and so on.
     */
    private int page;
    private int userID;
    private TextView none;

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
                load();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadMore();
            }
        });

        adapter = new BookDetailsAdapter(getActivityContext(), 0, 1);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row holds a BookCommentBean. The book id is sent as a string, and the comment id is
        // sent as getId returns it.
        BookCommentBean bookCommentBean = (BookCommentBean) parent.getAdapter().getItem(position);
        Intent intent = new Intent(getActivityContext(), AllRecommendActivity.class);
        intent.putExtra("book_id", "" + bookCommentBean.getBook_id());
        intent.putExtra("comment_id", bookCommentBean.getId());
        startActivity(intent);
    }

    /**
     * This also triggers the first fetch. A later pull-down calls load again with the same stored
     * id.
     */
    public void setData(int uid) {
        this.userID = uid;
        load();
    }

    private void load() {
        // Reset before building the request so a refresh always starts from the first page. A
        // failure puts back the value for the list still shown.
        final int previousPage = page;
        page = 1;
        GetPersonalCommentRequest getPersonalCommentRequest = new GetPersonalCommentRequest(userID, page);
        getSpiceManager().execute(getPersonalCommentRequest, new RequestListener<GetPersonalCommentRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                page = previousPage;
                pullLayout.refreshFinish(1);
                Toast.makeText(getActivityContext(), "请求失败 ,请稍候重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(GetPersonalCommentRequest.Response response) {
                pullLayout.refreshFinish(0);
                // A response that is null or not successful only ends the refresh indicator and
                // leaves the list as it is.
                if (response != null && response.getStatus().isSuccess()) {
                    List<BookCommentBean> list = response.getData();
                    if (list.size() > 0) {
                        adapter.clear();
                        adapter.addAll(list);
                        // Example: a refresh sets page to 1 and requests page 1. A non-empty
                        // result makes page 2, so the next pull-up asks for page 2.
                        page++;
                        listView.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                    } else {
                        // An empty first page hides the list and shows the no-comments message,
                        // with its icon above, in its place.
                        listView.setVisibility(View.GONE);
                        none.setVisibility(View.VISIBLE);
                        none.setText("暂无评论");
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_null_comment);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        none.setCompoundDrawables(null, drawable, null, null);
                    }
                }
            }
        });
    }

    /**
     * Requests the page held in page without resetting it. On success with items, the rows are
     * appended and page moves on. An empty page only shows a no-more toast, so the next pull-up
     * asks for the same page again. A failure leaves page unchanged, so a retry repeats the same
     * request.
     */
    private void loadMore() {
        GetPersonalCommentRequest getPersonalCommentRequest = new GetPersonalCommentRequest(userID, page);
        getSpiceManager().execute(getPersonalCommentRequest, new RequestListener<GetPersonalCommentRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                pullLayout.loadmoreFinish(1);
                Toast.makeText(getActivityContext(), "请求失败 ,请稍候重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(GetPersonalCommentRequest.Response response) {
                pullLayout.loadmoreFinish(0);
                if (response != null && response.getStatus().isSuccess()) {
                    List<BookCommentBean> list = response.getData();
                    if (list.size() > 0) {
                        adapter.addAll(list);
                        page++;
                    } else {
                        Toast.makeText(getActivityContext(), " 没有更多了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
