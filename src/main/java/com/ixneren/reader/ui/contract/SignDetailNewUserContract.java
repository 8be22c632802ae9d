/*
 * Fetches new-user sign-in data and claims a sign award for a cycle string. The View gets
 * NewUserSignResult for the data and a plain BaseBean for the award.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.NewUserSignResult;

public interface SignDetailNewUserContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getSignData();

        void getSignAward(String cycle);
    }

    interface View extends BaseContract.BaseView {
        void showSignData(NewUserSignResult newUserSignResult);
        void showSignAwardData(BaseBean baseBean);
    }
}
