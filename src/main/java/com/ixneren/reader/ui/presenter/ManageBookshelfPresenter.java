/*
 * Backs the bookshelf edit screen: it deletes selected novels and audio albums through BookApi,
 * and loads the local shelf entries from the greenDAO database for display. Deletion tells the
 * view only from onNext of the request. An unfavorite analytics event is sent for each album id
 * without waiting for that request. Loading queries the database on the io scheduler and delivers
 * the list on the main thread. Both subscriptions are registered with addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;
import app.util2.StringUtil2;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ManageBookshelfContract;
import com.orhanobut.logger.Logger;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

/**
 * 描述: 编辑书架的Present层
 * <p/>
 */
public class ManageBookshelfPresenter extends RxPresenter<ManageBookshelfContract.View> implements ManageBookshelfContract.Presenter<ManageBookshelfContract.View> {

    public final String TAG = ManageBookshelfPresenter.class.getSimpleName();

    public BookApi bookApi;

    @Inject
    public ManageBookshelfPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * 书架编辑页面：删除某本小说
     *
     * @param bookIds 要删除的小说的id
     * @param albumIds 要删除的有声的albumId
     */
    @Override
    public void deleteBookshelf(String bookIds, String albumIds) {
        // bookIds and albumIds go to the request as given. onFinishdeleteBookshelf runs on each
        // onNext, so a failed request does not call it.
        Observable observable = bookApi.deleteBookAndAudioshelf(bookIds, albumIds);
        SampleProgressObserver sampleProgressObserver = new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean baseBean) {
                mView.onFinishdeleteBookshelf();
            }
        };
        addSubscrebe(CacheRx.subscribeWithCache(observable, sampleProgressObserver));
        // One unfavorite event is sent per comma-separated album id, without waiting for the
        // delete result. For example, "7,9" sends two events, with albumId 7 and then 9. An empty
        // albumIds sends none.
        if (!StringUtil2.isEmpty(albumIds)) {
            String[] array = albumIds.split(",");
            for (String albumIdSub : array) {
                Map<String, String> params = new HashMap<>();
                params.put("albumId", albumIdSub);
                AnalyticsReporter.trackCustomEvent("unfavorite", params);
            }
        }
    }

    /**
     * 书架编辑：获取书架列表
     */
    @Override
    public void getBookshelf() {
        addSubscrebe(Observable.create(new ObservableOnSubscribe<List<BookShelf>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BookShelf>> emitter) throws Exception {
                try {
                    BookShelfDao dao = ReaderApplication.getInstance().daoSession.getBookShelfDao();
                    // Only entries whose Data_type is 2, 4, 5 or 6 are listed, with the most
                    // recent LastReaderTime first.
                    List<BookShelf> list = dao.queryBuilder().whereOr(BookShelfDao.Properties.Data_type.eq(2), BookShelfDao.Properties.Data_type.eq(5), BookShelfDao.Properties.Data_type.eq(4), BookShelfDao.Properties.Data_type.eq(6)).orderDesc(BookShelfDao.Properties.LastReaderTime).build().list();
                    emitter.onNext(list);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<BookShelf>>() {

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; showBookshelf is not called, so the view gets no
                        // list on failure.
                        Logger.e(e, "");
                    }

                    @Override
                    public void onNext(List<BookShelf> list) {
                        mView.showBookshelf(list);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
