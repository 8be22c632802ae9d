// Stand-in for com.bun.supplier.SupplierListener (MSA OAID device-id SDK, not served): told
// whether the device has ids and which supplier holds them.
package com.bun.supplier;

public interface SupplierListener {
    void OnSupport(boolean isSupport, InnerIdSupplier supplier);
}
