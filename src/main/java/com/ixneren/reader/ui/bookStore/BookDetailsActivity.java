/*
 * Shows one book's detail page: it reads the book id and name from the launching intent, fills a
 * header view from a details request, and pages the book's comments into a pull-to-refresh list
 * below that header. A successful details response is stored in data, which the click handlers,
 * the share board and MyVolumTask all read; until it arrives, actions that need it either do
 * nothing or fall back to the id and name from the intent. Comments are fetched one page at a
 * time, starting at page 1, and the page advances only after a non-empty batch. BookIsExists
 * checks the local shelf table and sets the join-shelf button's state, and it runs again whenever
 * a shelf-refresh event arrives on the main thread.
 */
package com.ixneren.reader.ui.bookStore;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.event.BookDetailsFreshBookShelfEvent;
import com.ixneren.reader.event.ShelfDownEvent;
import com.ixneren.reader.net.bookstore.BookDetailsCommentRequest;
import com.ixneren.reader.net.bookstore.BookDetailsRequest;
import com.ixneren.reader.share.CustomShareBoard;
import com.ixneren.reader.ui.BookCategoryActivity;
import com.ixneren.reader.ui.ReadActivity;
import com.ixneren.reader.ui.UserLoginActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.IntentFactory;
import com.ixneren.reader.ui.util.LoadImageUtil;
import com.ixneren.reader.ui.util.ShowTimeDateUtils;
import com.ixneren.reader.ui.util.WordCountFormat;
import com.ixneren.reader.ui.view.ExpandableIconTextView;
import com.ixneren.reader.ui.widget.DialogUtil;
import com.ixneren.reader.ui.widget.addNewBookTask;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.adapter.BookDetailsAdapter;
import com.ixneren.readerapi.beans.BookCommentBean;
import com.ixneren.readerapi.beans.BookDetailsInfo;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.utils.AndroidUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.selnoLin.PullToRefreshLayout;
import com.selnoLin.PullableListView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookDetailsActivity extends AnalyticsSupportedActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    private ImageView bookCover;          // 封面
    private TextView bookName, bookAuth, bookFontNum;    // 书名, 作者, 字数
    private TextView bookstatus, updateTime, readNum;// 状态, 更新时间, 阅读人数
    private TextView joinShelf;       // 加入书架

    private TextView tv_content;     // 标题名称
    private TextView share;     //   分享
    private TextView chapterLast, bookType;   // 最新章节, 类型
    private ExpandableIconTextView desc;
    private PullableListView listView;
    private BookDetailsAdapter adapter;
    private PullToRefreshLayout refreshView;

    private DialogUtil.LoadingDialog pd;

    /**
     * Both come from the intent extras "bookid" and "bookName" and stay fixed for the life of the
     * activity; they are the fallback used when the details have not loaded yet.
     */
    private String mBookId, mBookName;

    private List<Volume> mVolumes = new ArrayList<Volume>();
    private List<Chapter> mChapters = new ArrayList<Chapter>();
    /**
     * Next comment page to request: a refresh resets it to 1, and each non-empty response moves it
     * up by one.
     */
    private int page = 1;

    /**
     * Null until a details request succeeds; each successful refresh replaces it.
     */
    private BookDetailsInfo data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details);
        // Registration is paired with the unregister in onDestroy so that
        // BookDetailsFreshBookShelfEvent reaches onEvent only while the activity exists.
        EventBus.getDefault().register(this);

        // The dialog is dismissed by loadData's listener on success or failure, or right away
        // below when the device is offline.
        pd = DialogUtil.getLoadingDialog(this, "加载中...");
        pd.show();

        mBookId = getIntent().getStringExtra("bookid");
        mBookName = getIntent().getStringExtra("bookName");
        // init must run before initHead: it inflates and attaches the header that initHead
        // searches, and it assigns share, which initHead dereferences.
        init();

        tv_content.setText("" + mBookName);
        initHead();

        // When offline, neither request is sent and the page keeps only the title from the intent.
        if (AndroidUtils.isOnline(this)) {
            loadData();
            loadCommentData(true);
        } else {
            Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }

        // Runs whether or not the device is online, because it only reads the local database.
        new BookIsExists().execute(new String[]{mBookId});
    }

    private void initHead() {
        bookCover = (ImageView) findViewById(R.id.iv_book_cover);
        bookName = (TextView) findViewById(R.id.tv_bookName);
        bookAuth = (TextView) findViewById(R.id.tv_bookAuth);
        bookType = (TextView) findViewById(R.id.tv_book_type);
        bookFontNum = (TextView) findViewById(R.id.tv_bookFontNum);
        bookstatus = (TextView) findViewById(R.id.tv_bookStauts);
        updateTime = (TextView) findViewById(R.id.tv_updateTime);
        readNum = (TextView) findViewById(R.id.tv_readNum);
        View download = findViewById(R.id.tv_book_download);
        View startRead = findViewById(R.id.tv_book_startRead);
        joinShelf = (TextView) findViewById(R.id.tv_book_joinShelf);
        desc = (ExpandableIconTextView) findViewById(R.id.tv_association_desc);
        View bookDir = findViewById(R.id.rl_book_dir);
        chapterLast = (TextView) findViewById(R.id.tv_chapterLast_content);
        View tv_writreComment = findViewById(R.id.tv_writreComment);

        download.setOnClickListener(this);
        startRead.setOnClickListener(this);
        joinShelf.setOnClickListener(this);
        bookDir.setOnClickListener(this);
        bookAuth.setOnClickListener(this);
        tv_writreComment.setOnClickListener(this);


        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // first or the icon gets no size.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_dialog_share);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        share.setCompoundDrawables(drawable, null, null, null);
    }

    private void init() {
        View tv_conback = findViewById(R.id.tv_conback);
        tv_content = (TextView) findViewById(R.id.tv_content);
        share = (TextView) findViewById(R.id.tv_userData_commit);
        refreshView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.recyc_list);

        refreshView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

        // The header is added as not selectable, so list positions count it as position 0 and the
        // first comment sits at position 1.
        View headView = View.inflate(this, R.layout.activity_book_details_head, null);
        listView.addHeaderView(headView, null, false);
        adapter = new BookDetailsAdapter(this, 1, 0);
        listView.setAdapter(adapter);

        tv_conback.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    /**
     * On failure it ends the pull-to-refresh with 1, on any response with 0; the loading dialog is
     * dismissed on both paths, even when the status is not a success.
     */
    private void loadData() {
        BookDetailsRequest request = new BookDetailsRequest(mBookId);
        getSpiceManager().execute(request, new RequestListener<BookDetailsRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                refreshView.refreshFinish(1);
                Toast.makeText(BookDetailsActivity.this, "请求失败 , 请稍候重试", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }

            @Override
            public void onRequestSuccess(BookDetailsRequest.Response response) {
                refreshView.refreshFinish(0);
                if (response != null && response.getStatus().isSuccess()) {
                    data = response.getData();
                    setBookInfo(data);
                    // The volume task reads data, so it is started only after data is assigned.
                    new MyVolumTask().execute();
                }
                pd.dismiss();
            }
        });
    }

    /**
     * A refresh clears the list and resets page before the request is built, so it always asks for
     * page 1. For example: a refresh loads page 1, finds it non-empty and sets page to 2; a
     * load-more then asks for 2; if that comes back empty, only a toast is shown and page stays 2.
     * Only load-more ends the load-more indicator; a refresh's indicator is ended by loadData.
     */
    private void loadCommentData(final boolean isRefresh) {
        if (isRefresh) {
            adapter.clear();
            page = 1;
        }
        BookDetailsCommentRequest request = new BookDetailsCommentRequest(mBookId, page);
        getSpiceManager().execute(request, new RequestListener<BookDetailsCommentRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (!isRefresh)
                    refreshView.loadmoreFinish(1);
                Toast.makeText(BookDetailsActivity.this, "获取评论失败 , 请稍候重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(BookDetailsCommentRequest.Response response) {
                if (!isRefresh)
                    refreshView.loadmoreFinish(0);
                if (response != null && response.getStatus().isSuccess()) {
                    List<BookCommentBean> data = response.getData();
                    if (data.size() > 0) {
                        adapter.addAll(data);
                        page++;
                    } else {
                        Toast.makeText(BookDetailsActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Cover values that already carry an http, https or assets scheme are loaded as they are; any
     * other non-empty value is treated as a path and appended to a fixed image host prefix; an
     * empty value shows the bundled default cover.
     */
    private void setBookInfo(BookDetailsInfo data) {
        if (!TextUtils.isEmpty(data.getCover())) {
            if (data.getCover().startsWith("http://") || data.getCover().startsWith("https://") || data.getCover().startsWith("assets://")) {
                LoadImageUtil.loadStringPath(this, data.getCover(), bookCover);
            } else {
                LoadImageUtil.loadStringPath(this, "http://img.covers.example/images/bookcover" + data.getCover(), bookCover);
            }
        } else {
            bookCover.setImageResource(R.drawable.rv3_default_cover_ixneren);
        }
        // Empty or null text fields are shown as an empty string rather than passed through as
        // null.
        bookName.setText(TextUtils.isEmpty(data.getBook_name()) ? "" : data.getBook_name());
        bookAuth.setText(TextUtils.isEmpty(data.getAuthor_name()) ? "" : data.getAuthor_name());
        bookType.setText(TextUtils.isEmpty(data.getCategory_name_1()) ? "" : data.getCategory_name_1());
        bookFontNum.setText(WordCountFormat.getInstance().formatWord(data.getWord_count()));

        // The status codes "01", "02" and "03" map to ongoing, paused and finished. Any other code
        // leaves the label's previous text in place.
        switch (data.getBook_status()) {
            case "01":
                bookstatus.setText("连载中");
                break;
            case "02":
                bookstatus.setText("暂停");
                break;
            case "03":
                bookstatus.setText("完结");
                break;
        }
        updateTime.setText(ShowTimeDateUtils.format(data.getLast_update_chapter_date()));
        readNum.setText(data.getTotal_click() + "人读过");

        chapterLast.setText(TextUtils.isEmpty(data.getLast_update_chapter_name()) ? "" : data.getLast_update_chapter_name());
        desc.setText(TextUtils.isEmpty(data.getIntro()) ? "" : data.getIntro());

    }


    /**
     * Download, join-shelf and write-comment send a logged-out user to the login screen instead of
     * acting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_book_download:
                if (!GlobalApp.getInstance().getAccountUtil().isLogined()) {
                    startActivity(UserLoginActivity.Instance(BookDetailsActivity.this));
                } else {
                    // The download event is posted only once details have loaded and carry a shelf
                    // book.
                    if (data != null && data.getShelfBook() != null) {
                        ShelfDownEvent shelfDownEvent = new ShelfDownEvent(data.getShelfBook());
                        EventBus.getDefault().post(shelfDownEvent);
                    }
                }
                break;
            case R.id.tv_book_startRead:
                // Builds a minimal book from the intent values and replaces it with the loaded
                // shelf book when details are available, so reading can start before the request
                // returns.
                ShelfItemBook readbook = new ShelfItemBook();
                readbook.setBookId(mBookId);
                readbook.setName(mBookName);
                if (data != null) {
                    readbook = data.getShelfBook();
                }
                startActivity(ReadActivity.InstanceForShelf(getApplicationContext(), readbook));
                break;
            case R.id.tv_book_joinShelf:
                if (!GlobalApp.getInstance().getAccountUtil().isLogined()) {
                    startActivity(UserLoginActivity.Instance(BookDetailsActivity.this));
                } else {
                    // After a successful add, the callback broadcasts two messages through
                    // MessageCenter: the first carries the book id, the second the shelf book. A
                    // failed add is ignored.
                    addNewBookTask.doAddActionCallBack cb = new addNewBookTask.doAddActionCallBack() {

                        @Override
                        public void doAddOk(List<ShelfItemBook> books) {
                            Message msg1 = Message.obtain(null, 770, data.getBook_id());
                            MessageCenter.broadcast(msg1);

                            Message msg = Message.obtain();
                            msg.what = 4097;
                            msg.obj = data.getShelfBook();
                            MessageCenter.broadcast(msg);
                        }

                        @Override
                        public void doAddError(String errMsg) {
                        }
                    };
                    // The task starts only when details have loaded; the callback reads data again
                    // when the task finishes.
                    if (data != null && data.getShelfBook() != null) {
                        new addNewBookTask(this, data.getShelfBook(), cb).execute("");
                    }
                }
                break;
            case R.id.tv_bookAuth:
                if (data != null) {
                    // The author id must be a decimal integer string, because Integer.parseInt
                    // throws NumberFormatException on anything else.
                    startActivity(IntentFactory.createPersonalPageIntent(BookDetailsActivity.this, Integer.parseInt(data.getAuthor_id())));
                }
                break;
            // The directory screen needs only the id and name, so it opens even before the details
            // load.
            case R.id.rl_book_dir:
                ShelfItemBook shelfbook = new ShelfItemBook();
                shelfbook.setBookId(mBookId);
                shelfbook.setName(mBookName);
                startActivity(BookCategoryActivity.Instance(getApplicationContext(), shelfbook, null));
                break;
            case R.id.tv_writreComment:   //写评论
                if (!GlobalApp.getInstance().getAccountUtil().isLogined()) {
                    startActivity(UserLoginActivity.Instance(BookDetailsActivity.this));
                } else if (data != null) {
                    // The result of this request brings control back to onActivityResult, which
                    // reloads the comments.
                    Intent intent = new Intent(this, PostRecommendActivity.class);
                    intent.putExtra("book_id", data.getBook_id());
                    startActivityForResult(intent, 1001);
                }
                break;
            case R.id.tv_conback:    // 回退
                finish();
                break;
            case R.id.tv_userData_commit:
                Toast.makeText(this, "分享此书", Toast.LENGTH_SHORT).show();
                CustomShareBoard shareBoard = new CustomShareBoard(BookDetailsActivity.this);
                shareBoard.setSharable(data);
                shareBoard.show();
                break;
        }
    }


    /**
     * Reloads the first comment page for any returning activity, whatever the request code or
     * result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        loadCommentData(true);
    }

    /**
     * Pull-down fetches the details again, and loadData's listener ends the refresh animation;
     * comments restart from page 1.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        loadData();
        loadCommentData(true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        loadCommentData(false);
    }


    /**
     * The adapter returned by adapterView wraps the header, so getItem takes the raw position
     * including the header offset and returns a comment bean.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        BookCommentBean item = (BookCommentBean) adapterView.getAdapter().getItem(position);
        Intent intent = new Intent(this, AllRecommendActivity.class);
        intent.putExtra("book_id", mBookId);
        intent.putExtra("comment_id", item.getId());
        startActivity(intent);
    }

    /**
     * Looks up the id in the local shelf table off the main thread. If the lookup throws
     * SQLException, the result is false, so the button shows as addable. A book already on the
     * shelf gets a grey, disabled button.
     */
    public class BookIsExists extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            String id = params[0];
            boolean isUpdate = false;
            try {
                isUpdate = GlobalApp.getInstance().getDataHelper().getShelfBookDao().idExists(id);
            } catch (SQLException e) {
                e.printStackTrace();
                return isUpdate;
            }
            return isUpdate;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                joinShelf.setText("已在书架");
                joinShelf.setTextColor(Color.parseColor("#E0E0E0"));
                joinShelf.setEnabled(false);
            } else {
                joinShelf.setText("加入书架");
                joinShelf.setEnabled(true);
                joinShelf.setTextColor(Color.parseColor("#ff6600"));
            }
        }
    }

    /**
     * Deletes this book's cached directory and saves the shelf book's info. It then fetches the
     * directory by id when the cache manager reports none and the device is online. Fetch errors
     * are only printed, and the task still returns true.
     */
    public class MyVolumTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            GlobalApp.getInstance().getDirectoryCacheManager().deleteCacheDir(mBookId);
            GlobalApp.getInstance().getBookInfoManager().InsertOrUpdateBookInfo(data.getShelfBook());

            if (!GlobalApp.getInstance().getDirectoryCacheManager().ifVolumesDirectoryExist(mBookId)) {
                if (AndroidUtils.isOnline(BookDetailsActivity.this)) {
                    try {
                        GlobalApp.getInstance().getDirectoryCacheManager().updateDirectoryById(mBookId);
                    } catch (ErrorMsgException e) {
                        e.printStackTrace();
                    }
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
        }
    }

    /**
     * Runs on the main thread, so the shelf check can start its AsyncTask and the button update
     * stays on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookDetailsFreshBookShelfEvent event) {
        if (event != null) {
            new BookIsExists().execute(new String[]{mBookId});
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
