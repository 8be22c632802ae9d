/*
 * Implements InnerIdSupplier for the UDID, OAID, VAID and AAID identifiers. Every method except
 * the constructor is native. The constructor only stores the Context and makes no SDK call first,
 * unlike HeytapIdSupplier, so native code gets the context field exactly as it was passed.
 */
package com.bun.miitmdid.nubia;

import androidx.annotation.Keep;

import android.content.Context;

import com.bun.supplier.InnerIdSupplier;
import com.bun.supplier.SupplierListener;

@Keep
public class NubiaIdSupplier implements InnerIdSupplier {

    @Keep
    public Context context;

    @Keep
    public NubiaIdSupplier(Context ctx) {
        // There is no null check, so a null Context is stored as is.
        this.context = ctx;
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
}
