// Replacement for com.handmark.pulltorefresh.library.pinnedheader.PinnedHeaderListView (PullToRefresh
// fork, not served): a ListView that keeps the first row's header pinned at the top while the list
// scrolls under it; an adapter that is a PinnedHeaderAdapter names which views are headers.
package com.handmark.pulltorefresh.library.pinnedheader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

    /** An adapter whose rows at some positions are section headers. */
    public interface PinnedHeaderAdapter extends ListAdapter {
        boolean isSectionHeader(int position);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (!(adapter instanceof PinnedHeaderAdapter) || getChildCount() == 0) {
            return;
        }
        PinnedHeaderAdapter headers = (PinnedHeaderAdapter) adapter;
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        int section = first;
        while (section >= 0 && !headers.isSectionHeader(section)) {
            section--;
        }
        if (section < 0 || (section == first && getChildAt(0).getTop() >= 0)) {
            return;
        }
        View header = adapter.getView(section, null, this);
        header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        int offset = 0;
        if (getChildCount() > 1 && first + 1 < adapter.getCount() && headers.isSectionHeader(first + 1)) {
            offset = Math.min(0, getChildAt(1).getTop() - header.getMeasuredHeight());
        }
        canvas.save();
        canvas.translate(0, offset);
        header.draw(canvas);
        canvas.restore();
    }
}
