// Replacement for com.baiiu.filter.interfaces.OnFilterItemClickListener (DropDownMenu library, not served).
package com.baiiu.filter.interfaces;

public interface OnFilterItemClickListener<T> {
    void onItemClick(T item);
}
