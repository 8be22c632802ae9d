/*
 * The presenter loads a local node list with no arguments, and the view shows it as a
 * CategoryList.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.CategoryList;

public interface BookRoomTwoLevelActivityContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getLocalNodeList();
    }

    interface View extends BaseContract.BaseView {
        void showLocalNodeList(CategoryList result);
    }
}
