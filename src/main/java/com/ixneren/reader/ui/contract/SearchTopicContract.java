/*
 * Covers keyword topic search and a paged hot-topic list. Both View callbacks take TopicsResult,
 * so only the method name tells which request a result answers.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.TopicsResult;

public interface SearchTopicContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void searchTopic(String keyword);

        void getHotTopic(int page);
    }

    interface View extends BaseContract.BaseView {
        void showSearchResult(TopicsResult result);

        void showHotTopic(TopicsResult topicsResult);
    }
}
