package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.RewardAreaData;

public interface RewardAreaContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * Takes a book id and a pagestamp; results arrive through showReward.
         */
        void getRewardAreaData(long bookId, long pagestamp);
    }

    interface View extends BaseContract.BaseView {
        void showReward(RewardAreaData rewardData);
    }

}
