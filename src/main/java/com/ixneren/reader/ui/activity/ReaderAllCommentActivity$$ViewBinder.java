/*
 * Binds ReaderAllCommentActivity's ViewPager and TopTabIndicator from its layout in bind, and sets
 * both fields back to null in unbind.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.TopTabIndicator;

public class ReaderAllCommentActivity$$ViewBinder<T extends ReaderAllCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    // The view id pageIndicator feeds the field named indicator. The quoted text is what the error
    // message reports if that view is missing or mistyped.
    view = finder.findRequiredView(source, R.id.pageIndicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.pageIndicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.indicator = null;
  }
}
