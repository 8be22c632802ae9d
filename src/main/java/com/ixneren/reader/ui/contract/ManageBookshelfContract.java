package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;

import java.util.List;

import test.greenDAO.bean.BookShelf;

public interface ManageBookshelfContract {

    interface View extends BaseContract.BaseView {
        void showBookshelf(List<BookShelf> rsList);

        void onFinishdeleteBookshelf();
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBookshelf();

        /**
         * Both arguments are Strings: comma-separated lists of book ids and album ids.
         */
        void deleteBookshelf(String bookIds, String albumIds);
    }

}
