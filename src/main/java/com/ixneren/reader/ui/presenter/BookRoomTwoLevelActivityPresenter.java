/*
 * Presenter for a two-level book-room screen that keeps the BookApi it receives at construction.
 * Its one contract method, getLocalNodeList, returns without doing anything.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.ui.contract.BookRoomTwoLevelActivityContract;

import javax.inject.Inject;

public class BookRoomTwoLevelActivityPresenter extends RxPresenter<BookRoomTwoLevelActivityContract.View>
        implements BookRoomTwoLevelActivityContract.Presenter<BookRoomTwoLevelActivityContract.View> {
    public BookApi bookApi;
    public static String TAG = "BookRoomTwoLevelPresenter";
    public CategoryBookList mCategoryBookList;

    /**
     * Dagger builds it through BookRoomTwoLevelActivityPresenter_Factory, which supplies bookApi
     * from its provider.
     */
    @Inject
    public BookRoomTwoLevelActivityPresenter(BookApi bookApi) {
        this.bookApi = bookApi;

    }

    @Override
    public void getLocalNodeList() {

    }
}
