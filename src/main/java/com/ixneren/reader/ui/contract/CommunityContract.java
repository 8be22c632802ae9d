package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.DiscoverCommunityPostListData;
import com.ixneren.reader.model.base.AuthorInfo;

public interface CommunityContract {
    interface View extends BaseContract.BaseView {
        void showCommunityData(DiscoverCommunityPostListData discoverCommunityPostListData);
        void showAddAttentionResult(AddAttentionResult addAttentionResult);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void getCommunityList(int pageIndex);
        /**
         * toState goes in with the request; position only picks the row that is refreshed, and
         * showAddAttentionResult hands back only the result object.
         */
        void addAttention(int position, AuthorInfo authorInfo, int toState);
    }
}
