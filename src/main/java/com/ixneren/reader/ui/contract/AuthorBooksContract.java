/*
 * The presenter loads an author's books by a numeric author id, and the view is handed the
 * resulting books data.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AuthorBooksData;

public interface AuthorBooksContract {

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getAuthorBooks(long authorId);
    }

    interface View extends BaseContract.BaseView {
        void showAuthorBooks(AuthorBooksData data);
    }
}
