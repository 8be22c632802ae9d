/*
 * Loads purchase records two ways: getRecordList takes a request URL and a params map and fills
 * showRecordList, while getAudioRecordList pages by int and hands a List of books to
 * showAudioRecordList.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MyPurchasedBooksData;

import java.util.List;
import java.util.Map;

public interface PurchaseBooksRecordsContract {
    interface View extends BaseContract.BaseView{
        void showRecordList(MyPurchasedBooksData data);

        void showAudioRecordList(List<MyPurchasedBooksData.Book> books);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T>{
        void getRecordList(String url, Map<String, String> params);

        void getAudioRecordList(int page);
    }
}
