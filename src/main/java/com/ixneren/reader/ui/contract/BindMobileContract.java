/*
 * Extends GetCodeContract's presenter and view, adding a user info lookup by int id and the
 * submission of a mobile number with its code, each with a view callback.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BindMobileResult;

public interface BindMobileContract {
    interface Presenter<T> extends GetCodeContract.Presenter<T> {
        void getUserInfo(int userId);

        void commitBindInfo(String mobile,String code);
    }

    interface View extends GetCodeContract.View {
        void showUserInfo(AcountInfoResult acountInfoResult);

        void showBindMobileInfo(BindMobileResult bindMobileResult);
    }
}
