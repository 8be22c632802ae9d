/*
 * Vivo channel whose init and pay load the implementation by class name, create an instance and
 * call its method of the same name reflectively. onExit does nothing.
 */
package com.elsatia.pay.sub;

import android.app.Activity;

import com.ixneren.reader.model.OrderInfoResult;
import com.elsatia.pay.PayInterface;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Method;

public class PayVivo implements PayInterface{

    @Override
    public void init(Activity activity) {
        try{
            // A new instance is built per call, so init and pay do not share an object, and the
            // class needs a public no-argument constructor.
            Class<?> loadLeoSDK = Class.forName("com.elsatia.pay.vivo.VivoPay");
            Object obj = loadLeoSDK.newInstance();
            Method method = loadLeoSDK.getMethod("init", new Class[]{Activity.class});
            method.invoke(obj, activity);
        } catch (Exception e){
            Logger.e(e, "");
        }
    }

    @Override
    public void pay(Activity activity, OrderInfoResult info, int type) {

        try{
            Class<?> loadLeoSDK = Class.forName("com.elsatia.pay.vivo.VivoPay");
            Object obj = loadLeoSDK.newInstance();
            Method method = loadLeoSDK.getMethod("pay", new Class[]{Activity.class, OrderInfoResult.class, int.class});
            // type is the orderType UnitPay.pay received, passed through unchanged; an exception
            // thrown inside pay arrives wrapped and is only logged.
            method.invoke(obj, activity, info, type);
        } catch (Exception e){
            Logger.e(e, "");
        }

    }

    @Override
    public void onExit(Activity activity) {

    }


}
