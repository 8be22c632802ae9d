/*
 * Extends the SMS-code contract with a password change taking new password, mobile number and auth
 * code, and a ForgetPswdResult callback.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.model.ForgetPswdResult;

public interface ForgetPswdContract {

    interface View extends GetCodeContract.View {
        void changeResultData(ForgetPswdResult changeResultData);
    }

    interface Presenter<ONE_B> extends GetCodeContract.Presenter<ONE_B> {
        void changePswd(String newPsw, String mobile, String authCode);
    }
}
