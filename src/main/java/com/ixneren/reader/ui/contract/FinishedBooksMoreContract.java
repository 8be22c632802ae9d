/*
 * Pairs a book-list request, whose parameters travel in one FinishedBookListBody object instead of
 * separate arguments, with a View callback receiving a FinishedBookList.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.FinishedBookList;
import com.ixneren.reader.model.request.FinishedBookListBody;

public interface FinishedBooksMoreContract {
    interface View extends BaseContract.BaseView {
        void showBookList(FinishedBookList finishedBookList);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void getBooksList(FinishedBookListBody finishedBookListBody);
    }
}
