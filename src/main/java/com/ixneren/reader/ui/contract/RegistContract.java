/*
 * Declares an empty presenter and view pair that add nothing beyond the base contract.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;

public interface RegistContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {

    }

    interface View extends BaseContract.BaseView {

    }
}
