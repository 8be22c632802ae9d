/*
 * Pairs an argument-free free-book listing request with a buy request taking book id and type as
 * Strings; the View gets FreeBooksData and a BaseBean respectively.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.FreeBooksData;

public interface GetFreeBooksContract {

    interface View extends BaseContract.BaseView {
        void showFreeBooks(FreeBooksData freeBooksData);
        void showBuyFreeBooksResult(BaseBean baseBean);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void getFreeBooks();
        void buyFreeBook(String bookId, String type);
    }
}
