/*
 * Two separate loads share one view: getNoticeList feeds showNoticeList a List of
 * EllaFenData.Book, and getBookStoreHorn feeds showBookStoreHorn.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BookStoreHornResult;
import com.ixneren.reader.model.EllaFenData;

import java.util.List;

public interface NoticeCenterContract {
    interface View extends BaseContract.BaseView{
        void showNoticeList(List<EllaFenData.Book> list);
        void showBookStoreHorn(BookStoreHornResult data);
        /**
         * Only the horn request has a failure callback, which takes no arguments, while the notice
         * list has none.
         */
        void showBookStoreError();
    }
    interface Presenter extends BaseContract.BasePresenter<View>{
        void getNoticeList();
        void getBookStoreHorn();
    }

}
