/*
 * Adds two lookups keyed by a string id on top of BasePayContract: the last reward list and a gift
 * video-ad count. Each lookup has its own View callback.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.model.LastRewardListData;
import com.ixneren.reader.model.UserCanLookVedioADData;

public interface RewardContract {
    interface Presenter<T> extends BasePayContract.Presenter<T> {
        void getLastRewardList(String id);

        void getUserGiftCanLookVedioAdCount(String id);
    }

    interface View extends BasePayContract.View {
        void showLastRewardList(LastRewardListData data);

        void showUserGiftCanLookVedioADCount(UserCanLookVedioADData userCanLookVedioADData);
    }
}
