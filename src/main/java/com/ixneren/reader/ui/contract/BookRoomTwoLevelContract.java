/*
 * The presenter fetches a category book list from a String map of request parameters, and the view
 * displays the CategoryBookList result.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.CategoryBookList;

import java.util.Map;

public interface BookRoomTwoLevelContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBookList(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {
        void showBookList(CategoryBookList result);
    }
}
