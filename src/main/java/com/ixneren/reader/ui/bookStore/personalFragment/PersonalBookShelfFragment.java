/*
 * Lists the books on a user's shelf, with pull-down refresh. setData must store the user id before
 * the view is created, because onCreateView shows a loading dialog and starts the first load with
 * that id at once. A pull-down repeats the same load. Each load replaces the list with the
 * returned books, or hides the list and shows an empty-shelf message when there are none. Tapping
 * a book opens its details screen.
 */
package com.ixneren.reader.ui.bookStore.personalFragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.net.bookstore.BookShelfForPhpRequest;
import com.ixneren.reader.ui.bookStore.BookDetailsActivity;
import com.ixneren.reader.ui.widget.DialogUtil;
import com.ixneren.readerapi.adapter.PersonalShlefListAdapter;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.selnoLin.PullToRefreshLayout;
import com.selnoLin.PullableListView;

public class PersonalBookShelfFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private PullToRefreshLayout pullLayout;
    private PullableListView listView;
    private PersonalShlefListAdapter adapter;
    private TextView none;
    private DialogUtil.LoadingDialog pd;
    /**
     * The user whose shelf is fetched; it stays 0 unless setData is called first.
     */
    private int uid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_personal_bookshelf, null);
        pd = DialogUtil.getLoadingDialog(getActivityContext(), "加载中...");
        pd.show();
        initView(inflate);
        load();
        return inflate;
    }

    private void initView(View inflate) {
        pullLayout = (PullToRefreshLayout) inflate.findViewById(R.id.refresh_view);
        listView = (PullableListView) inflate.findViewById(R.id.pull_refresh_list);
        // Pull-up loading is turned off, so the whole shelf comes from one request per refresh,
        // and onLoadMore is left empty.
        listView.setCanPullUp(false);
        none = (TextView) inflate.findViewById(R.id.iv_none);
        listView.setOnItemClickListener(this);
        pullLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                load();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        adapter = new PersonalShlefListAdapter(getActivityContext(), R.layout.item_recommend_second_list);
        listView.setAdapter(adapter);
    }

    /**
     * Fetches the shelf for uid and ends both pull states, reporting 1 to the layout on failure
     * and 0 on success. The loading dialog is dismissed on both paths.
     */
    private void load() {
        BookShelfForPhpRequest request = new BookShelfForPhpRequest(uid);
        getSpiceManager().execute(request, new RequestListener<BookShelfForPhpRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                pd.dismiss();
                Toast.makeText(getActivityContext(), "请求失败", Toast.LENGTH_SHORT).show();
                pullLayout.refreshFinish(1);
                pullLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(BookShelfForPhpRequest.Response response) {
                // The old rows are cleared before the result is checked, so a refresh that returns
                // nothing leaves an empty adapter behind the empty-state message.
                adapter.clear();
                pullLayout.refreshFinish(0);
                pullLayout.loadmoreFinish(0);

                if (response != null && response.getData().size() > 0) {
                    adapter.addAll(response.getData());
                    listView.setVisibility(View.VISIBLE);
                    none.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    none.setVisibility(View.VISIBLE);
                    none.setText("书架空空如也!");
                    // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                    // minimum size first. Placing it in the top slot shows the icon above the
                    // message text.
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_null_shelf);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    none.setCompoundDrawables(null, drawable, null, null);
                }
                pd.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's item is a shelf entry from the response. Its id goes to the details screen as
        // the string extra "bookid", together with "bookName".
        BookShelfForPhpRequest.Data book = (BookShelfForPhpRequest.Data) parent.getAdapter().getItem(position);
        Intent intent = new Intent(getActivityContext(), BookDetailsActivity.class);
        if (!TextUtils.isEmpty(book.book_id+"")) {
            intent.putExtra("bookid", book.book_id+"");
            intent.putExtra("bookName", book.book_name);
            getActivityContext().startActivity(intent);
        } else {
            Toast.makeText(getActivityContext(), "书信息有误,请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only stores the id and starts no request. It must be called before the view is created,
     * because the first load there reads it.
     */
    public void setData(int uid) {
        this.uid = uid;
    }
}
