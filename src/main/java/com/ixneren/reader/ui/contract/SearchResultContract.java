package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.SearchResult;

import java.util.Map;

public interface SearchResultContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * Filters are string pairs in the map; the page index is passed separately.
         */
        void getSearchResultList(Map<String, String> map, int pageIndex);
    }

    interface View extends BaseContract.BaseView {
        void showSearchResultList(SearchResult result);
    }
}
