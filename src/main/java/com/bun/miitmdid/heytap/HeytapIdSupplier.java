/*
 * Implements the InnerIdSupplier contract with native methods for the UDID, OAID, VAID and AAID
 * identifiers, the support checks, listener registration and shutdown. Only the constructor runs
 * Java code. It hands the Context to OpenIDSDK.d before storing it, so that call has run before
 * any native method can read the context field.
 */
package com.bun.miitmdid.heytap;

import androidx.annotation.Keep;

import android.content.Context;

import com.bun.supplier.InnerIdSupplier;
import com.bun.supplier.SupplierListener;
import com.heytap.openid.sdk.OpenIDSDK;

@Keep
public class HeytapIdSupplier implements InnerIdSupplier {

    @Keep
    public Context context;

    @Keep
    public HeytapIdSupplier(Context ctx) {
        // This runs before the field is assigned, so if it throws, no instance is created.
        OpenIDSDK.d(ctx);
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
