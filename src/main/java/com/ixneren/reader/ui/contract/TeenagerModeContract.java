/*
 * Handles the teenager mode password: checking it, changing it from an old one, and switching the
 * mode with a password and int status.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.TeenagerModeSetting;

public interface TeenagerModeContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void checkPwd(String pwd);

        /**
         * The new password comes first and the old one second, so swapping the arguments reverses
         * them.
         */
        void changePwd(String password, String old);

        void switchTeenagerMode(String pwd, int status);
    }

    interface View extends BaseContract.BaseView {
        void checkOldPwd(boolean canChangePwd, String msg);

        void changePwd(boolean status, String msg);

        void switchTeenagerMode(TeenagerModeSetting.DataBean data, String msg);
    }
}
