/*
 * Loads a book's directory by long book id into the view; the book, book-detail and
 * chapter-download contracts extend both interfaces.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BookDirectoryList;

public interface BookDirectoryContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBookDirectory(long bookId);
    }

    interface View extends BaseContract.BaseView {
        void showBookDirectory(BookDirectoryList result);
    }
}
