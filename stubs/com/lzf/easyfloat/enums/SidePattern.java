// Replacement for com.lzf.easyfloat.enums.SidePattern (EasyFloat library, not served): which edge a dragged float snaps to.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    DEFAULT, LEFT, RIGHT
}
