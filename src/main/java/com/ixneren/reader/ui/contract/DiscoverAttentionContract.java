/*
 * Pairs a paged request taking page index and size with a View callback that receives
 * DiscoverForumData, the model DiscoverForumContract also uses.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.DiscoverForumData;

public interface DiscoverAttentionContract {

    interface View extends BaseContract.BaseView {
        void showPageData(DiscoverForumData data);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void getPageData(int page, int pageSize);
    }
}
