/*
 * Implements InnerIdSupplier with native methods for the UDID, OAID, VAID and AAID identifiers,
 * the support checks, listener registration and shutdown. It adds a public cachedId string and one
 * extra native method that takes a string. The constructor stores the Context and starts cachedId
 * as an empty string.
 */
package com.bun.miitmdid.stored;

import androidx.annotation.Keep;

import android.content.Context;

import com.bun.supplier.InnerIdSupplier;
import com.bun.supplier.SupplierListener;

@Keep
public class StoredIdSupplier implements InnerIdSupplier {

    @Keep
    public Context context;

    @Keep
    public String cachedId;

    @Keep
    public StoredIdSupplier(Context ctx) {
        this.context = ctx;
        // Starts as an empty string rather than null.
        this.cachedId = "";
    }

    @Override // com.bun.supplier.InnerIdSupplier
    @Keep
    public native String getUDID();

    @Override // com.bun.supplier.InnerIdSupplier
    @Keep
    public native String getOAID();

    @Override // com.bun.supplier.InnerIdSupplier
    @Keep
    public native String getVAID();

    @Override // com.bun.supplier.InnerIdSupplier
    @Keep
    public native String getAAID();

    @Override // com.bun.supplier.InnerIdSupplier
    @Keep
    public native void shutDown();

    @Override // com.bun.supplier.InnerIdSupplier
    @Keep
    public native boolean isSupported();

    @Override // com.bun.supplier.InnerIdSupplier
    @Keep
    public native void a(SupplierListener supplierListener);

    @Override // com.bun.supplier.InnerIdSupplier
    @Keep
    public native boolean a();

    /**
     * Extra native method outside the InnerIdSupplier contract; it takes one string and returns
     * nothing.
     */
    @Keep
    public native void a(String aid);
}
