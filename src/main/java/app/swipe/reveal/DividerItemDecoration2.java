/*
 * Draws flat colour dividers between RecyclerView items and reserves the space for them.
 * getItemOffsets adds dividerSize below each body item in vertical lists, or to its right
 * otherwise. onDrawOver then paints the single ColorDrawable into that gap after the children are
 * drawn, moving its bounds for each visible child. Both methods read header and footer counts from
 * a BaseRecyclerAdapter and the orientation from the layout manager, and both suppress the
 * vertical divider for positions below leadingItemCount.
 */
package app.swipe.reveal;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    /**
     * One drawable serves every divider; onDrawOver resets its bounds before each draw, so only
     * its colour carries over.
     */
    public ColorDrawable divider;
    public int dividerSize;

    /**
     * Insets applied along the cross axis, and only in onDrawOver: offset from the leading padding
     * edge, endOffset from the trailing one; getItemOffsets ignores them.
     */
    public int offset;
    public int endOffset;
    /**
     * Read only by onDrawOver, so turning it off hides the last divider without changing the space
     * getItemOffsets reserves.
     */
    public boolean drawLastItem = true;
    public boolean drawEdges = false;
    /**
     * Positions below this get no vertical divider; the default 1 suppresses it under position 0.
     */
    public int leadingItemCount = 1;

    public DividerItemDecoration2(@ColorInt int color, int dividerSize) {
        divider = new ColorDrawable(color);
        this.dividerSize = dividerSize;
    }

    public DividerItemDecoration2(@ColorInt int color, int dividerSize, int offset, int endOffset) {
        divider = new ColorDrawable(color);
        this.dividerSize = dividerSize;
        this.offset = offset;
        this.endOffset = endOffset;
    }

    public int getLeadingItemCount() {
        return leadingItemCount;
    }

    public void setDrawEdges(boolean drawEdges) {
        this.drawEdges = drawEdges;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int headerCount = 0, footerCount = 0;
        if (parent.getAdapter() instanceof BaseRecyclerAdapter) {
            headerCount = ((BaseRecyclerAdapter) parent.getAdapter()).getHeaderCount();
            footerCount = ((BaseRecyclerAdapter) parent.getAdapter()).getFooterCount();
        }
        // Stays 0 for any other layout manager, and 0 equals the horizontal constant, so such
        // lists get a right-hand gap.
        int orientation = 0;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) lm).getOrientation();
        } else if (lm instanceof GridLayoutManager) {
            orientation = ((GridLayoutManager) lm).getOrientation();
        } else if (lm instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) lm).getOrientation();
        }
        // Body items only, unless drawEdges is set: with 1 header, 1 footer and 10 items,
        // positions 1 to 8 get the gap.
        if ((position >= headerCount && position < parent.getAdapter().getItemCount() - footerCount) || drawEdges) {
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                outRect.bottom = dividerSize;
            } else {
                outRect.right = dividerSize;
            }
        }
        // Runs after the block above so it overrides it; in horizontal lists only bottom is
        // cleared, leaving the right-hand gap in place.
        if (position < (leadingItemCount)) {
            outRect.bottom = 0;
        }
    }

    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    public void setLeadingItemCount(int leadingItemCount) {
        this.leadingItemCount = leadingItemCount;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count;
        int headerCount = 0, footerCount = 0;
        if (parent.getAdapter() instanceof BaseRecyclerAdapter) {
            headerCount = ((BaseRecyclerAdapter) parent.getAdapter()).getHeaderCount();
            footerCount = ((BaseRecyclerAdapter) parent.getAdapter()).getFooterCount();
            count = ((BaseRecyclerAdapter) parent.getAdapter()).getCount();
        } else {
            count = parent.getAdapter().getItemCount();
        }
        // For a BaseRecyclerAdapter count is getCount() plus the header count; otherwise
        // headerCount is 0 and count is the adapter's item count. The loop treats count - 1 as the
        // position tested against drawLastItem.
        count = count + headerCount;
        int position;
        int orientation = 0;

        int left = 0, top = 0, right = 0, bottom = 0;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) lm).getOrientation();
        } else if (lm instanceof GridLayoutManager) {
            orientation = ((GridLayoutManager) lm).getOrientation();
        } else if (lm instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) lm).getOrientation();
        }
        RecyclerView.LayoutParams params;
        // The cross-axis extent is the same for all children; the main-axis edges are set per
        // child in the loop.
        if (orientation == OrientationHelper.VERTICAL) {
            left = parent.getPaddingLeft() + offset;
            right = parent.getWidth() - parent.getPaddingRight() - endOffset;
        } else {
            top = parent.getPaddingTop() + offset;
            bottom = parent.getHeight() - parent.getPaddingBottom() - endOffset;
        }

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            position = parent.getChildAdapterPosition(child);
            // A child is drawn if it lies in [headerCount, count - 1), or sits at count - 1 with
            // drawLastItem, or lies outside [headerCount, count) with drawEdges. With headerCount
            // 1 and count 6, positions 1 to 4 always draw, 5 needs drawLastItem and 0 needs
            // drawEdges.
            if (!(position >= headerCount && position < count - 1)) {
                if (!(position == count - 1 && drawLastItem)) {
                    if ((position >= headerCount && position < count) || !drawEdges) {
                        continue;
                    }
                }
            }
            if (orientation == OrientationHelper.VERTICAL) {
                params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The strip starts just below the child's bottom margin and is dividerSize tall.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + dividerSize;
                // Leading positions get zero-height bounds, matching their cleared offset, so
                // nothing visible is drawn.
                if (position < leadingItemCount) {
                    bottom = top;
                }
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else {
                params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // This branch has no leadingItemCount check, so in horizontal lists leading items
                // still get a strip at their right edge.
                left = child.getRight() + params.rightMargin;
                right = left + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

}
