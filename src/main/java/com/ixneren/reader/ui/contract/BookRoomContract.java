/*
 * The presenter requests the book room list, and the view receives it as a CategoryList, the same
 * type the two-level activity contract delivers.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.CategoryList;

public interface BookRoomContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        /**
         * isOpenBirthChannel is a String; the result arrives via showBookRoomList.
         */
        void getBookRoomList(String isOpenBirthChannel);
    }

    interface View extends BaseContract.BaseView {

        void showBookRoomList(CategoryList result);
    }
}
