/*
 * Fills the seven view fields of a RecommendGodViewHolder from its layout and clears them again.
 * bind looks each id up in source through the ButterKnife Finder and casts the found view to the
 * field's declared type. unbind nulls the same seven fields, so an unbound holder keeps no view
 * references until bind runs again.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class EllaFenListAdapter$RecommendGodViewHolder$$ViewBinder<T extends EllaFenListAdapter.RecommendGodViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail instead of returning null, and the quoted field
    // name is the text that failure reports.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    view = finder.findRequiredView(source, R.id.iv_author_avatar, "field 'iv_author_avatar'");
    target.iv_author_avatar = finder.castView(view, R.id.iv_author_avatar, "field 'iv_author_avatar'");
    view = finder.findRequiredView(source, R.id.tv_author_name, "field 'tv_author_name'");
    target.tv_author_name = finder.castView(view, R.id.tv_author_name, "field 'tv_author_name'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.author_card, "field 'author_card'");
    target.author_card = finder.castView(view, R.id.author_card, "field 'author_card'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_more = null;
    target.iv_cover = null;
    target.iv_author_avatar = null;
    target.tv_author_name = null;
    target.tv_desc = null;
    target.author_card = null;
  }
}
