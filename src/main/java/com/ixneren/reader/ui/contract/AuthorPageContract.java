/*
 * The presenter loads author page data by a String author id and hands it to the view through
 * showBookAuthor.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AuthorPageData;

public interface AuthorPageContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getAuthorInfo(String authorId);
    }

    interface View extends BaseContract.BaseView {
        void showBookAuthor(AuthorPageData data);
    }
}
