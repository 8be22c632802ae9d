/*
 * Pairs a presenter that fetches book categories with a view that receives them already grouped
 * into pages.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BooksClassificationData;

public interface BooksClassificationContract {

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getBooksClassification();

    }

    interface View extends BaseContract.BaseView {

        void showBooksClassification(BooksClassificationData booksClassificationBeanList);

    }

}
