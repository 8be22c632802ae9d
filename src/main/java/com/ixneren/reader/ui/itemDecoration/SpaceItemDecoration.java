/*
 * Puts even gaps between the cells of a grid RecyclerView: from an item's adapter position it
 * finds its column, splits spacing between the left and right insets, and sets a top inset that
 * depends on whether the outer edges are padded.
 */
package com.ixneren.reader.ui.itemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;

    public int spacing;

    public boolean includeEdge;

    public SpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view); // item position
        // Assumes items fill the grid row by row, one span each; e.g. spanCount 3 and spacing 30
        // with includeEdge give columns 0, 1, 2 left/right insets of 30/10, 20/20, 10/30, so every
        // gap and each outer edge is 30.
        int column = position % spanCount; // item column

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
        } else {
            // Without edges the same grid gets 0/20, 10/10, 20/0: the outer edges stay flush and
            // each inner gap still adds up to 30.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
