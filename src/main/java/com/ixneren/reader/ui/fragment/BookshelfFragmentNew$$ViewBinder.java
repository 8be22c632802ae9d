/*
 * Connects the bookshelf fragment's view fields to views in its inflated layout and releases them
 * again. bind looks up each id in the source through the Finder, which fails with the quoted field
 * description if a view is absent, then casts it to the field's type. unbind nulls the same eight
 * fields so the fragment stops holding views. bind must run before the fields are used, and unbind
 * once the views are gone.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookshelfFragmentNew$$ViewBinder<T extends BookshelfFragmentNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager2, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager2, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tablayout1, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tablayout1, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'");
    target.iv_more = finder.castView(view, R.id.iv_more, "field 'iv_more'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.iv_sign, "field 'iv_sign'");
    target.iv_sign = finder.castView(view, R.id.iv_sign, "field 'iv_sign'");
    view = finder.findRequiredView(source, R.id.rl_bookshelf_top, "field 'rl_bookshelf_top'");
    target.rl_bookshelf_top = finder.castView(view, R.id.rl_bookshelf_top, "field 'rl_bookshelf_top'");
    // topbar_bottom_divide is stored as a plain View, so it is assigned directly with no cast
    // step.
    view = finder.findRequiredView(source, R.id.topbar_bottom_divide, "field 'topbar_bottom_divide'");
    target.topbar_bottom_divide = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  /**
   * Clears every field that bind sets, so a view added to or removed from bind must be changed
   * here too.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.tabLayout = null;
    target.iv_more = null;
    target.iv_search = null;
    target.iv_sign = null;
    target.rl_bookshelf_top = null;
    target.topbar_bottom_divide = null;
    target.tv_title = null;
  }
}
