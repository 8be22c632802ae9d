/*
 * Oppo channel that forwards all three calls, init, onExit and pay, to its implementation class by
 * loading it by name and invoking the matching method reflectively. Every call builds a new
 * instance, and any exception is logged and swallowed.
 */
package com.elsatia.pay.sub;

import android.app.Activity;

import com.ixneren.reader.model.OrderInfoResult;
import com.elsatia.pay.PayInterface;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Method;

public class PayOppo implements PayInterface {

    @Override
    public void init(Activity activity) {
        try{
            Class<?> loadLeoSDK = Class.forName("com.elsatia.pay.oppo.OppoPay");
            Object obj = loadLeoSDK.newInstance();
            Method method = loadLeoSDK.getMethod("init", new Class[]{Activity.class});
            method.invoke(obj, activity);
        } catch (Exception e){
            Logger.e(e, "");
        }
    }

    /**
     * Among the channels, only this one forwards onExit, so UnitPay.onExit has an effect only when
     * an Oppo channel is registered.
     */
    @Override
    public void onExit(Activity activity) {
        try{
            Class<?> loadLeoSDK = Class.forName("com.elsatia.pay.oppo.OppoPay");
            Object obj = loadLeoSDK.newInstance();
            // getMethod needs a public onExit taking exactly one Activity; otherwise
            // NoSuchMethodException is caught below.
            Method method = loadLeoSDK.getMethod("onExit", new Class[]{Activity.class});
            method.invoke(obj, activity);
        } catch (Exception e){
            Logger.e(e, "");
        }
    }

    @Override
    public void pay(Activity activity, OrderInfoResult orderInfoResult, int type) {
        try{
            Class<?> loadLeoSDK = Class.forName("com.elsatia.pay.oppo.OppoPay");
            Object obj = loadLeoSDK.newInstance();
            Method method = loadLeoSDK.getMethod("pay", new Class[]{Activity.class, OrderInfoResult.class, int.class});
            method.invoke(obj, activity, orderInfoResult, type);
        } catch (Exception e){
            Logger.e(e, "");
        }
    }


}
