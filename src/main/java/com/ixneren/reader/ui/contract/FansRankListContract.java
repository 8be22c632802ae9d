package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.FansRankListData;

public interface FansRankListContract {

    interface View extends BaseContract.BaseView {
        void showFansRankingList(FansRankListData fansRankListData);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        /**
         * One page of a book's fan ranking. Results arrive through showFansRankingList.
         */
        void getFansRankList(long bookId, int page);
    }
}
