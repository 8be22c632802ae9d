/*
 * Wraps a grid in the cube library's load-more container, using one MoFooterView both as the
 * footer shown and as the handler for loading callbacks, with no loading footer for the first
 * page.
 */
package com.selnoLin;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;

/**
 * 上拉加载更多gridView
 *
 */
public class LoadMoreGridContainer extends LoadMoreGridViewContainer {
    private Context mContext;

    public LoadMoreGridContainer(Context context) {
        super(context);
        mContext = context;
        // Both constructors run init after super, so mContext is set before the footer is built.
        init();
    }

    public LoadMoreGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        MoFooterView footer = new MoFooterView(mContext);
        setLoadMoreView(footer);
        setLoadMoreUIHandler(footer);
        setShowLoadingForFirstPage(false);
    }
}
