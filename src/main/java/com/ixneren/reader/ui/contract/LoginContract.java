/*
 * Extends the SMS-code contract with two logins, by phone and code or by phone and password, with
 * View callbacks taking a UserLoginModel or an ApiException.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.UserLoginModel;

public interface LoginContract {

    interface View extends GetCodeContract.View {
        void loginSuccess(UserLoginModel userLoginModel);
        void loginFail(ApiException apiException);
    }

    interface Presenter<ONE_B> extends GetCodeContract.Presenter<ONE_B> {
        void quickLogin(String phone, String code);
        void login(String phone, String pswd);
    }
}
