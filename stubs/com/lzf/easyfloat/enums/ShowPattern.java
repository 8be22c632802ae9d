// Replacement for com.lzf.easyfloat.enums.ShowPattern (EasyFloat library, not served): where a float shows: the current activity only, or every activity of the app while it is in front.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    CURRENT_ACTIVITY, FOREGROUND
}
