/*
 * Keeps the Activity given to init in the public mActivity field, while pay and initHuaweiUpdate
 * each take their own Activity argument.
 */
package com.elsatia.pay.huawei;

import android.app.Activity;

import com.ixneren.reader.model.OrderInfoResult;

public class HuaweiPay {

    public Activity mActivity;

    public void init(Activity activity) {
        this.mActivity = activity;
    }


    public void pay(final Activity activity, final OrderInfoResult result, final int payType) {

    }

    public void initHuaweiUpdate(final Activity activity) {

    }

    private void initHuaweiAccountConfig(Activity activity) {

    }
}
