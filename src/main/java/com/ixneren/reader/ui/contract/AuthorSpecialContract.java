/*
 * The presenter fetches the topic list without arguments, and the view receives it as an
 * AuthorSpecialResult to display.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AuthorSpecialResult;

public interface AuthorSpecialContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getTopicList();
    }

    interface View extends BaseContract.BaseView {
        void showTopicList(AuthorSpecialResult result);
    }
}
