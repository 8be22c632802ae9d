/*
 * Declares an empty view and presenter that only inherit the base contract's members.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;

public interface PayContract {

    interface View  extends BaseContract.BaseView  {
        
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T>  {
        
    }
}
