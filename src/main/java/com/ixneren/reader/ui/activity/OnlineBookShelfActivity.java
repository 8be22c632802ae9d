/*
 * Shows the user's online bookshelf so that one book can be picked and handed back to the caller.
 * The injected presenter loads the server shelf and calls back into this view. sortBookshelfData
 * merges the server entries into the local greenDAO table and then reloads a filtered, ordered
 * copy into mTempList. showUserBookshelf only renders whatever mTempList already holds, so the
 * list must be filled by sortBookshelfData or setBookshelfListData before it runs. When an
 * AddBookFromBookShelfEvent arrives, the chosen book is returned as the activity result and the
 * screen closes.
 */
package com.ixneren.reader.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.UserSession;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.NewUserSignInfoResult;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.UserBookshelfUnreadData;
import com.ixneren.reader.support.AddBookFromBookShelfEvent;
import com.ixneren.reader.ui.adapter.BookshelfListAdapter;
import com.ixneren.reader.ui.fragment.module.contract.BookshelfListModuleContract;
import com.ixneren.reader.ui.fragment.module.presenter.BookshelfListModulePresenter;
import com.ixneren.reader.view.MySwipeRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.bean.DeletedAdEntity;
import test.greenDAO.dao.BookShelfDao;

public class OnlineBookShelfActivity extends BaseActivity implements BookshelfListModuleContract.View {
    public static final String TAG = "OnlineBookShelfActivity";
    @Inject
    public BookshelfListModulePresenter mPresenter;

    @Bind(R.id.swiperefreshlayout)
    public MySwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.recyclerView)
    public RecyclerView recyclerView;
    @Bind(R.id.empty_root)
    public View empty_root;

    public BookshelfListAdapter mAdapter;

    /**
     * Shared between the data callbacks that fill it and showUserBookshelf, which copies it into
     * the adapter. During a merge it also holds the rows from the previous load, which are what
     * server entries are matched against.
     */
    public List<BookShelf> mTempList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_bookshelf;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        mCommonToolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // The presenter must be attached before the first refresh() so its callbacks have a view
        // to reach.
        mPresenter.attachView(this);
        mAdapter = new BookshelfListAdapter(getApplicationContext());
        mAdapter.setPost(true);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        swiperefreshlayout.setOnRefreshListener(() -> OnlineBookShelfActivity.this.refresh());
        // refresh() itself never shows the spinner, so the first load turns it on here;
        // pull-to-refresh turns it on by the gesture.
        swiperefreshlayout.setRefreshing(true);
        refresh();
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("从书架添加");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    private void refresh() {
        mPresenter.getUserBookshelf();
    }


    @Override
    public void showUserBookshelf(UserBookshelf bookshelf) {
        // A no-argument Handler uses the looper of the calling thread, so the adapter update runs
        // as a later message on that thread rather than inline.
        Handler handler = new Handler();
        handler.post(() -> {
            // The empty view follows mTempList, not the bookshelf argument, which this method
            // never reads.
            if (mTempList.isEmpty()) {
                empty_root.setVisibility(View.VISIBLE);
            } else {
                empty_root.setVisibility(View.GONE);
            }
            //adddata
            mAdapter.clear();
            mAdapter.addAll(mTempList);
            if (swiperefreshlayout.isRefreshing()) {
                swiperefreshlayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void showUserBookshelfUnreadData(UserBookshelfUnreadData userBookshelfUnread) {

    }

    @Override
    public void showError(Exception e) {
        if (swiperefreshlayout.isRefreshing()) {
            swiperefreshlayout.setRefreshing(false);
        }
    }


    @Override
    public void complete() {
        if (swiperefreshlayout.isRefreshing()) {
            swiperefreshlayout.setRefreshing(false);
        }
    }

    @Override
    public void sortBookshelfData(UserBookshelf data) {
        if (null != data) {
            // The merge runs only when the server sent at least one entry; with null or empty data
            // the method skips straight to reloading the table.
            if (null != data.data && data.data.lists.size() > 0) {
                // Rows still typed -1 from an earlier load are turned into type and priority 5 and
                // saved before any matching, so they can match type-5 server entries below.
                for (BookShelf b : mTempList) {
                    if (b.getData_type() == -1) {
                        b.setPriority(5);
                        b.setData_type(5);
                        getBookshelfDao().update(b);
                    }
                }
                // Walks the server list from last to first, so earlier entries are inserted later
                // and get an equal or later AddShelfTime, which wins ties in the descending sort
                // below.
                ListIterator<UserBookshelf.DataBean.ShelfBean> iterator = data.data.lists.listIterator(data.data.lists.size());
                while (iterator.hasPrevious()) {
                    UserBookshelf.DataBean.ShelfBean b = iterator.previous();
                    boolean isFind = false;
                    //数据比对
                    if (b.data_type == 2 || b.data_type == 5 || b.data_type == 4) {
                        for (BookShelf bs : mTempList) {
                            if (bs.getData_type() != 2 && bs.getData_type() != 5 && bs.getData_type() != 4) {
                                continue;
                            }
                            if (bs.getBookid().longValue() != b.bookId) {
                                continue;
                            }
                            //数据比对
                            if (bs.getLast_update_chapter_time().longValue() == b.getLastUpdateChapter().publishTime
                                    && bs.getLastUpdateChatperId().longValue() == b.getLastUpdateChapter().id
                                    && bs.getData_type().intValue() == b.data_type
                                    && (b.updateTimeValue - bs.getLastReaderTime() <= 5 * 1000L)
                                    && b.bookupdateTimeValue == bs.getUpdateTime().longValue()) {
                                isFind = true;
                                break;
                            }

                            // Marks the row as updated only when the latest chapter's time or id
                            // moved.
                            if (bs.getLast_update_chapter_time().longValue() != b.getLastUpdateChapter().publishTime
                                    || bs.getLastUpdateChatperId().longValue() != b.getLastUpdateChapter().id) {
                                bs.setUpdate(true);
                            }
                            bs.setLastUpdateChatperId(b.getLastUpdateChapter().id);
                            bs.setLastUpdateChatperName(b.getLastUpdateChapter().getName());
                            bs.setLast_update_chapter_time(b.getLastUpdateChapter().publishTime);
                            // The server bookmark and progress replace the local ones only when
                            // the server reading time is more than 5 seconds newer; an empty
                            // chapter name becomes "第1章".
                            if ((b.updateTimeValue - bs.getLastReaderTime() > 5 * 1000L)) {
                                bs.setChapterid(b.bookmarkChapterId);
                                bs.setLastReadChapteridName(TextUtils.isEmpty(b.bookmarkChapterName) ? "第1章" : b.bookmarkChapterName);
                                bs.setProgress(b.progress);
                            }
                            // Cover, status, intro, name and author are copied only when the
                            // book's update time differs from the stored one.
                            if (b.bookupdateTimeValue != bs.getUpdateTime().longValue()) {
                                bs.setCover(b.coverImg);
                                bs.setBook_status(b.getBookStatus().id + "");
                                bs.setIntro(b.introduction);
                                bs.setBookname(b.bookName);
                                bs.setAuthor(b.authorPenName);
                                bs.setUpdateTime(b.bookupdateTimeValue);
                            }
                            // The server type is taken unless it would change a non-4 row into
                            // type 4; in that case the local type and priority stay.
                            if (bs.getData_type() == 4 || b.data_type != 4) {
                                bs.setData_type(b.data_type);
                                bs.setPriority(b.data_type);
                            }
                            bs.setBook_status(b.getBookStatus().id + "");
                            getBookshelfDao().update(bs);
                            isFind = true;
                            break;
                        }
                    }

                    // An unmatched entry may still be on the shelf outside mTempList, so the table
                    // is checked before inserting.
                    if (!isFind) {
                        //没对上，先查书架是否已存在
                        switch (b.data_type) {
                            // Type 1 has no break and falls into the type 3 lookup, so both ad
                            // types are found by their id stored in LastUpdateChatperId.
                            case 1: {//广告
                            }
                            case 3: {
                                BookShelf bookShelf = getBookshelfDao()
                                        .queryBuilder()
                                        .where(BookShelfDao.Properties.LastUpdateChatperId.eq(Long.valueOf(b.id)))
                                        .unique();
                                //广告两个字段一样，使用lastupdatechatperid判定是否存在书架
                                if (null != bookShelf) {
                                    isFind = true;
                                }
                            }
                            break;
                            // Books are looked up by book id, ignoring rows of type 6.
                            default: {
                                BookShelf bookShelf = getBookshelfDao()
                                        .queryBuilder()
                                        .where(BookShelfDao.Properties.Bookid.eq(Long.valueOf(b.bookId)), BookShelfDao.Properties.Data_type.notEq(6))
                                        .unique();
                                //先判读递增数据有没有删除书架
                                if (null != bookShelf) {
                                    isFind = true;
                                }
                            }
                            break;
                        }
                    }
                    // Still not found, so a new row is inserted; ad types keep their title,
                    // subtitle, url and id, while books keep their bookmark and latest chapter.
                    if (!isFind) {
                        BookShelf book = new BookShelf();
                        book.setId(null);
                        switch (b.data_type) {
                            case 1:
                            case 3: {
                                book.setBookname(b.title);
                                book.setAuthor(b.sub_title);
                                book.setUpdate(false);
                                book.setAd_url(b.url);
                                book.setAd_type(b.data_type);
                                book.setLastUpdateChatperId(b.id);
                                book.setCover(b.coverImg);
                            }
                            break;
                            default: {
                                book.setBookname(b.bookName);
                                book.setAuthor(b.authorPenName);
                                book.setUpdate(false);
                                book.setBookid(b.bookId);
                                book.setChapterid(b.bookmarkChapterId);
                                book.setLastReadChapteridName(TextUtils.isEmpty(b.bookmarkChapterName) ? "第1章" : b.bookmarkChapterName);
                                book.setLastUpdateChatperId(b.getLastUpdateChapter().id);
                                book.setLastUpdateChatperName(b.getLastUpdateChapter().getName());
                                book.setLast_update_chapter_time(b.getLastUpdateChapter().publishTime);
                                book.setIntro(b.introduction);
                                book.setUid(UserSession.getInstance().getUserId() + "");
                                book.setBook_status(b.getBookStatus().id + "");
                                book.setCover(b.coverImg);
                            }
                            break;
                        }
                        book.setCover(b.coverImg);
                        book.setLastReaderTime(System.currentTimeMillis());
                        book.setProgress(b.progress);
                        book.setAddShelfTime(System.currentTimeMillis());
                        book.setIsLocalBook(false);
                        book.setFilePath("");
                        // A user id of 0 marks the row as "recommend"; any other id marks it as
                        // "user".
                        book.setComefrom(UserSession.getInstance().getUserId() == 0 ? "recommend" : "user");
                        book.setData_type(b.data_type);
                        // Only types 1 and 2 keep the server top time; every other type is stored
                        // with 0 so it never sorts as pinned.
                        if (b.data_type == 1 || b.data_type == 2) {
                            book.setSet_top_time(b.topTimeValue);
                        } else {
                            book.setSet_top_time(0L);
                        }
                        // Priority equals the type, so lower types come first in the ascending
                        // sort below.
                        book.setPriority(b.data_type);
                        getBookshelfDao().insert(book);
                    }

                }

            }
        }

        // Reloads the whole table: priority ascending, then top time, last read time, latest
        // chapter time and add time, each newest first.
        List<BookShelf> results = getBookshelfDao()
                .queryBuilder()
                .orderAsc(BookShelfDao.Properties.Priority)
                .orderDesc(BookShelfDao.Properties.Set_top_time)
                .orderDesc(BookShelfDao.Properties.LastReaderTime)
                .orderDesc(BookShelfDao.Properties.Last_update_chapter_time)
                .orderDesc(BookShelfDao.Properties.AddShelfTime)
                .build().list();

        List<BookShelf> temp = new ArrayList<>();
        // Keeps only non-local rows with priority 2 or 5 and replaces mTempList with them, even
        // when no server data was merged.
        for (BookShelf shelf : results) {
            if (shelf.getIsLocalBook()) {
                continue;
            }
            switch (shelf.getPriority()) {
                case 2:
                case 5: {
                    temp.add(shelf);
                }
                break;
            }
        }
        mTempList.clear();
        mTempList.addAll(temp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mPresenter != null) {
            this.mPresenter.detachView();
        }
    }

    @Override
    public List<BookShelf> getBookshelfList() {
        return null;
    }

    @Override
    public void setBookshelfListData(List<BookShelf> shelfList) {
        // Null or empty input leaves mTempList empty; otherwise local books are dropped and the
        // order is kept.
        List<BookShelf> temp = new ArrayList<>();
        if (null != shelfList && shelfList.size() > 0) {
            for (BookShelf b : shelfList) {
                if (b.getIsLocalBook()) {
                    continue;
                }
                temp.add(b);
            }
        }
        mTempList.clear();
        mTempList.addAll(temp);
    }

    @Override
    public void showNewSignInfo(NewUserSignInfoResult signInfo) {

    }

    @Override
    public void showSignInfo(SignBookShelfDataBean signDataBean) {

    }

    @Override
    public void onAddBookshelfFinish(BaseBean data) {

    }

    /**
     * Runs on the main thread; the event's bookShelf goes back under the "bookid" extra with
     * RESULT_OK before the screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addBook(AddBookFromBookShelfEvent addBookFromBookShelfEvent) {
        Intent data = new Intent();
        data.putExtra("bookid", addBookFromBookShelfEvent.bookShelf);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Fetches the DAO through the application's DaoSession on each call rather than caching it.
     */
    private BookShelfDao getBookshelfDao() {
        return ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
    }

    @Override
    public void setDeleteAdListData(List<DeletedAdEntity> deleteAdResult) {

    }
}
