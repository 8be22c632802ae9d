package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.RewardRankResult;

public interface RewardRankContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * Paged by start and end; results come back through showRewardRank.
         */
        void getRewardRank(long bookId, int rankType, int start, int end);
    }

    interface View extends BaseContract.BaseView {
        void showRewardRank(RewardRankResult rankResult);
    }
}
