/*
 * Draws a theme-style RecyclerView divider whose thickness and visibility can be changed.
 * getItemOffsets reserves space after each item, and onDraw draws the drawable into that space;
 * both are the old overloads that RecyclerView's default newer overloads call. A set width or
 * height overrides the drawable's intrinsic size. Each line is shifted by its child's translation,
 * so it follows the item while the item animates.
 */
package app.swipe.reveal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ExtendedDividerDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};//系统属性attrs（数组）

    public static final int HORIZONTAL = 0;//0（水平）

    public static final int VERTICAL = 1;//1（竖直）

    public Drawable divider;
    public int orientation;

    /**
     * Only drawing checks this; getItemOffsets still reserves the gap, so hiding the lines leaves
     * empty space between items.
     */
    public boolean showDivider = true;//是否显示分割线

    public ExtendedDividerDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        //获取系统属性
        //使用Drawable容纳android:listDivider的图片
        divider = a.getDrawable(0);
        a.recycle();
        //设置方向
        setOrientation(orientation);
    }

    /**
     * The context is not read; the given drawable is used as is, so it must not be null when the
     * list draws.
     */
    public ExtendedDividerDecoration(Context context, int orientation,Drawable divider) {
        this.divider = divider;
        //设置方向
        setOrientation(orientation);
    }


    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    /**
     * A value of 0 or less means the drawable's intrinsic size is used instead.
     */
    public int height, width;

    /**
     * 设置分隔线高度
     */
    public void setDividerHeight(int height) {
        this.height = height;
    }

    /**
     * 设置分隔线宽度
     */
    public void setDividerWidth(int width) {
        this.width = width;
    }

    /**
     * A ColorDrawable, for example, reports an intrinsic size of -1, so it needs a positive width
     * or height set here.
     */
    private int getDividerWidth() {
        return width <= 0 ? divider.getIntrinsicWidth() : width;
    }

    private int getDividerHeight() {
        return height <= 0 ? divider.getIntrinsicHeight() : height;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        //绘制竖直分隔线
        //如果布局设置了padding，就需要裁剪掉top和bottom
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        //获取孩子数量
        int childCount = parent.getChildCount();
        //循环扫描，确定位置并绘制
        for (int i = 0; i < childCount; i++) {
            // Checked for each child, so with showDivider false the loop draws nothing.
            if(!showDivider) continue;
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            //确定divider的左边界（含子项的横向偏移）
            final int left = child.getRight() + params.rightMargin + Math.round(androidx.core.view.ViewCompat.getTranslationX(child));
            //确定divider的右边界
            final int right = left + getDividerWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        //绘制水平分隔线
        //如果布局设置了padding，就需要裁剪掉left和right
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        //获取孩子数量
        int childCount = parent.getChildCount();

        //循环扫描，确定位置并绘制
        for (int i = 0; i < childCount; i++) {
            if(!showDivider) continue;
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            //确定divider的上边界（含子项的纵向偏移）
            final int top = child.getBottom() + params.bottomMargin + Math.round(androidx.core.view.ViewCompat.getTranslationY(child));
            //确定divider的下边界
            final int bottom = top + getDividerHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Uses the same size helpers as the drawing methods, so a reserved gap and its line have the
     * same thickness.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        //设置物理偏移，
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, getDividerHeight());
        } else {
            outRect.set(0, 0, getDividerWidth(), 0);
        }
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}
