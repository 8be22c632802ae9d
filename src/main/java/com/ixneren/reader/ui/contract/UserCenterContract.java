/*
 * Loads account info for an int user id and the mine banner, each handed to its own View callback
 * as AcountInfoResult or UserCenterBannerData.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.UserCenterBannerData;

public interface UserCenterContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getUserInfo(int id);

        void getMineBanner();
    }

    interface View extends BaseContract.BaseView {
        void showUserInfo(AcountInfoResult userInfo);

        void showMineBanner(UserCenterBannerData bannerData);
    }
}
