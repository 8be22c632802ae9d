/*
 * Fetches one page of a ranking list filtered by five adjacent int arguments, so a call with them
 * in the wrong order still compiles.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.RankingList;

public interface RankListContract {
    interface View extends BaseContract.BaseView {
        void showRankingList(RankingList data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getRankList(int type, int classId , int orderTime  ,int page, int channelId);
    }

}
