/*
 * MVP contract for the sign-in module, made of the two sign-info requests and their two view
 * callbacks. Like the bookshelf list contract, its presenter is generic over the view type.
 */
package com.ixneren.reader.ui.fragment.module.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.NewUserSignInfoResult;
import com.ixneren.reader.model.SignBookShelfDataBean;

public interface UserSignModuleContract {
    interface View extends BaseContract.BaseView {
        void showSignInfo(SignBookShelfDataBean t);

        void showNewSignInfo(NewUserSignInfoResult t);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getSignInfo();

        void getNewSignInfo();
    }
}
