/*
 * Pages a fixed list of prebuilt views: each page's key object is the view itself, so
 * isViewFromObject is an identity check, instantiateItem adds the view at that position to the
 * container, and destroyItem removes it again.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdater extends PagerAdapter {
    public List<View> viewList;

    public ViewPagerAdater(List<View> mViewList) {
        this.viewList = mViewList;
    }

    @Override
    public int getCount() {
        List<View> list = this.viewList;
        // A null list counts as zero pages.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.viewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(this.viewList.get(position));
        return this.viewList.get(position);
    }
}
