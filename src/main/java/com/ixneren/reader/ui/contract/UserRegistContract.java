/*
 * Requests an SMS for a mobile number and registers with mobile, code and password. The View has
 * separate success and failure callbacks for each call.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.RegistSmsData;
import com.ixneren.reader.model.UserLoginModel;

public interface UserRegistContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getSms(String mobile);

        void getInfoRegist(String mobile, String code, String password);
    }

    interface View extends BaseContract.BaseView {
        void getSmsSuccess(RegistSmsData data);

        /**
         * Failure callbacks take no arguments, so no error detail reaches the View through them.
         */
        void getSmsFail();

        void registSuccess(UserLoginModel data);

        void registFail();
    }
}
