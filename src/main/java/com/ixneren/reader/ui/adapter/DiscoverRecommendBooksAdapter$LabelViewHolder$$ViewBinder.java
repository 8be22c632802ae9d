/*
 * Butter Knife binder for the label holder in the discover recommend list. bind assigns the view
 * pager to mViewPage and the ll view to ll, and unbind clears both.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class DiscoverRecommendBooksAdapter$LabelViewHolder$$ViewBinder<T extends DiscoverRecommendBooksAdapter.LabelViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPage'");
    target.mViewPage = finder.castView(view, R.id.viewpager, "field 'mViewPage'");
    // The id and the field are both named ll; the lookup fails if the id is missing from the row
    // layout.
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPage = null;
    target.ll = null;
  }
}
