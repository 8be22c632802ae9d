/*
 * Loads the monthly-payment bookstore page and reshapes bl.data.list for a list view before
 * showing it. Up to two extra rows are inserted at the top. The first is a hint row of type -100,
 * built from the monthLog descriptions. The second, added only for a logged-in user with month
 * info, is an info row of type -101. Every book in every row that has a list is then tagged with
 * the fixed page name and its row's name.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;
import app.util2.UserSession;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.MonthPaymentBookStoreData;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookStoreMonthPaymentContract;

import java.util.List;

import javax.inject.Inject;

public class BookStoreMonthPaymentPresenter extends RxPresenter<BookStoreMonthPaymentContract.View>
        implements BookStoreMonthPaymentContract.Presenter<BookStoreMonthPaymentContract.View> {
    public BookApi bookApi;

    @Inject
    public BookStoreMonthPaymentPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getVerticalRecommendList() {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getMonthPaymentBookStore(),
                new SampleProgressObserver<MonthPaymentBookStoreData>(this.mView) {
                    @Override
                    public void onNext(MonthPaymentBookStoreData bl) {
                        // Each monthLog entry is copied into a Book with only its title set, so
                        // the hint row can reuse the book model.
                        List<MonthPaymentBookStoreData.MonthLogData> logList = bl.data.monthLog;
                        if (logList != null && logList.size() > 0 && bl.data.list != null) {
                            MonthPaymentBookStoreData.OuterList mOuterList = new MonthPaymentBookStoreData.OuterList();
                            for (int i = 0; i < bl.data.monthLog.size(); i++) {
                                EllaFenData.Book book = new EllaFenData.Book();
                                book.title = bl.data.monthLog.get(i).desc;
                                mOuterList.monthLog.add(book);
                            }
                            // view type of the scrolling hint row
                            mOuterList.type = -100;
                            // The hint row is inserted at index 0, and the info row below is also
                            // inserted at index 0. When both exist, the final order is the info
                            // row, the hint row, then the server rows.
                            bl.data.list.add(0, mOuterList);
                        }

                        if (UserSession.getInstance().isLoggedIn() && bl.data.userMonthInfo != null
                                && bl.data.list != null) {
                            MonthPaymentBookStoreData.OuterList mInfoOuterList = new MonthPaymentBookStoreData.OuterList();
                            // view type of the user's month payment info row
                            mInfoOuterList.type = -101;
                            bl.data.list.add(0, mInfoOuterList);
                            // Right after the insertion the new info row sits at index 0, so
                            // get(0) returns that row.
                            bl.data.list.get(0).userMonthInfo = bl.data.userMonthInfo;
                        }
                        if (bl.data.list != null) {
                            for (MonthPaymentBookStoreData.OuterList outerList : bl.data.list) {
                                if (outerList.list != null) {
                                    for (EllaFenData.Book book : outerList.list) {
                                        // Tagging runs after the insertions, so the added rows are
                                        // included too. The hint row keeps its entries in
                                        // monthLog, which is not tagged.
                                        book.pageName = "包月会员";
                                        book.moduleName = outerList.name;
                                    }
                                }
                            }
                        }
                        BookStoreMonthPaymentPresenter.this.mView.showVerticalRecommendList(bl);
                    }
                }));
    }
}
