/*
 * Requests the topic list with no arguments and hands a TopicListResult to the single View
 * callback.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.TopicListResult;

public interface TopicContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getTopicList();
    }

    interface View extends BaseContract.BaseView {
        void showTopicList(TopicListResult result);
    }
}
