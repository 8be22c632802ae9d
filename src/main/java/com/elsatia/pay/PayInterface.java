/*
 * Contract for a payment channel: set up, pay an order, clean up on exit.
 */
package com.elsatia.pay;

import android.app.Activity;

import com.ixneren.reader.model.OrderInfoResult;

public interface PayInterface {
    void init(Activity activity);
    void pay(Activity activity, OrderInfoResult info, int type);

    void onExit(Activity activity);
}
