/*
 * Declares search requests: hot search config, album search config, keyword autocomplete and
 * tip-click reporting. Each Presenter method is matched to one View method taking HotSearchResult,
 * HotSearchAlbumResult, SearchAutoCmpData or BaseBean.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.HotSearchAlbumResult;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.SearchAutoCmpData;

public interface SearchContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getSearchConfig();

        void getAlbumSearchConfig();

        /**
         * needAllAlbum travels alongside the keyword, and the result type is SearchAutoCmpData
         * either way.
         */
        void getAutoCompleteList(String keyword, boolean needAllAlbum);

        /**
         * Reports a tip click for the given tip word type and id; the outcome arrives via
         * showPostTipCountResult.
         */
        void postTipCount(int tipWordType, int tipWordId);
    }

    interface View extends BaseContract.BaseView {
        void showSearchConfig(HotSearchResult searchResult);

        void showAlbumSearchConfig(HotSearchAlbumResult albumSearchResult);

        void showAutoCompleteList(SearchAutoCmpData autoCmpData);

        void showPostTipCountResult(BaseBean result);
    }
}
