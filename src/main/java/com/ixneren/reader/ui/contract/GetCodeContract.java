/*
 * Base SMS-code contract that LoginContract, ForgetPswdContract and
 * ForgetAndRegistCheckNumContract extend; getSmsCode takes phone number, validation code and an
 * int message type.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;

public interface GetCodeContract {

    interface View extends BaseContract.BaseView {
        void showSmsCode(BaseBean baseBean);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void getSmsCode(String phoneNum,String validateCode,int msgType);
    }
}
