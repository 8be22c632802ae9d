package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.EllaFenData;

public interface DiscoverRecommendContract {

    interface View extends BaseContract.BaseView {
        void showItemDatas(EllaFenData ellaFenData);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        /**
         * sortType and sortPage are Strings while page and channelType are ints, so keep the
         * argument order exact.
         */
        void getData(String sortType, int page, long tribeId, int channelType, String sortPage, String channel);
    }
}
