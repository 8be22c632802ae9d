/*
 * Loads a bookshelf for a long user id and delivers the resulting ReaderBookshelfData to the view.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.ReaderBookshelfData;

public interface ReaderBookshelfContract {
    interface View extends BaseContract.BaseView{
        void showReaderBookshelf(ReaderBookshelfData data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T>{
        void getReaderBookshelf(long user_Id);
    }
}
