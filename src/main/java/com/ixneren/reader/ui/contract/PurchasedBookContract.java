/*
 * A no-argument presenter call loads purchased books, which reach the view as one
 * MyPurchasedBooksData.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MyPurchasedBooksData;

public interface PurchasedBookContract {
    interface View extends BaseContract.BaseView {
        void showMyPurchasedBooks(MyPurchasedBooksData myPurchasedBooksResult);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getMyPurchasedBooks();
    }
}
