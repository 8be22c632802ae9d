/*
 * Pairs a forum-list request, taking a banner string plus page and page size, with a View callback
 * that receives DiscoverForumData.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.DiscoverForumData;

public interface DiscoverForumContract {

    interface View extends BaseContract.BaseView {
        void showForumData(DiscoverForumData forumData);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void getForumData(String banner,int page,int pageSize);
    }
}
