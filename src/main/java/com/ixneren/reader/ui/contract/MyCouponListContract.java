/*
 * Serves a paged coupon list: the presenter requests one page by int number, and the view renders
 * the MyCouponListData that comes back.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MyCouponListData;

public interface MyCouponListContract {
    interface View extends BaseContract.BaseView{
        void showMyCouponList(MyCouponListData data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T>{
        void getMyCouponList(int page);
    }
}
