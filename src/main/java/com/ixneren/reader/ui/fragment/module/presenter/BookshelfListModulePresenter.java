/*
 * Loads the user's bookshelf for the bookshelf screen and keeps the local BookShelf table in step
 * with it. getUserBookshelf first resolves the user group when MainActivity.USER_GROUP is empty.
 * It then fires a throttled request whose response passes through dealBookshelfData before the
 * view shows it, and the same sync runs on cached shelf data posted through EventBus. The
 * presenter registers with EventBus when built and unregisters in detachView, so each instance
 * must be detached. Other methods fetch unread chapter counts and write them to the database, add
 * a book under the first shelf category, and load sign-in info for the view.
 */
package com.ixneren.reader.ui.fragment.module.presenter;

import android.text.format.DateUtils;

import app.util2.CacheKeys;
import app.util2.CacheRx;
import app.util.DateUtils2;
import app.util2.PreferenceStore;
import app.util2.StringUtil2;
import app.util2.UserSession;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookshelfCategoryData;
import com.ixneren.reader.model.NewUserSignInfoResult;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.UserBookshelfUnreadData;
import com.ixneren.reader.model.UserGroupResult;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.DealBookshelfCacheDataEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.fragment.module.contract.BookshelfListModuleContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import de.greenrobot.dao.AbstractDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.bean.DeletedAdEntity;
import test.greenDAO.dao.BookShelfDao;

public class BookshelfListModulePresenter extends RxPresenter<BookshelfListModuleContract.View>
        implements BookshelfListModuleContract.Presenter<BookshelfListModuleContract.View> {
    public static final String TAG = "11";
    public BookApi bookApi;
    /**
     * Created on the first getBookShelf call and reused afterwards; each onNext on it asks for one
     * shelf load, subject to the throttle.
     */
    public PublishSubject<Boolean> getBookshelfAction;

    @Inject
    public BookshelfListModulePresenter(BookApi bookApi) {
        this.bookApi = bookApi;
        // Paired with the unregister in detachView; without this registration onDelBookshelfData
        // receives no events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void getUserBookshelf() {

        // The group is fetched only while MainActivity.USER_GROUP is empty; once it is set, calls
        // go straight to getBookShelf.
        if (StringUtil2.isEmpty(MainActivity.USER_GROUP)) {
            String anonymousId = AnalyticsReporter.getInstance().getAnonymousId();
            // The logged-in flag is sent as "1", or null when signed out, and the result goes
            // through CacheRx under the user-group cache key.
            io.reactivex.observers.DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getUserGroup(anonymousId, UserSession.getInstance().isLoggedIn() ? "1" : null)
                    , new SampleProgressObserver<UserGroupResult>() {

                        @Override
                        public void onNext(UserGroupResult userGroupResult) {

                            // An answer without data leaves the group unset but still loads the
                            // shelf, so the group lookup never blocks it. A found group is also
                            // saved in preferences under the anonymous id followed by "group".
                            if (userGroupResult != null && userGroupResult.data != null) {
                                MainActivity.USER_GROUP = userGroupResult.data.groupNameStr;
                                PreferenceStore.getInstance().putString(anonymousId + "group", userGroupResult.data.groupNameStr);
                            }
                            getBookShelf();

                        }
                    }, CacheKeys.bookShelfUserGroupKey());
            addSubscrebe(disposable);
        } else {
            getBookShelf();
        }

    }

    /**
     * Builds the request pipeline once, then emits into it. Because of throttleFirst(1000 ms), a
     * call within a second of the last accepted one is dropped: calls at 0 ms, 400 ms and 1200 ms
     * give two loads.
     */
    private void getBookShelf() {
        if (getBookshelfAction == null) {
            getBookshelfAction = PublishSubject.create();
            SampleProgressObserver<Boolean> bookshelfActionDisposable = getBookshelfAction
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new SampleProgressObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean ignored) {
                            HashMap<String, String> pms = new HashMap<>();
                            if (UserSession.getInstance().isLoggedIn()) {
                                pms.put("access_token", "1");
                            }
                            // adIndex counts shelf loads per day. The first load on a new day
                            // sends 1, and each later load on the same day sends the stored count
                            // plus one, so a stored 3 gives 4. The new value is written back each
                            // time.
                            if (!DateUtils2.isSameDay(PreferenceStore.getInstance().getLong("bs_recommend_show_time", 0L))) {
                                int adIndex = 1;
                                pms.put("adIndex", String.valueOf(adIndex));
                                PreferenceStore.getInstance().putInt("bs_recommend_show_count", adIndex);
                            } else {
                                int adIndex = PreferenceStore.getInstance().getInt("bs_recommend_show_count", 0);
                                adIndex++;
                                pms.put("adIndex", String.valueOf(adIndex));
                                PreferenceStore.getInstance().putInt("bs_recommend_show_count", adIndex);
                            }
                            // scGroup carries whatever MainActivity.USER_GROUP holds, which stays
                            // unset if the group lookup returned no data.
                            pms.put("scGroup", MainActivity.USER_GROUP);
                            // The show time is stamped after the counter is chosen, so the next
                            // load's same-day check compares against this load.
                            PreferenceStore.getInstance().putLong("bs_recommend_show_time", System.currentTimeMillis());
                            // dealBookshelfData runs in doOnNext, so the database sync and view
                            // list updates finish before showUserBookshelf receives the same,
                            // possibly trimmed, object.
                            io.reactivex.observers.DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getUserAudioBookshelf(pms)
                                            .doOnNext(userBookshelf -> dealBookshelfData(userBookshelf))
                                    , new SampleProgressObserver<UserBookshelf>(mView) {
                                        @Override
                                        public void onNext(UserBookshelf userBookshelf) {
                                            mView.showUserBookshelf(userBookshelf);
                                        }
                                    }, CacheKeys.bookShelfKey());
                            addSubscrebe(disposable);
                        }
                    });
            addSubscrebe(bookshelfActionDisposable);
        }
        getBookshelfAction.onNext(true);
    }

    /**
     * Syncs the local BookShelf table with the server response and pushes the resulting lists to
     * the view. It may remove data_type 4 entries from the response itself. Syncs take turns (a
     * server answer and a cached one may come at once), so none adds the books another is adding.
     */
    private synchronized void dealBookshelfData(UserBookshelf userBookshelf) {

        // Rows with priority 1, 3 or 4 are dropped first, so only the other rows are matched
        // against the response. Those rows are read in priority order, then newest first by pin
        // time, last-read time, last chapter update and add time.
        BookShelfDao bookShelfDao = ReaderApplication.getInstance().getDaoSession().getBookShelfDao();

        //先删除优先级为1、3、4的书籍
        bookShelfDao.deleteInTx(bookShelfDao.queryBuilder().whereOr(
                BookShelfDao.Properties.Priority.eq(1),
                BookShelfDao.Properties.Priority.eq(3),
                BookShelfDao.Properties.Priority.eq(4)
        ).build().list());

        //查询原有书架上的所有书籍
        List<BookShelf> originShelfList = bookShelfDao.queryBuilder()
                .orderAsc(BookShelfDao.Properties.Priority)
                .orderDesc(BookShelfDao.Properties.Set_top_time)
                .orderDesc(BookShelfDao.Properties.LastReaderTime)
                .orderDesc(BookShelfDao.Properties.Last_update_chapter_time)
                .orderDesc(BookShelfDao.Properties.AddShelfTime)
                .build().list();

        // A row with no priority gets priority 5, data_type 5 and a zero chapter-update time. The
        // whole list is written back only when at least one row changed.
        boolean needUpdate = false;
        for (BookShelf bookShelf : originShelfList) {
            if (bookShelf.getPriority() == null) {
                bookShelf.setPriority(5);
                bookShelf.setData_type(5);
                bookShelf.setLast_update_chapter_time(0L);
                needUpdate = true;
            }
            // A local book stored with id 1 is switched to -1 in this list, the id the matching
            // below always keeps.
            if (bookShelf.getIsLocalBook() && bookShelf.getBookid() == 1L) {
                bookShelf.setBookid(-1L);
            }
        }

        if (needUpdate) {
            bookShelfDao.updateInTx(originShelfList);
        }

        // Collects the rows removed from both the database and originShelfList; the branch chosen
        // below fills it.
        List<BookShelf> deleteEntities = new ArrayList<>();
        deleteEntities.clear();
        UserBookshelf.DataBean data = userBookshelf.data;
        if (data != null) {
            ArrayList<UserBookshelf.DataBean.ShelfBean> shelfList = data.lists;
            List<AudioDetailResult.AudioDetail> audioBookList = data.audioBookList;
            // Null lists become empty ones so the loops below can run; a null data object instead
            // skips this whole sync, including setBookshelfListData.
            if (shelfList == null) {
                shelfList = new ArrayList();
            }
            if (audioBookList == null) {
                audioBookList = new ArrayList<>();
            }
            // If the server returns at least one book or audio book, only local rows it no longer
            // lists are deleted. If both lists are empty, every row but the local books (-1) goes.
            if ((shelfList != null && shelfList.size() > 0) || (audioBookList != null && audioBookList.size() > 0)) {
                //删除服务端书架中已不存在的书籍
                Iterator<BookShelf> iterator = originShelfList.iterator();
                while (iterator.hasNext()) {
                    BookShelf next = iterator.next();
                    boolean hasId = false;
                    for (UserBookshelf.DataBean.ShelfBean shelfBean : shelfList) {
                        // A row survives if any shelf entry or audio album has its id, and rows
                        // with id -1 always survive. Example: server books {10, 20}, audio {30}
                        // and local ids {10, 40, -1} keep 10 and -1 and delete 40.
                        if (shelfBean.bookId == next.getBookid() || next.getBookid() == -1) {
                            hasId = true;
                            break;
                        }
                    }
                    for (AudioDetailResult.AudioDetail audioDetail : audioBookList) {
                        if (audioDetail.albumId == next.getBookid() || next.getBookid() == -1) {
                            hasId = true;
                            break;
                        }
                    }
                    if (!hasId) {
                        deleteEntities.add(next);
                        iterator.remove();
                    }
                }
                bookShelfDao.deleteInTx(deleteEntities);

            } else {
                for (BookShelf next : originShelfList) if (next.getBookid() != -1) deleteEntities.add(next);
                originShelfList.removeAll(deleteEntities);
                bookShelfDao.deleteInTx(deleteEntities);
            }
            // The view gets the ordered rows that remain after the deletions.
            mView.setBookshelfListData(originShelfList);
        }

        // When the recommended book was deleted today, data_type 4 entries are taken out of the
        // response's lists in place, so sortBookshelfData and showUserBookshelf never see them.
        if (DateUtils.isToday(PreferenceStore.getInstance().getLong("DELETE_RECOMMEND_BOOK_TIME", 0))) {
            if (userBookshelf.data != null && userBookshelf.data.lists != null) {
                ArrayList<UserBookshelf.DataBean.ShelfBean> lists = userBookshelf.data.lists;
                Iterator<UserBookshelf.DataBean.ShelfBean> iterator = lists.iterator();
                while (iterator.hasNext()) {
                    UserBookshelf.DataBean.ShelfBean shelfBean = iterator.next();
                    if (shelfBean.data_type == 4) {
                        iterator.remove();
                    }
                }
            }
        }


        // 清除不是今天删除的广告记录
        AbstractDao deletedAdEntityDao = ReaderApplication.getInstance().getDaoSession().getDeletedAdEntityDao();
        // Deleted-ad records not dated today are purged from the table, and today's records go to
        // the view. If the table had rows but none from today, the view gets an empty list; if the
        // table was empty, setDeleteAdListData is not called.
        List<DeletedAdEntity> deletedAdEntityList = deletedAdEntityDao.queryBuilder().build().list();
        if (deletedAdEntityList != null && deletedAdEntityList.size() > 0) {
            Iterator<DeletedAdEntity> iterator = deletedAdEntityList.iterator();
            while (iterator.hasNext()) {
                DeletedAdEntity deletedAdEntity = iterator.next();
                if (!DateUtils.isToday(deletedAdEntity.getDelete_time())) {
                    deletedAdEntityDao.delete(deletedAdEntity);
                    iterator.remove();
                }
            }
            mView.setDeleteAdListData(deletedAdEntityList);

        }

        // Called on every sync, even when the response carries no data.
        mView.sortBookshelfData(userBookshelf);
    }

    @Override
    public void detachView() {
        // Must run once per instance so that EventBus drops its reference to this presenter.
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void postAddBookshelf(Map<String, String> map) {
        // Adding a book takes two requests in sequence: the category list first, then
        // addBookshelf.
        io.reactivex.observers.DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getBookshelfCategory(), new SampleProgressObserver<BookshelfCategoryData>() {
            @Override
            public void onNext(BookshelfCategoryData bookshelfCategoryData) {
                // The caller's map is changed in place to carry the first category's id, so the
                // category list must hold at least one entry.
                map.put("categoryId", bookshelfCategoryData.data.get(0).categoryId + "");
                io.reactivex.observers.DisposableObserver disposable2 = CacheRx.subscribeWithCache(bookApi.addBookshelf(map), new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.onAddBookshelfFinish(baseBean);

                    }
                });
                addSubscrebe(disposable2);
            }
        });
        addSubscrebe(disposable);
    }

    @Override
    public void getUserBookshelfUnreadData() {
        // The count merge and the database write run on the io scheduler; only the view callback
        // switches to the main thread.
        SampleProgressObserver<UserBookshelfUnreadData> disposable = bookApi.getUserBookshelfUnreadData()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(userBookshelfUnreadData -> {
                    List<BookShelf> bookshelfList = mView.getBookshelfList();
                    // Each shelf book takes the unread count of the first entry with its book id,
                    // stored as text in extra0, and books with no entry keep their old value. All
                    // listed rows are then written back, matched or not.
                    if (userBookshelfUnreadData.data != null && bookshelfList.size() > 0) {
                        for (BookShelf bookShelf : bookshelfList) {
                            for (UserBookshelfUnreadData.DataBean dataBean : userBookshelfUnreadData.data) {
                                if (dataBean.bookId == bookShelf.getBookid().longValue()) {
                                    bookShelf.setExtra0(dataBean.unReadChapterCount + "");
                                    break;
                                }
                            }
                        }
                        BookShelfDao bookShelfDao = ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
                        bookShelfDao.updateInTx(bookshelfList);

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SampleProgressObserver<UserBookshelfUnreadData>() {
                    @Override
                    public void onNext(UserBookshelfUnreadData userBookshelfUnreadData) {
                        mView.showUserBookshelfUnreadData(userBookshelfUnreadData);
                    }
                });
        addSubscrebe(disposable);
    }

    @Override
    public void getNewSignInfo() {
        // Errors are handed to the view here; every other callback keeps the observer's default
        // handling.
        io.reactivex.observers.DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getNewUserSignInfo("1"), new SampleProgressObserver<NewUserSignInfoResult>() {
            @Override
            public void onError(ApiException e) {
                mView.showError(e);
            }

            @Override
            public void onNext(NewUserSignInfoResult newUserSignInfoResult) {
                mView.showNewSignInfo(newUserSignInfoResult);
            }
        });
        addSubscrebe(disposable);
    }

    @Override
    public void getSignInfo() {
        io.reactivex.observers.DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getSignBookShelfData("1"), new SampleProgressObserver<SignBookShelfDataBean>() {
            @Override
            public void onNext(SignBookShelfDataBean signBookShelfDataBean) {
                mView.showSignInfo(signBookShelfDataBean);
            }
        });
        addSubscrebe(disposable);
    }

    /**
     * Replays the cached shelf stored under event.key through the same sync and display path as a
     * network load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelBookshelfData(DealBookshelfCacheDataEvent event) {
        ((Observable<UserBookshelf>) CacheRx.readCache(event.key, UserBookshelf.class))
                .doOnNext(userBookshelf -> dealBookshelfData(userBookshelf))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SampleProgressObserver<UserBookshelf>() {
                    @Override
                    public void onNext(UserBookshelf userBookshelf) {
                        mView.showUserBookshelf(userBookshelf);
                    }
                });
    }
}
