// Replacement for com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor (PullToRefresh
// fork, not served): lets the wrapper hand an empty view to its list's own setEmptyView.
package com.handmark.pulltorefresh.library.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {
    void setEmptyViewInternal(View emptyView);

    void setEmptyView(View emptyView);
}
