/*
 * Implements InnerIdSupplier for the UDID, OAID, VAID and AAID identifiers, with native bodies for
 * every method except the constructor. The constructor only records the Context, which the native
 * methods read from the public context field.
 */
package com.bun.miitmdid.reflect;

import androidx.annotation.Keep;

import android.content.Context;

import com.bun.supplier.InnerIdSupplier;
import com.bun.supplier.SupplierListener;

@Keep
public class ReflectIdSupplier implements InnerIdSupplier {

    @Keep
    public Context context;

    @Keep
    public ReflectIdSupplier(Context ctx) {
        // No null check is made, and no other setup happens before the natives can run.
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
