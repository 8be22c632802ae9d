/*
 * Runnable that holds a StoredIdSupplier and a SupplierListener, both final and set at
 * construction, for its native run() to use.
 */
package com.bun.miitmdid.stored;

import androidx.annotation.Keep;

import com.bun.supplier.SupplierListener;

@Keep
public class StoredInitTask implements Runnable {

    @Keep
    public final SupplierListener listener;

    @Keep
    public final StoredIdSupplier storedSupplier;

    @Keep
    public StoredInitTask(StoredIdSupplier s, SupplierListener l) {
        this.storedSupplier = s;
        this.listener = l;
    }

    @Override // java.lang.Runnable
    @Keep
    public native void run();
}
