/*
 * Draws RecyclerView dividers in one of two modes, chosen by the constructor used. Theme mode
 * reads android:listDivider and draws it after each child through the old onDraw and
 * getItemOffsets overloads, which RecyclerView's default newer overloads call. Colour mode builds
 * a DividerItemDecoration2 and hands it the offsets and the drawing over the items. A non-null
 * colorDivider marks colour mode and makes onDraw do nothing.
 */
package app.swipe.reveal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};//系统属性attrs（数组）

    public static final int HORIZONTAL = 0;//0（水平）

    public static final int VERTICAL = 1;//1（竖直）

    /**
     * Set only by the context constructor; the colour constructor leaves it null, and the
     * overrides reach it only while colorDivider is null.
     */
    public Drawable divider;

    /**
     * VERTICAL puts a line under each child and HORIZONTAL one to the right of each; the colour
     * constructor leaves this at 0.
     */
    public int orientation;

    /** Set by the colour constructor, which draws through it instead of the theme's divider. */
    private DividerItemDecoration2 colorDivider;

    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        //获取系统属性
        //使用Drawable容纳android:listDivider的图片
        divider = a.getDrawable(0);
        a.recycle();
        //设置方向
        setOrientation(orientation);
    }

    /**
     * A line of one colour and {@code dividerSize} pixels between the items, inset by
     * {@code offset} at the start and {@code endOffset} at the end: drawn by a
     * {@link DividerItemDecoration2}.
     */
    public DividerItemDecoration(int color, int dividerSize, int offset, int endOffset) {
        colorDivider = new DividerItemDecoration2(color, dividerSize, offset, endOffset);
    }

    /** For a colour divider: whether a line follows the last item too. */
    public void setDrawLastItem(boolean drawLastItem) {
        colorDivider.setDrawLastItem(drawLastItem);
    }

    /**
     * Same as setDrawLastItem; both need the colour constructor, since only it sets colorDivider.
     */
    public void setDrawLastDivider(boolean drawLastDivider) {
        setDrawLastItem(drawLastDivider);
    }

    /**
     * In theme mode, RecyclerView's default super implementation calls the older getItemOffsets
     * below with the item's position.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (colorDivider != null) {
            colorDivider.getItemOffsets(outRect, view, parent, state);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (colorDivider != null) colorDivider.onDrawOver(c, parent, state);
    }

    /**
     * Called by RecyclerView's default onDraw(Canvas, RecyclerView, State), so the lines are drawn
     * beneath the children. A vertical list needs horizontal lines, which is why the branches look
     * crossed.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (colorDivider != null) return;
        if (orientation == VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * Draws a line the drawable's intrinsic width wide just right of each visible child's right
     * margin, spanning the parent's height inside its padding, which is the gap getItemOffsets
     * reserves.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        //绘制竖直分隔线
        //如果布局设置了padding，就需要裁剪掉top和bottom
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        //获取孩子数量
        int childCount = parent.getChildCount();
        //循环扫描，确定位置并绘制
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            //确定divider的左边界
            final int left = child.getRight() + params.rightMargin;
            //确定divider的右边界
            final int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Draws a line the drawable's intrinsic height tall just below each visible child's bottom
     * margin, across the parent's width inside its padding.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        //绘制水平分隔线
        //如果布局设置了padding，就需要裁剪掉left和right
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        //获取孩子数量
        int childCount = parent.getChildCount();

        //循环扫描，确定位置并绘制
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            new RecyclerView(parent.getContext());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            //确定divider的上边界
            final int top = child.getBottom() + params.bottomMargin;
            //确定divider的下边界
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Reserves the drawable's intrinsic size below (VERTICAL) or to the right of (HORIZONTAL)
     * every item, the last one included; the position is not used.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        //设置物理偏移，
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    /**
     * Only 0 or 1 is accepted; any other value throws IllegalArgumentException before the field
     * changes.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}
