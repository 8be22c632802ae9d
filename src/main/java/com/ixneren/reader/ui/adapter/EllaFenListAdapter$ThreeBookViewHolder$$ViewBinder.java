/*
 * Binds the single title field of a ThreeBookViewHolder: the tv_title view is found in source,
 * cast and stored in mTvTitle, and unbind sets mTvTitle back to null.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class EllaFenListAdapter$ThreeBookViewHolder$$ViewBinder<T extends EllaFenListAdapter.ThreeBookViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
  }
}
