/*
 * Builds on GetCodeContract: the presenter adds a register call taking userName, authCode and psd,
 * and on success the view receives a UserLoginModel.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.model.UserLoginModel;

public interface QuicklyRegistContract {
    interface View extends GetCodeContract.View {

        void registSuccess(UserLoginModel loginModel);

    }

    interface Presenter<T> extends GetCodeContract.Presenter<T> {

        void getInfoRegist(String userName, String authCode, String psd);
    }

}
