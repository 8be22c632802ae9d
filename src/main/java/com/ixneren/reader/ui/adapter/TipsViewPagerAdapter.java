/*
 * Shows a fixed list of views as ViewPager pages. Each page's key object is its view, which is
 * added to the pager when the page is instantiated and removed when it is destroyed.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of tag views for the label rows' ViewPager, one given view per page.
 */
public class TipsViewPagerAdapter extends PagerAdapter {

    /**
     * Each view is added to the pager as it is, and a view can have only one parent, so no view
     * may be listed twice.
     */
    public List<View> mViews;

    public TipsViewPagerAdapter(List<View> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
