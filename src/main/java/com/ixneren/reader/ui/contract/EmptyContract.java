/*
 * Declares a View and a Presenter that add no members to the base contract types.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;

public interface EmptyContract {

    interface View extends BaseContract.BaseView {
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
    }
}
