/*
 * Binds the three text views of the free channel title row onto the holder: two tab labels and a
 * more link, each taken from its title id. Unbind resets all three to null.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class FreeChannelAdapter$ItemTitleViewHolder$$ViewBinder<T extends FreeChannelAdapter.ItemTitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_free_man, "field 'mTvTabMan'");
    target.mTvTabMan = finder.castView(view, R.id.tv_title_free_man, "field 'mTvTabMan'");
    view = finder.findRequiredView(source, R.id.tv_title_free_wom, "field 'mTvWom'");
    target.mTvWom = finder.castView(view, R.id.tv_title_free_wom, "field 'mTvWom'");
    // Each description string is used only to name the field in the error raised when the id is
    // missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_title_free_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_title_free_more, "field 'tvMore'");
  }

  @Override public void unbind(T target) {
    target.mTvTabMan = null;
    target.mTvWom = null;
    target.tvMore = null;
  }
}
