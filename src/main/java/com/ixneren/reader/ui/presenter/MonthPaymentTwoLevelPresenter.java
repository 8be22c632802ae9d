/*
 * Presenter implementing the book room second-level contract. It sends caller-built parameters to
 * BookApi's second-level list call and shows the returned CategoryBookList on the view, with the
 * subscription added through addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookRoomTwoLevelContract;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

public class MonthPaymentTwoLevelPresenter extends RxPresenter<BookRoomTwoLevelContract.View>
        implements BookRoomTwoLevelContract.Presenter<BookRoomTwoLevelContract.View> {
    public static String TAG = "BookRoomTwoLevelPresenter";
    public BookApi bookApi;
    public CategoryBookList mCategoryBookList;

    @Inject
    public MonthPaymentTwoLevelPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * params go to the API as given, so the caller decides every query key. A successful result is
     * passed straight to showBookList.
     */
    @Override
    public void getBookList(Map<String, String> params) {
        Observable<CategoryBookList> observable = bookApi.getBookRoomTwoLevelList(params);
        addSubscrebe(RxUtils.transform(observable, new SampleProgressObserver<CategoryBookList>(mView) {
            @Override
            public void onNext(CategoryBookList bookList) {
                mView.showBookList(bookList);
            }
        }));
    }
}
