package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.ForumPostData;

public interface TopicFragmentContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * Paged; order is a string and the posts come back as ForumPostData.
         */
        void getTopicPostList(long topicId, int type, int page, String order);
    }

    interface View extends BaseContract.BaseView {
        void showTopicListInfo(ForumPostData postData);

    }
}
