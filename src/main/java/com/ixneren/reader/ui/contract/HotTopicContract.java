package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.TopicsResult;

public interface HotTopicContract {
    interface View extends BaseContract.BaseView {
        void showHotTopic(TopicsResult topicsResult);
        void showAddAttentionResult(AddAttentionResult addAttentionResult);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void getHotTopic(int page,int type);
        /**
         * Same shape as ForumHotContract.addAttention: a long id and an int status, answered through
         * showAddAttentionResult.
         */
        void addAttention(long topicId,int status);
    }
}
