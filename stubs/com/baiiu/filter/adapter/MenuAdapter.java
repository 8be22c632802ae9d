// Replacement for com.baiiu.filter.adapter.MenuAdapter (DropDownMenu library, not served):
// what a DropDownMenu shows: its tab titles and, per tab, the panel and the space left under it.
package com.baiiu.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    int getBottomMargin(int position);

    View getView(int position, FrameLayout parentContainer);
}
