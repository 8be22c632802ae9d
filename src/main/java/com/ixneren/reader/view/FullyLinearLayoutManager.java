/*
 * Measures a RecyclerView's content size itself, so the list can wrap its items instead of needing
 * a fixed size. onMeasure asks measureItem for each adapter position. measureItem binds a view
 * from the Recycler, measures it with margins into the shared measuredSizes buffer, then recycles
 * it. onMeasure then sums or takes those values depending on orientation. An EXACTLY spec on
 * either axis overrides the computed size, and a separate scrollEnabled flag switches off vertical
 * scrolling only.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

public class FullyLinearLayoutManager extends LinearLayoutManager {
    public static final String TAG = "FullyLinearLayoutManager";
    /**
     * Two-slot buffer written by measureItem and read right after by onMeasure. Index 0 is width
     * plus left and right margins; index 1 is height plus top and bottom margins.
     */
    public int[] measuredSizes = new int[2];
    /**
     * Checked only by canScrollVertically, so horizontal scrolling is unaffected.
     */
    public boolean scrollEnabled = true;

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Item sizes are summed along the orientation, and the cross size comes from the first
        // item. Each pass measures adapter position i, so 5 items 40px tall in a vertical list
        // give height 200. With no items, both sizes stay 0. If a measure throws, the previous
        // buffer values are added again.
        for (int i = 0; i < getItemCount(); i++) {
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), this.measuredSizes);
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                width += this.measuredSizes[0];
                if (i == 0) {
                    height = this.measuredSizes[1];
                }
            } else {
                height += this.measuredSizes[1];
                if (i == 0) {
                    width = this.measuredSizes[0];
                }
            }
        }

        // Only EXACTLY replaces the summed size. Under AT_MOST or UNSPECIFIED the content total is
        // kept even when it is larger than the spec size: 200px of items against an AT_MOST 150
        // spec still measures 200.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            default:
                break;
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            default:
                break;
        }
        setMeasuredDimension(width, height);
    }

    // Measures the child at position i, including its margins
    private void measureItem(RecyclerView.Recycler adapter, int i, int widthSpec, int heightSpec, int[] measuredDimension) {
        try {
            View view = adapter.getViewForPosition(i);
            RecyclerView.LayoutParams layoutParams;
            if (view != null) {
                layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // getChildMeasureSpec subtracts this manager's horizontal padding from the parent
                // spec and combines the result with the child's own width setting.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), layoutParams.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), layoutParams.height);
                view.measure(childWidthSpec, childHeightSpec);

                measuredDimension[0] = view.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
                // Returns the measured view to the Recycler so the real layout pass can reuse it
                // instead of binding another.
                adapter.recycleView(view);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both the flag and the superclass must allow it, so a horizontal manager never reports
        // vertical scrolling whatever the flag says.
        return scrollEnabled && super.canScrollVertically();
    }
}
