/*
 * Finds five views of a BookShopFragment by resource id and stores them in its fields. unbind sets
 * those same fields back to null, so the fragment keeps no views once they are released.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.flyco.tablayout.SlidingTabLayout;

public class BookShopFragment$$ViewBinder<T extends BookShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming tabLayout if R.id.tabs is missing, so the layout
    // must contain every id bound here. The three plain View fields take the lookup result with no
    // cast.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.divide_line, "field 'divide_line'");
    target.divide_line = view;
    view = finder.findRequiredView(source, R.id.fl_top_bg, "field 'fl_top_bg'");
    target.fl_top_bg = view;
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.rl_top = view;
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.divide_line = null;
    target.fl_top_bg = null;
    target.rl_top = null;
  }
}
