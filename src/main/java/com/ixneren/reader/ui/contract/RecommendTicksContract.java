/*
 * Extends the reward contract with recommend-ticket calls, so implementers must also supply every
 * RewardContract and BasePayContract method. The View gets the user's ticket count and the result
 * of using tickets.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.RecommendTicksCountData;

public interface RecommendTicksContract {
    interface Presenter<T> extends RewardContract.Presenter<T> {
        void getUserRecommendTicksCount();

        void postUseRecommendTicks(String bookId, int num);
    }

    interface View extends RewardContract.View {
        void showUserRecommendTicksCount(RecommendTicksCountData data);

        void onUseRecommendTicks(BaseBean result);
    }
}
