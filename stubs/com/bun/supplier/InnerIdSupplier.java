// Stand-in for com.bun.supplier.InnerIdSupplier (MSA OAID device-id SDK, not served): what a
// vendor's id supplier answers. a(listener) and a() keep the R8 names that the app's suppliers implement.
package com.bun.supplier;

public interface InnerIdSupplier {
    String getUDID();

    String getOAID();

    String getVAID();

    String getAAID();

    void shutDown();

    boolean isSupported();

    void a(SupplierListener supplierListener);

    boolean a();
}
