/*
 * Both types inherit the shared payment view and presenter and add nothing.
 */
package com.ixneren.reader.ui.contract;

public interface RechargeContract {

    interface View  extends BasePayContract.View  {
        
    }

    interface Presenter<T> extends BasePayContract.Presenter<T>  {
        
    }
}
