/*
 * Loads a topic's details either by numeric id or by name through two getTopicList overloads, both
 * answered by showTopicList. It also sets attention on a topic with an int status.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.TopicDetailResult;

public interface TopicDetailContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getTopicList(long topicId);
        void getTopicList(String topicName);
        void addAttention(long topicId, int status);
    }

    interface View extends BaseContract.BaseView {
        void showTopicList(TopicDetailResult mTopicDetailPostData);
        void showAddAttentionResult(AddAttentionResult addAttentionResult);
    }

}
