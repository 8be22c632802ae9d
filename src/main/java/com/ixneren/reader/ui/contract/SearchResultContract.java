package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.SearchResult;

import java.util.Map;

public interface SearchResultContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * Filters are string pairs in the option map; the result type is passed separately.
         */
        void getSearchResultList(Map<String, String> option, int type);
    }

    interface View extends BaseContract.BaseView {
        void showSearchResultList(SearchResult result);
    }
}
