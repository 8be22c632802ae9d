// Replacement for com.flyco.tablayout.SlidingTabLayout (FlycoTabLayout, not served): a scrolling
// row of text tabs bound to a ViewPager, with a rounded indicator under the selected tab that
// slides with the pages and selected/unselected text colours.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIndicatorRect = new RectF();
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private float mCurrentPositionOffset;
    private float mTabPadding;
    private float mIndicatorHeight;
    private float mIndicatorWidth;
    private float mIndicatorCornerRadius;
    private boolean mIndicatorWidthEqualTitle;
    private int mTextSelectColor = Color.WHITE;
    private int mTextUnselectColor = 0xAAFFFFFF;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only HorizontalScrollView; the library reads its tl_ styling attributes
     * from XML, which have no effect here, so styling comes only from the setters.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        float density = context.getResources().getDisplayMetrics().density;
        mTabPadding = 20 * density;
        mIndicatorHeight = 2 * density;
        mIndicatorWidth = 10 * density;
        mIndicatorPaint.setColor(Color.WHITE);
    }

    /**
     * The library throws IllegalStateException for a null pager or adapter, for empty titles, or
     * for a title count unlike the page count; nothing is checked here, so tabs can outnumber
     * pages.
     */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        mViewPager = viewPager;
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        mCurrentTab = viewPager.getCurrentItem();
        mTabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setText(titles[i]);
            tab.setOnClickListener(v -> {
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
    }

    public TextView getTitleView(int tab) {
        return (TextView) mTabsContainer.getChildAt(tab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setIndicatorWidthEqualTitle(boolean equalTitle) {
        mIndicatorWidthEqualTitle = equalTitle;
        invalidate();
    }

    public void setIndicatorCornerRadius(float radiusDp) {
        mIndicatorCornerRadius = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    /** The padding on both sides of each tab, in pixels. */
    public void setTabPadding(float tabPadding) {
        // Taken as pixels as it stands, whereas the library's setTabPadding takes dp and converts
        // it.
        mTabPadding = tabPadding;
        updateTabStyles();
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
            tab.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        mCurrentPositionOffset = 0;
        updateTabStyles();
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        if (next != null && mCurrentPositionOffset > 0) {
            left += (next.getLeft() - left) * mCurrentPositionOffset;
            right += (next.getRight() - right) * mCurrentPositionOffset;
        }
        float width = mIndicatorWidth;
        if (mIndicatorWidthEqualTitle) {
            TextView tab = (TextView) current;
            width = tab.getPaint().measureText(tab.getText().toString());
        }
        float center = (left + right) / 2;
        float bottom = getHeight();
        mIndicatorRect.set(center - width / 2, bottom - mIndicatorHeight, center + width / 2, bottom);
        canvas.drawRoundRect(mIndicatorRect, mIndicatorCornerRadius, mIndicatorCornerRadius, mIndicatorPaint);
    }
}
