// Replacement for com.lzf.easyfloat.interfaces.OnFloatAnimator (EasyFloat library, not served): the float's show and hide animations.
package com.lzf.easyfloat.interfaces;

public interface OnFloatAnimator {
}
