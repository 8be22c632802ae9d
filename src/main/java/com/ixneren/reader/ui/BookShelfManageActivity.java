/*
 * Shows the shelf books passed in under the "dataList" intent extra and lets the user select
 * several of them for deletion. Row taps toggle a book in bookItemArr, which the adapter reads to
 * draw each row's check icon. The check-all button's label doubles as its on/off state. Deletion
 * is handed to a dialog helper along with the selection. When a BookManageUpdataEvent arrives on
 * the main thread, the selected books are dropped from the list and the adapter is refilled, or
 * the screen closes once no books remain.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.event.BookManageUpdataEvent;
import com.ixneren.reader.ui.dialog.BookManageDeleterDialogUtils;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.LoadImageUtil;
import com.ixneren.reader.ui.util.ShowTimeDateUtils;
import com.ixneren.readerapi.beans.ShelfItemBook;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookShelfManageActivity extends AnalyticsSupportedActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private MyAdapter myAdapter;
    /**
     * Current selection. contains and remove rely on ShelfItemBook's equals, and getView reads
     * this list to pick each row's icon.
     */
    private List<ShelfItemBook> bookItemArr = new ArrayList<>();
    private TextView checkAllBtn;
    /**
     * Full list from the caller; it shrinks each time an update event removes the selected books.
     */
    private List<ShelfItemBook> dataList;
    /**
     * Dialog helper fetched lazily on the first click.
     */
    private BookManageDeleterDialogUtils instance;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookshelf_manage);
        // Undone in onDestroy, which also runs after the early finish below.
        EventBus.getDefault().register(this);
        // The extra is cast without a check; if it is absent the result is null, which the next
        // check handles.
        dataList = ((List<ShelfItemBook>) getIntent().getSerializableExtra("dataList"));
        bookItemArr.clear();
        // A null or empty list leaves nothing to manage, so the activity closes without building
        // its views.
        if (dataList != null && dataList.size() > 0) {
            initView();
        } else {
            finish();
        }
    }

    private void initView() {
        View backBtn = findViewById(R.id.tv_conback);
        View deleterBtn = findViewById(R.id.manage_deleter);
        checkAllBtn = (TextView) findViewById(R.id.manage_checkAll);
        TextView content = (TextView) findViewById(R.id.tv_content);
        ListView mListView = (ListView) findViewById(R.id.pull_list);
        content.setText("批量管理");
        // The adapter starts empty and is filled from dataList; later refills go through clear and
        // addAll in onEvent.
        myAdapter = new MyAdapter(this, R.layout.rv3_shelf_grid_mode_book_item_layout);
        myAdapter.addAll(dataList);
        mListView.setAdapter(myAdapter);
        mListView.setOnItemClickListener(this);
        backBtn.setOnClickListener(this);
        deleterBtn.setOnClickListener(this);
        checkAllBtn.setOnClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShelfItemBook item = (ShelfItemBook) parent.getAdapter().getItem(position);
        // A second tap on the same book takes it back out of the selection.
        if (bookItemArr.contains(item)) {
            bookItemArr.remove(item);
        } else {
            bookItemArr.add(item);
        }
        // Keeps the check-all label in step with tapping: with 3 books, tapping all 3 makes the
        // sizes match and the label turns to "取消", so the next press clears.
        if (bookItemArr.size() == dataList.size()) {
            checkAllBtn.setText("取消");
        } else {
            checkAllBtn.setText("全选");
        }
        // Redraws the rows so their icons match the new selection.
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (instance == null)
            instance = BookManageDeleterDialogUtils.getInstance();
        switch (v.getId()) {
            case R.id.manage_deleter://删除
                // The dialog receives the activity's own selection list; with nothing selected,
                // only a toast is shown.
                if (bookItemArr.size() > 0) {
                    instance.showDialog(this, bookItemArr);
                } else {
                    Toast.makeText(this, "请选择您需要删除的书籍", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.manage_checkAll://全选
                // The label text is the only record of the check-all state, so these strings must
                // match the ones set in onItemClick.
                if (checkAllBtn.getText().toString().equals("全选")) {
                    bookItemArr.clear();
                    bookItemArr.addAll(dataList);
                    checkAllBtn.setText("取消");
                } else {
                    checkAllBtn.setText("全选");
                    bookItemArr.clear();
                }
                myAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_conback:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookManageUpdataEvent event) {
        if (event != null) {
            // The event's contents are not read; the current selection alone decides which books
            // leave the list.
            dataList.removeAll(bookItemArr);
            // Remaining books are shown again with an empty selection; an empty list closes the
            // screen.
            if (dataList.size() > 0) {
                bookItemArr.clear();
                myAdapter.clear();
                myAdapter.addAll(dataList);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Row adapter; it keeps the layout id so getView can inflate new rows itself.
     */
    public class MyAdapter extends ArrayAdapter<ShelfItemBook> {
        private int resource;

        public MyAdapter(Context context, int resource) {
            super(context, resource);
            this.resource = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder = null;
            // A new row is inflated and its child views are cached in a holder tag; recycled rows
            // reuse that holder.
            if (convertView == null) {
                holder = new MyViewHolder();
                convertView = View.inflate(BookShelfManageActivity.this, resource, null);
                holder.mCover = (ImageView) convertView.findViewById(R.id.iv_book_cover);
                holder.txtBookName = (TextView) convertView.findViewById(R.id.txt_book_name);
                holder.txtauthName = (TextView) convertView.findViewById(R.id.tv_auth_name);
                holder.unReadCount = (TextView) convertView.findViewById(R.id.tv_unRead_count);
                holder.updateTime = (TextView) convertView.findViewById(R.id.tv_update_time);
                holder.tv_bookItem_details = (TextView) convertView.findViewById(R.id.tv_bookItem_details);
                holder.select = (ImageView) convertView.findViewById(R.id.iv_select);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            // In this screen, every row hides the details text and shows the selection icon.
            holder.tv_bookItem_details.setVisibility(View.GONE);
            holder.select.setVisibility(View.VISIBLE);
            ShelfItemBook book = getItem(position);
            //checked
            if (bookItemArr.contains(book)) {
                holder.select.setImageResource(R.drawable.icon_book_selected);
            } else {
                holder.select.setImageResource(R.drawable.icon_book_unselect);
            }
            //name
            holder.txtBookName.setText(book.getName());
            //auth
            holder.txtauthName.setText(book.getAuthorName() + " [著]");
            //unReadCount
            holder.unReadCount.setText(book.getDesc());
            // A last-update time of 0 falls back to the date the book was added to the shelf.
            holder.updateTime.setText(ShowTimeDateUtils.format(book.getLastUpdateTime() == 0 ? book.getAddShelfDate() : book.getLastUpdateTime()));
            //cover
            String coverUrl = book.getCover();
            // Relative cover paths are prefixed with a fixed image server path; http, https and
            // assets paths are used as they are, and null is passed through unchanged.
            if (coverUrl != null && !coverUrl.startsWith("http://") && !coverUrl.startsWith("https://") && !coverUrl.startsWith("assets://")) {
                coverUrl = "http://img.bookstore.example/images/bookcover" + book.getCover();
            }
            // A global setting decides whether real covers are loaded or the default cover is
            // shown.
            if (GlobalApp.getInstance().isShowCover()) {
                LoadImageUtil.loadStringPath(BookShelfManageActivity.this, coverUrl, holder.mCover);
            } else {
                holder.mCover.setImageResource(R.drawable.rv3_default_cover_ixneren);
            }
            return convertView;
        }
    }

    public class MyViewHolder {
        ImageView mCover;
        TextView unReadCount;
        TextView bookState;
        TextView txtauthName;
        TextView txtBookName;
        TextView updateTime;
        TextView tv_bookItem_details;
        ImageView select;
    }

}
