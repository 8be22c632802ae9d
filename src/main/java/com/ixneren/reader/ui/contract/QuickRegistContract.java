/*
 * The presenter requests an auth code for a mobile String, and the view adds no callbacks of its
 * own.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;

public interface QuickRegistContract {

    interface View extends BaseContract.BaseView {


    }


    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getAuthCode(String mobile);


    }
}
