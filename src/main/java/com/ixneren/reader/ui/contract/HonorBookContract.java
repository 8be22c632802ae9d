/*
 * Pairs a book-honor request taking a String book id with one View callback; the Presenter is
 * bound to this View, not a type parameter.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.HonorBookResult;

public interface HonorBookContract {

    interface View extends BaseContract.BaseView {
        void showBookHonor(HonorBookResult honorBookResult);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getBookHonor(String book_id);
    }
}
