/*
 * A ViewPager that, when its adapter is a LazyAdapter, loads a neighbouring page only once a drag
 * has gone far enough toward it. onPageScrolled compares the scroll fraction with lazyItemOffset
 * to choose the page. canScroll leaves horizontal drags to HorizontalScrollView children.
 */
package com.github.ralbevio;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.ixneren.reader.R;

public class LazyViewPager extends ViewPager {
	private LazyAdapter lazyAdapter;
	/**
	 * Fraction of a page to drag before loading; kept in (0, 1], and 0.5 when built without XML
	 * attributes.
	 */
	private float lazyItemOffset = 0.5f;

	public LazyViewPager(Context context) {
		super(context);
	}

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.LazyViewPager);

		// An out-of-range attribute value leaves 0.5 in place.
		setInitLazyItemOffset(a.getFloat(0, 0.5f));

		a.recycle();
	}

	/**
	 * 设置预加载ViewPagerItemView的惰性，也就是决定预加载的时机。取值为大于0小于等于1的float值，</br>
	 * 值越大，预加载的触发时机就越晚
	 */
	public void setInitLazyItemOffset(float initLazyItemOffset) {
		if (initLazyItemOffset > 0 && initLazyItemOffset <= 1)
			this.lazyItemOffset = initLazyItemOffset;
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		// Any other adapter type clears lazyAdapter, which turns lazy loading off.
		lazyAdapter = (adapter != null && adapter instanceof LazyAdapter ? (LazyAdapter) adapter
				: null);
	}

	@Override
	protected void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (lazyAdapter != null) {
			if (getCurrentItem() == position) {// 向前滑动
				int nextPosition = position + 1;
				// With offset 0.5, dragging 60% from page 2 toward page 3 gives positionOffset
				// 0.6, so page 3 loads if shouldLoad(3) agrees.
				if (positionOffset >= lazyItemOffset
						&& lazyAdapter.shouldLoad(nextPosition)) {
					lazyAdapter.startUpdate(this);
					lazyAdapter.loadItem(this, nextPosition);
					lazyAdapter.finishUpdate(this);
				}
			} else if (getCurrentItem() > position && 1 - positionOffset >= lazyItemOffset
					&& lazyAdapter.shouldLoad(position)) {
				// 向后滑动
				lazyAdapter.startUpdate(this);
				// Dragging back from page 2 reports position 1 with a falling offset; at 0.3, 1 -
				// 0.3 = 0.7 reaches 0.5, and page 1 loads.
				lazyAdapter.loadItem(this, position);
				lazyAdapter.finishUpdate(this);
			}

		}
		super.onPageScrolled(position, positionOffset, positionOffsetPixels);

	}

	/*
	 * 当ViewPager包含水平滑动的控件时，只有将当前指向的view设置为当前view
	 * ，该view才可以获取事件。既才可以正常处理滑动事件。
	 * 
	 * @see android.support.v4.view.ViewPager#canScroll(android.view.View,
	 * boolean, int, int, int)
	 */
	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// super.canScroll checks child views through this same method, so any HorizontalScrollView
		// under the touch takes the drag, even at its scroll edge.
		return (v instanceof HorizontalScrollView) ? true : super.canScroll(v,
				checkV, dx, x, y);
	}

}
