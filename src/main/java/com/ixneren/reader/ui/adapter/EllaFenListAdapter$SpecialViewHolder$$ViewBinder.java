/*
 * Wires the eight view fields of a SpecialViewHolder, which holds two parallel sets, suffixed 1
 * and 2, of container, title, content text and cover image. bind finds each required id in source
 * and casts it to its field's type, failing on the first id missing from the layout. unbind clears
 * all eight, leaving the holder with no view references.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class EllaFenListAdapter$SpecialViewHolder$$ViewBinder<T extends EllaFenListAdapter.SpecialViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Fields set before a failing lookup stay assigned, because each lookup and assignment happens
    // in turn with no rollback.
    view = finder.findRequiredView(source, R.id.cl_book1, "field 'cl_book1'");
    target.cl_book1 = finder.castView(view, R.id.cl_book1, "field 'cl_book1'");
    view = finder.findRequiredView(source, R.id.cl_book2, "field 'cl_book2'");
    target.cl_book2 = finder.castView(view, R.id.cl_book2, "field 'cl_book2'");
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'tv_title1'");
    target.tv_title1 = finder.castView(view, R.id.tv_title1, "field 'tv_title1'");
    view = finder.findRequiredView(source, R.id.tv_content1, "field 'tv_content1'");
    target.tv_content1 = finder.castView(view, R.id.tv_content1, "field 'tv_content1'");
    view = finder.findRequiredView(source, R.id.iv_cover1, "field 'iv_cover1'");
    target.iv_cover1 = finder.castView(view, R.id.iv_cover1, "field 'iv_cover1'");
    // The second set repeats the first set's order: title, content, then cover.
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tv_title2'");
    target.tv_title2 = finder.castView(view, R.id.tv_title2, "field 'tv_title2'");
    view = finder.findRequiredView(source, R.id.tv_content2, "field 'tv_content2'");
    target.tv_content2 = finder.castView(view, R.id.tv_content2, "field 'tv_content2'");
    view = finder.findRequiredView(source, R.id.iv_cover2, "field 'iv_cover2'");
    target.iv_cover2 = finder.castView(view, R.id.iv_cover2, "field 'iv_cover2'");
  }

  @Override
  public void unbind(T target) {
    target.cl_book1 = null;
    target.cl_book2 = null;
    target.tv_title1 = null;
    target.tv_content1 = null;
    target.iv_cover1 = null;
    target.tv_title2 = null;
    target.tv_content2 = null;
    target.iv_cover2 = null;
  }
}
