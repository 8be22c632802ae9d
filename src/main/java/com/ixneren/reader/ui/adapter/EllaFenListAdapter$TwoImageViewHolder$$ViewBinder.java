/*
 * Binds the two cover image fields of a TwoImageViewHolder by finding iv_cover1 and iv_cover2 in
 * source and casting each to its field type. unbind nulls both, so bind must run again before the
 * holder uses them.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class EllaFenListAdapter$TwoImageViewHolder$$ViewBinder<T extends EllaFenListAdapter.TwoImageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover1, "field 'iv_cover1'");
    target.iv_cover1 = finder.castView(view, R.id.iv_cover1, "field 'iv_cover1'");
    view = finder.findRequiredView(source, R.id.iv_cover2, "field 'iv_cover2'");
    target.iv_cover2 = finder.castView(view, R.id.iv_cover2, "field 'iv_cover2'");
  }

  @Override
  public void unbind(T target) {
    target.iv_cover1 = null;
    target.iv_cover2 = null;
  }
}
