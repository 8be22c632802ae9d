/*
 * Callback for a click on a list item, given its view, position and item.
 */
package com.ixneren.reader.common;

import android.view.View;

public interface OnRvItemClickListener<T> {
    void onItemClick(View view, int position, T item);
}
