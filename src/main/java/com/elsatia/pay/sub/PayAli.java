/*
 * Alipay channel that loads its implementation by class name at pay time and calls its pay method
 * reflectively. init and onExit do nothing. If the class is absent or the call throws, the
 * exception is only logged and the payment does not start.
 */
package com.elsatia.pay.sub;

import android.app.Activity;

import com.ixneren.reader.model.OrderInfoResult;
import com.elsatia.pay.PayInterface;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Method;

public class PayAli implements PayInterface {
    @Override
    public void init(Activity activity) {

    }

    @Override
    public void pay(Activity activity, OrderInfoResult info, int type) {

        try{
            Class<?> loadLeoSDK = Class.forName("com.elsatia.pay.alipay.AliPay");
            Object obj = loadLeoSDK.newInstance();
            Method method = loadLeoSDK.getMethod("pay", new Class[]{Activity.class, OrderInfoResult.class, int.class});
            method.invoke(obj, activity, info, type);
        } catch (Exception e){
            Logger.e(e, "");
        }

    }

    @Override
    public void onExit(Activity activity) {

    }
}
