package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.RewardRankResult;

public interface RewardRankContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * One page of a book's ranking of the given type and time span; results come back
         * through showRewardRank.
         */
        void getRewardRank(long bookId, int type, int time, int page);
    }

    interface View extends BaseContract.BaseView {
        void showRewardRank(RewardRankResult rankResult);
    }
}
