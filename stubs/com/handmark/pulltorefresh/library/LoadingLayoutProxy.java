// Replacement for com.handmark.pulltorefresh.library.LoadingLayoutProxy (PullToRefresh fork, not served):
// passes label changes on to each loading layout added to it.
package com.handmark.pulltorefresh.library;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

import java.util.LinkedHashSet;

/**
 * Unlike the library's proxy, there are no setLoadingDrawable or setTextTypeface methods; only the
 * four labels are passed on.
 */
public class LoadingLayoutProxy implements ILoadingLayout {
    private final LinkedHashSet<LoadingLayout> mLoadingLayouts = new LinkedHashSet<>();

    public void addLayout(LoadingLayout layout) {
        if (layout != null) {
            mLoadingLayouts.add(layout);
        }
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        for (LoadingLayout layout : mLoadingLayouts) {
            layout.setLastUpdatedLabel(label);
        }
    }

    @Override
    public void setPullLabel(CharSequence label) {
        for (LoadingLayout layout : mLoadingLayouts) {
            layout.setPullLabel(label);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        for (LoadingLayout layout : mLoadingLayouts) {
            layout.setRefreshingLabel(label);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        for (LoadingLayout layout : mLoadingLayouts) {
            layout.setReleaseLabel(label);
        }
    }
}
