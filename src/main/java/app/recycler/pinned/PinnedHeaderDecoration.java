/*
 * Item decoration that draws a copy of the nearest pinned row over the top of the list and records
 * where it drew it. On each draw pass it walks back from the first visible child's adapter
 * position to the nearest pinned position. It then creates and binds a holder through the
 * adapter's pinned hooks, measures it, and draws it with a vertical offset so the next pinned row
 * pushes it up. The chosen position and drawn rectangle stay in fields that the provider methods
 * read between passes.
 */
package app.recycler.pinned;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Description : 悬停布局
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration implements PinnedHeaderProvider {
    /**
     * Area the drawn header covers, in list coordinates. It is null until a header is drawn, and
     * reset to null when no pinned position lies at or above the first child.
     */
    public Rect headerRect = null;
    /**
     * Position of the header drawn in the last pass, or -1 when there is none.
     */
    public int pinnedPosition = -1;

    /**
     * 查找悬停的位置
     *
     * @param findFrom - 开始查询的位置
     * @return - 悬停的位置
     */
    private int findPinnedPosition(int findFrom, PinnedHeaderAdapter pinnedHeaderAdapter) {
        // Scans downward from findFrom to 0. With pinned rows at 0 and 5 and findFrom 7, it checks
        // 7, 6 and 5 and returns 5. A findFrom of -1, as getChildAdapterPosition returns for a
        // child with no position, skips the loop.
        for (int i = findFrom; i >= 0; i--) {
            if (pinnedHeaderAdapter.isPinnedPosition(i)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getPinnedPosition() {
        return pinnedPosition;
    }

    @Override
    public Rect getHeaderRect() {
        return headerRect;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter) || parent.getChildCount() <= 0) {
            return;
        }
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) parent.getAdapter();

        View view = parent.getChildAt(0);
        int findFrom = parent.getChildAdapterPosition(view);

        pinnedPosition = findPinnedPosition(findFrom, adapter);
        if (pinnedPosition == -1) {
            this.headerRect = null;
            return;
        }

        // With the default hooks a fresh holder is created and bound on every pass, so the header
        // view is not one of the list's recycled children.
        RecyclerView.ViewHolder holder = adapter.onCreatePinnedViewHolder(parent, adapter.getItemViewType(pinnedPosition));
        adapter.onBindPinnedViewHolder(holder, pinnedPosition);

        View headerView = holder.itemView;
        layoutHeader(headerView, parent);

        // 下一个悬停项顶到头部时，把头部向上推
        int transY = 0;
        // Looks for the first visible pinned child whose top lies strictly between 0 and the
        // header height. With a header 100 tall and that child at top 40, transY is -60, which
        // shifts the header up so its bottom meets the child.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View other = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(other);
            if (adapter.isPinnedPosition(adapterPosition)) {
                int top = parent.getChildAt(i).getTop();
                int headerHeight = headerView.getHeight();
                if (top < headerHeight && top > 0) {
                    transY = top - headerHeight;
                    break;
                }
            }
        }

        int saveCount = c.save();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) headerView.getLayoutParams();
        if (params == null) {
            throw new NullPointerException("PinnedHeaderItemDecoration");
        }
        // Shifts by the left margin and the push offset, then clips to the header's measured
        // height so nothing outside it paints over the rows.
        c.translate(params.leftMargin, transY);
        c.clipRect(0, 0, parent.getWidth(), headerView.getMeasuredHeight());
        headerView.draw(c);
        c.restoreToCount(saveCount);

        if (headerRect == null) {
            headerRect = new Rect();
        }
        // The stored rectangle shrinks by the push offset: with height 100 and transY -60 its
        // bottom is 40, which matches the visible part.
        headerRect.set(0, 0, parent.getWidth(), headerView.getMeasuredHeight() + transY);
    }

    /**
     * Reserves no space, so the header is drawn over the rows rather than between them.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {}

    private void layoutHeader(View view, RecyclerView parent) {
        // Measures only when a layout is pending, as for a freshly inflated view. Width is the
        // list width less the horizontal margins. Height is exact when the params give a positive
        // height; otherwise the view chooses its own.
        if (view.isLayoutRequested()) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (params == null) {
                throw new NullPointerException("PinnedHeaderItemDecoration");
            }

            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth() - params.leftMargin -
                    params.rightMargin, View.MeasureSpec.EXACTLY);

            int heightMeasureSpec;
            if (params.height > 0) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
            } else {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            view.measure(widthMeasureSpec, heightMeasureSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
    }

}
