/*
 * Loads a reader page keyed by a String routeId and passes the resulting ReaderPageData to the
 * view.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.ReaderPageData;

public interface ReaderPageContract{
    interface View extends BaseContract.BaseView{
        void showReaderPage(ReaderPageData data);

    }
    interface Presenter<T> extends BaseContract.BasePresenter<T>{
        void getReaderPageData(String routeId);
    }
}
