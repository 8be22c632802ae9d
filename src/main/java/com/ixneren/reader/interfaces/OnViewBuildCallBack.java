package com.ixneren.reader.interfaces;

import android.view.View;

/**
 * Lets a screen build a drop-down menu's panels itself: the sort list and the filter grid.
 */
public interface OnViewBuildCallBack {

    View createSingleListView();

    View createBetterDoubleGrid();
}
