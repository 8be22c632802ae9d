/*
 * Loads ranked book lists either by current ranking or by a past month, and stamps each returned
 * book with the page and module names it is shown under. Both paths call getRankingList, the
 * history path with an extra true argument, and both send the result to showBooks. The
 * six-argument getBooksOrderByType only fills in orderBy and delegates to the seven-argument one.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.RankingListContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RankingListPresenter extends RxPresenter<RankingListContract.View>
	implements RankingListContract.Presenter<RankingListContract.View> {
    public BookApi mBookApi;

    @Inject
    public RankingListPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    @Override
    public void getBooksOrderByType(String className, int classId, int type, String typeName, int orderTime, int page) {
        // orderBy defaults to 1
        getBooksOrderByType(className, classId, type, typeName, orderTime, 1, page);
    }

    @Override
    public void getBooksOrderByType(String className, int classId, int type, String typeName, int orderTime, int orderBy,
                                    int page) {

        // All five parameters are always sent, zeros included. Unlike RankListPresenter, no value
        // is dropped as unset.
        Map<String, Integer> params = new HashMap<>();
        params.put("classId", classId);
        params.put("type", type);
        params.put("orderTime", orderTime);
        params.put("orderBy", orderBy);
        params.put("page", page);
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.getRankingList(params), new
                SampleProgressObserver<RankingList>(mView) {
                    @Override
                    public void onNext(RankingList rankingList) {
                        // Before display, each book gets className as pageName and typeName as
                        // moduleName. A null response or null data list skips the labelling, but
                        // showBooks is still called, possibly with null.
                        if (rankingList != null) {
                            List<RankingList.Book> books = rankingList.data;
                            if (books != null) {
                                for (RankingList.Book book:books) {
                                    book.pageName = className;
                                    book.moduleName = typeName;
                                }
                            }
                        }
                        mView.showBooks(rankingList);
                    }
                }));
    }

    @Override
    public void getRecommendHistory(String className, int yearMonth, int page, int classId, int type, String typeName) {
        // The history query carries yearMonth in place of orderTime and orderBy, and it calls
        // getRankingList with true as its second argument. The same labelling and null handling
        // follow.
        Map<String, Integer> params = new HashMap<>();
        params.put("yearMonth", yearMonth);
        params.put("page", page);
        params.put("classId", classId);
        params.put("type", type);
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.getRankingList(params, true), new
                SampleProgressObserver<RankingList>(mView) {
                    @Override
                    public void onNext(RankingList rankingList) {
                        if (rankingList != null) {
                            List<RankingList.Book> books = rankingList.data;
                            if (books != null) {
                                for (RankingList.Book book:books) {
                                    book.pageName = className;
                                    book.moduleName = typeName;
                                }
                            }
                        }
                        mView.showBooks(rankingList);
                    }
                }));
    }
}
