/*
 * A single no-argument request loads RankingListTop3 data, which the view receives through
 * showRankingListTop3.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.RankingListTop3;

public interface RankListTop3Contract {
    interface View extends BaseContract.BaseView{
        void showRankingListTop3(RankingListTop3 data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T>{
        void getRankListTop3();
    }
}
