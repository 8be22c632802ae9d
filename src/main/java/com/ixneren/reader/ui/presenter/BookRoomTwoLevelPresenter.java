package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookRoomTwoLevelContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter for the book list inside one category.
 */
public class BookRoomTwoLevelPresenter extends RxPresenter<BookRoomTwoLevelContract.View>
        implements BookRoomTwoLevelContract.Presenter<BookRoomTwoLevelContract.View> {

    public static String TAG = "BookRoomTwoLevelPresenter";
    public BookApi bookApi;
    public CategoryBookList mCategoryBookList;
    public DisposableObserver disposable;

    @Inject
    public BookRoomTwoLevelPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBookList(Map<String, String> param) {
        // param is passed to the API unchanged, and the result goes to the view without checks.
        // A page still pending (of an earlier sort or filter) is dropped: only the latest request shows.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = CacheRx.subscribeWithCache(bookApi.getBookRoomTwoLevelList(param), new SampleProgressObserver<CategoryBookList>(mView) {
            @Override
            public void onNext(CategoryBookList categoryBookList) {
                mView.showBookList(categoryBookList);
            }
        });
        addSubscrebe(disposable);
    }
}
