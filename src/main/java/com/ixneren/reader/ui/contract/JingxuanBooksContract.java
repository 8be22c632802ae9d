/*
 * Pairs a paged request taking a page index with a View callback receiving JingxuanBooksData; the
 * Presenter stays generic in its view type.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.JingxuanBooksData;

public interface JingxuanBooksContract {

    interface View extends BaseContract.BaseView {
        void showJingxuanBooks(JingxuanBooksData jingxuanBooksData);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void getJingxuanBooks(int pageIndex);
    }
}
