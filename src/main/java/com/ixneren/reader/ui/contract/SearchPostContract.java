/*
 * Runs a post search from a parameter map of string keys to untyped values. The interface fixes no
 * keys, and the View receives SearchResultPostData.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.SearchResultPostData;

import java.util.Map;

public interface  SearchPostContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getSeachPostResult(Map<String, Object> map);
    }

    interface View extends BaseContract.BaseView {
        void showSearchResult(SearchResultPostData data);
    }
}
