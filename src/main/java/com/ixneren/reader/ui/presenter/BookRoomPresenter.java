/*
 * Loads the bookstore category list and adjusts it before display. It can drop the category whose
 * id is 4, and it moves a leading category whose name contains "出版" to the end. The adjusted list
 * then goes to the view; a null result or null data is not shown.
 */
package com.ixneren.reader.ui.presenter;

import android.text.TextUtils;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.CategoryList;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookRoomContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class BookRoomPresenter extends RxPresenter<BookRoomContract.View>
        implements BookRoomContract.Presenter<BookRoomContract.View> {

    public static String TAG = "BookRoomPresenter";
    public BookApi bookApi;

    @Inject
    public BookRoomPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBookRoomList(final String isOpenBirthChannel) {
        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getCategoryList(), new SampleProgressObserver<CategoryList>(mView) {
            @Override
            public void onNext(CategoryList categoryList) {
                if (categoryList != null && categoryList.data != null) {
                    for (int i = 0; i < categoryList.data.size(); i++) {
                        // Filtering happens only when isOpenBirthChannel is exactly "1". Any other
                        // value, including null or empty, breaks out on the first pass and keeps
                        // every category.
                        if (TextUtils.isEmpty(isOpenBirthChannel) || !isOpenBirthChannel.equals("1"))
                            break;
                        if ((categoryList.data.get(i).id + "").equals("4")) {
                            categoryList.data.remove(i);
                            // Stepping the index back keeps it on the element that shifted into
                            // the removed slot, so two adjacent matches are both removed.
                            i--;
                        }
                    }
                    // move the "出版" category to the end
                    if (!categoryList.data.isEmpty() && categoryList.data.get(0).name.contains("出版")) {
                        // Only the first element is checked and moved. Example: [出版, A, B] becomes
                        // [出版, A, B, 出版] after add, then [A, B, 出版] after remove(0).
                        categoryList.data.add(categoryList.data.size(), categoryList.data.get(0));
                        categoryList.data.remove(0);
                    }
                    mView.showBookRoomList(categoryList);
                }
            }
        });
        addSubscrebe(disposable);
    }
}
