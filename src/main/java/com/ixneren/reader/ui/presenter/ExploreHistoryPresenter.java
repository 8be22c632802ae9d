/*
 * Reads the local open-history table through the greenDAO session and shows it in the view. The
 * query runs on the io scheduler inside Observable.create, and the result is delivered on the
 * Android main thread. There the view gets showExploreHistory followed by complete.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.ui.contract.ExploreHistoryContract;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

import javax.inject.Inject;

import test.greenDAO.bean.OpenHistory;
import test.greenDAO.dao.OpenHistoryDao;

public class ExploreHistoryPresenter extends RxPresenter<ExploreHistoryContract.View>
        implements ExploreHistoryContract.Presenter<ExploreHistoryContract.View> {

    public BookApi bookApi;
    public final String TAG = ExploreHistoryPresenter.class.getSimpleName();
    /**
     * Holds the latest query result; it is assigned on the io thread each time getExploreHistory
     * runs.
     */
    public List<OpenHistory> list;

    @Inject
    public ExploreHistoryPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getExploreHistory() {

        Observable.create(new ObservableOnSubscribe<List<OpenHistory>>() {
            @Override
            public void subscribe(ObservableEmitter<List<OpenHistory>> e) throws Exception {
                try {
                    // Keeps only rows whose BookName does not contain /storage/emulated, which
                    // leaves out entries named by a device storage path. The remaining rows are
                    // ordered newest OpenTime first.
                    list = ReaderApplication.getInstance().getDaoSession().getOpenHistoryDao().queryBuilder()
                            .where(new WhereCondition.PropertyCondition(OpenHistoryDao.Properties.BookName,
                                    " NOT LIKE ?", "%/storage/emulated%"))
                            .orderDesc(OpenHistoryDao.Properties.OpenTime)
                            .build().list();
                    e.onNext(list);
                    e.onComplete();
                } catch (Exception e1) {
                    e.onError(e1);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<OpenHistory>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<OpenHistory> history) {
                        // showExploreHistory is called before complete, so the view already has
                        // the list when it is told loading is done. An empty table still yields an
                        // empty list and both calls.
                        mView.showExploreHistory(history);
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the failure is only logged; the view gets neither
                        // showExploreHistory nor complete.
                        Logger.e(e, "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

}
