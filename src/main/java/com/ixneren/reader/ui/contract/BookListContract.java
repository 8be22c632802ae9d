/*
 * The presenter, typed to this contract's View, loads the book list with no arguments, and the
 * view shows the result.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BookListResult;

public interface BookListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getBookList();
    }

    interface View extends BaseContract.BaseView {
        void showBookList(BookListResult result);
    }
}
