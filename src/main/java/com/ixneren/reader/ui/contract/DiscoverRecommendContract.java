package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.EllaFenData;

public interface DiscoverRecommendContract {

    interface View extends BaseContract.BaseView {
        void showItemDatas(EllaFenData ellaFenData);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        /**
         * client and space are Strings while page and type are ints, so keep the
         * argument order exact.
         */
        void getData(String client, int page, long userId, int type, String space, String category);
    }
}
