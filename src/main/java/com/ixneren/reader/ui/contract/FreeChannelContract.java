package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.EllaFenData;

public interface FreeChannelContract {

    interface View extends BaseContract.BaseView {
        void showFreeBooks(EllaFenData freeBooksData);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        /**
         * Paged by page for the given site. Results arrive as EllaFenData, the model
         * DiscoverRecommendContract uses.
         */
        void getFreeFreeBooks(int site, int page);
    }
}
