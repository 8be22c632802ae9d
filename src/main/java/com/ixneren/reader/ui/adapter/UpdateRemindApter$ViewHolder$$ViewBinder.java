/*
 * Fills the cover, book name, author and check-box fields of UpdateRemindApter.ViewHolder from a
 * row by id, and nulls them on unbind so the holder keeps no views.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the @Bind views of UpdateRemindApter.ViewHolder by id, as ButterKnife's processor would.
 */
public class UpdateRemindApter$ViewHolder$$ViewBinder<T extends UpdateRemindApter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_book_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_book_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    // cbState is cast from cb_check_state; castView throws if that view does not fit the field's
    // declared type, and the error names the field as quoted.
    view = finder.findRequiredView(source, R.id.cb_check_state, "field 'cbState'");
    target.cbState = finder.castView(view, R.id.cb_check_state, "field 'cbState'");
  }

  @Override
  public void unbind(T target) {
    target.ivCover = null;
    target.tvBookName = null;
    target.tvAuthor = null;
    target.cbState = null;
  }
}
