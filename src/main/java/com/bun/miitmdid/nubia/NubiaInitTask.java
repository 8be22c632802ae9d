/*
 * Runnable that holds a NubiaIdSupplier and a SupplierListener, both final and set at
 * construction, for its native run() to use.
 */
package com.bun.miitmdid.nubia;

import androidx.annotation.Keep;

import com.bun.supplier.SupplierListener;

@Keep
public class NubiaInitTask implements Runnable {

    @Keep
    public final SupplierListener listener;

    @Keep
    public final NubiaIdSupplier supplier;

    @Keep
    public NubiaInitTask(NubiaIdSupplier s, SupplierListener l) {
        this.supplier = s;
        this.listener = l;
    }

    @Override // java.lang.Runnable
    @Keep
    public native void run();
}
