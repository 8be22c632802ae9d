/*
 * Binds seven views of the new community screen, including its view pager and tab layout, and
 * sends taps on the back icon to closeActivity. Unbind clears the seven fields; the back icon
 * itself is never stored.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;

/**
 * Binds the @Bind views and @OnClick handlers of CommunityFragmentNew by id, as ButterKnife's processor would.
 */
public class CommunityFragmentNew$$ViewBinder<T extends CommunityFragmentNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'");
    target.iv_more = finder.castView(view, R.id.iv_more, "field 'iv_more'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    // Field names differ from ids here: viewPager2 fills mViewPager and tablayout1 fills
    // tabLayout. Renaming either one means editing both the layout id and the reference in this
    // binder.
    view = finder.findRequiredView(source, R.id.viewPager2, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager2, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tablayout1, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tablayout1, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.topbar_bottom_divide, "field 'topbar_bottom_divide'");
    target.topbar_bottom_divide = finder.castView(view, R.id.topbar_bottom_divide, "field 'topbar_bottom_divide'");
    view = finder.findRequiredView(source, R.id.rl_bookshelf_top, "field 'rl_bookshelf_top'");
    target.rl_bookshelf_top = finder.castView(view, R.id.rl_bookshelf_top, "field 'rl_bookshelf_top'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // Because iv_back is required, the layout must contain it, even though only the listener and
    // not the view is kept.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'closeActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeActivity();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listener on iv_back stays attached after unbind; only the field references are dropped.
    target.iv_more = null;
    target.iv_search = null;
    target.mViewPager = null;
    target.tabLayout = null;
    target.topbar_bottom_divide = null;
    target.rl_bookshelf_top = null;
    target.tv_title = null;
  }
}
