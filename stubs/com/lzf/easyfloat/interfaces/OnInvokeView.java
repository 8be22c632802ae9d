// Replacement for com.lzf.easyfloat.interfaces.OnInvokeView (EasyFloat library, not served): fills the float's layout once it is inflated.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
