/*
 * Keeps a static list of payment channels and routes calls to them. init builds the list from an
 * array of PAY_TYPE codes, creating and initialising one channel per recognised code. pay finds
 * the channel whose class matches the requested code and forwards the order to it, and onExit
 * passes the exit call to every channel. The list is shared static state, so init must run before
 * pay.
 */
package com.elsatia.pay;

import android.app.Activity;

import com.ixneren.reader.model.OrderInfoResult;
import com.elsatia.pay.common.PAY_TYPE;
import com.elsatia.pay.sub.PayAli;
import com.elsatia.pay.sub.PayHuawei;
import com.elsatia.pay.sub.PayMeizu;
import com.elsatia.pay.sub.PayOppo;
import com.elsatia.pay.sub.PayVivo;
import com.elsatia.pay.sub.PayWeixin;

import java.util.ArrayList;
import java.util.List;

public class UnitPay {
    public static UnitPay sUnitPay;
    /**
     * Filled only by the static init; each call to init replaces it, dropping channels registered
     * earlier.
     */
    public static List<PayInterface> payInterfaces;

    public static UnitPay getInstance(){
        if(sUnitPay == null){
            sUnitPay = new UnitPay();
        }

        return sUnitPay;
    }

    private void init(){

    }

    /**
     * Codes with no case here, such as PAY_TYPE.KB (999), leave tmp null and are skipped. A code
     * listed twice registers two channels, and pay would then call both.
     */
    public static void init(Activity activity, int[] payTypes){
        sUnitPay = new UnitPay();

        payInterfaces = new ArrayList<>();

        for (int i = 0; i < payTypes.length; i++) {
            PayInterface tmp = null;
            int payType = payTypes[i];
            switch (payType) {
                case PAY_TYPE.ALIPAY:
                    tmp = new PayAli();
                    tmp.init(activity);
                    break;
                case PAY_TYPE.WEIXIN:
                    tmp = new PayWeixin();
                    tmp.init(activity);
                    break;
                case PAY_TYPE.HUAWEI:
                    tmp = new PayHuawei();
                    tmp.init(activity);
                    break;
                case PAY_TYPE.MEIZU:
                    tmp = new PayMeizu();
                    tmp.init(activity);
                    break;
                case PAY_TYPE.VIVO:
                    tmp = new PayVivo();
                    tmp.init(activity);
                    break;
                case PAY_TYPE.OPPO:
                    tmp = new PayOppo();
                    tmp.init(activity);
                    break;
            }
            if (tmp != null)
                payInterfaces.add(tmp);
        }
    }

    /**
     * Does nothing before init or when no channel was registered, because of the null and size
     * checks.
     */
    public void onExit(Activity activity){
        if(payInterfaces != null && payInterfaces.size() > 0){
            for (int i = 0; i < payInterfaces.size(); i++) {
                payInterfaces.get(i).onExit(activity);
            }
        }
    }

    /**
     * type picks the channel, and orderType is what the channel receives as its own type argument.
     * Example: type 2 (WEIXIN) calls pay only on PayWeixin entries, and a type with no registered
     * channel calls nothing. Unlike onExit, this loop has no null check, so init must have run
     * first.
     */
    public void pay(Activity activity, OrderInfoResult info, int type, int orderType){
        for (PayInterface tmp:payInterfaces) {
            switch (type){
                case PAY_TYPE.ALIPAY:
                    if(tmp instanceof PayAli)
                        tmp.pay(activity, info, orderType);
                    break;
                case PAY_TYPE.WEIXIN:
                    if(tmp instanceof PayWeixin)
                        tmp.pay(activity, info, orderType);
                    break;
                case PAY_TYPE.HUAWEI:
                    if(tmp instanceof PayHuawei)
                        tmp.pay(activity, info, orderType);
                    break;
                case PAY_TYPE.MEIZU:
                    if(tmp instanceof PayMeizu)
                        tmp.pay(activity, info, orderType);
                    break;
                case PAY_TYPE.VIVO:
                    if(tmp instanceof PayVivo)
                        tmp.pay(activity, info, orderType);
                    break;
                case PAY_TYPE.OPPO:
                    if(tmp instanceof PayOppo)
                        tmp.pay(activity, info, orderType);
                    break;
            }
        }
    }
}
