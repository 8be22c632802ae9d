/*
 * Fills a LinearLayout with dots: the view itself when it is inflated, or a given container when
 * it is built in code. buildDots adds count plain views, each 6 dp square with half a dot of
 * margin on each side. onPageSelected repaints every dot as an oval in the fill or normal colour.
 * Only setUpWithViewPager registers this view as a page listener. The code-built path paints once
 * for the current page, and after that the dots change only when something calls onPageSelected.
 */
package com.ixneren.reader.view.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot a page of a ViewPager, the current page's dot filled. Placed in a layout it draws the
 * dots itself (setUpWithViewPager); built in code it fills the given container with count dots.
 */
public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    public LinearLayout dotContainer;
    /**
     * Takes effect at the next onPageSelected, since setFillColor does not repaint.
     */
    public int fillColor = Color.DKGRAY;
    public int normalColor = Color.LTGRAY;
    public int dotSize;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        dotContainer = this;
        // 6 dp in pixels, for example 18 px at density 3.
        dotSize = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    public ViewPagerIndicator(Context context, ViewPager viewPager, LinearLayout container, int count) {
        super(context);
        dotContainer = container;
        dotSize = (int) (6 * context.getResources().getDisplayMetrics().density);
        buildDots(count);
        onPageSelected(viewPager.getCurrentItem());
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setUpWithViewPager(ViewPager viewPager) {
        // A pager with no adapter gets no dots. The page count is read once, so a later change in
        // the adapter's count does not add or remove dots.
        buildDots(viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount());
        viewPager.addOnPageChangeListener(this);
        onPageSelected(viewPager.getCurrentItem());
    }

    private void buildDots(int count) {
        dotContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(dotSize, dotSize);
            // The two half margins sum to one dot's width between neighbours, 18 px at density 3.
            lp.setMargins(dotSize / 2, 0, dotSize / 2, 0);
            dotContainer.addView(dot, lp);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dotContainer.getChildCount(); i++) {
            // A new drawable is made for every dot on each call. A position outside the range
            // leaves every dot in the normal colour.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? fillColor : normalColor);
            dotContainer.getChildAt(i).setBackground(circle);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
