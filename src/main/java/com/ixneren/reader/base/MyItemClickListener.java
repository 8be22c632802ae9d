/*
 * Callback for a tapped list item, passing the view and its position.
 */
package com.ixneren.reader.base;

import android.view.View;

public interface MyItemClickListener {
    void onItemClick(View view, int position);
}
