/*
 * Fills seven view fields of DreamIntegrationDialog.MyViewHolder from an item view by id: three
 * images (cover, status, cover background), three texts and the root layout. unbind nulls the same
 * seven.
 */
package com.ixneren.reader.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the @Bind views of DreamIntegrationDialog.MyViewHolder by id, as ButterKnife's processor would.
 */
public class DreamIntegrationDialog$MyViewHolder$$ViewBinder<T extends DreamIntegrationDialog.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the item layout must hold all seven ids. A missing id, or a
    // view that cannot be cast, stops binding with an error that names the quoted field.
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'iv_status'");
    target.iv_status = finder.castView(view, R.id.iv_status, "field 'iv_status'");
    view = finder.findRequiredView(source, R.id.iv_cover_bg, "field 'iv_cover_bg'");
    target.iv_cover_bg = finder.castView(view, R.id.iv_cover_bg, "field 'iv_cover_bg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'");
    target.tv_position = finder.castView(view, R.id.tv_position, "field 'tv_position'");
    // ll_root is looked up last. Because each call throws on failure, an error here means the six
    // fields above were already assigned.
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
  }

  @Override
  public void unbind(T target) {
    target.iv_cover = null;
    target.iv_status = null;
    target.iv_cover_bg = null;
    target.tv_title = null;
    target.tv_detail = null;
    target.tv_position = null;
    target.ll_root = null;
  }
}
