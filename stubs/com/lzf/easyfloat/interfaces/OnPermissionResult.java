// Replacement for com.lzf.easyfloat.interfaces.OnPermissionResult (EasyFloat library, not served): whether the float may be shown.
package com.lzf.easyfloat.interfaces;

public interface OnPermissionResult {
    void permissionResult(boolean isOpen);
}
