/*
 * Declares three presenter calls that take no arguments. The recommend and dynamic menu configs
 * each have a View result callback, while getJwtToken has no dedicated callback here.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.DynamicMenuConfig;
import com.ixneren.reader.model.SplashRecommend;

public interface SplashContract {

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getJwtToken();

        void loadRecommendConfig();

        void loadDynamicMenuConfig();
    }

    interface View extends BaseContract.BaseView {

        void loadRecommendConfigResult(SplashRecommend recommend);

        void loadDynamicMenuConfigResult(DynamicMenuConfig result);
    }
}
