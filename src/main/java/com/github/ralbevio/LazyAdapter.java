package com.github.ralbevio;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Adapter for LazyViewPager: a page's view is built only when it becomes the current page or
 * when LazyViewPager calls loadItem for a neighbour that the swipe has brought far enough in.
 * Each page is keyed by its position.
 */
public abstract class LazyAdapter extends PagerAdapter {
	private final SparseArray<View> lazyItems = new SparseArray<>();

	/** Builds the view of page {@code position}; it is added to {@code container} by the adapter. */
	protected abstract View getItem(ViewGroup container, int position);

	/** Whether page {@code position} exists and has no view yet. */
	public boolean shouldLoad(int position) {
		return position >= 0 && position < getCount() && lazyItems.get(position) == null;
	}

	public View loadItem(ViewGroup container, int position) {
		View view = lazyItems.get(position);
		if (view == null) {
			view = getItem(container, position);
			lazyItems.put(position, view);
			container.addView(view);
		}
		return view;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (!(container instanceof ViewPager) || ((ViewPager) container).getCurrentItem() == position) {
			loadItem(container, position);
		}
		return position;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		loadItem(container, position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return object instanceof Integer && lazyItems.get((Integer) object) == view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = lazyItems.get(position);
		if (view != null) {
			container.removeView(view);
			lazyItems.remove(position);
		}
	}
}
