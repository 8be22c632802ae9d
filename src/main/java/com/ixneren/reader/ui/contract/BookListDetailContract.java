/*
 * The presenter, bound to this contract's View, loads one book list's detail by String id and
 * passes the result to showBookListDetail.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BookListDetailResult;

public interface BookListDetailContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getBookListDetail(String bookListId);
    }

    interface View extends BaseContract.BaseView {
        void showBookListDetail(BookListDetailResult result);
    }
}
