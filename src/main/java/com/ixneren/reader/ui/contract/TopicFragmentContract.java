package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.ForumPostData;

public interface TopicFragmentContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * Paged; orderBy is a string and the posts come back as ForumPostData.
         */
        void getTopicPostList(long topicId, int page, int pageSize, String orderBy);
    }

    interface View extends BaseContract.BaseView {
        void showTopicListInfo(ForumPostData postData);

    }
}
