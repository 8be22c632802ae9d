/*
 * Butter Knife binder for the single-book holder in the discover recommend list. bind assigns the
 * cover, intro, author, tag and book-name views, all with the suffix 0, to the holder's fields of
 * the same names. unbind clears all five.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class DiscoverRecommendBooksAdapter$OneBookViewHolder$$ViewBinder<T extends DiscoverRecommendBooksAdapter.OneBookViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id matches its field name exactly; findRequiredView fails if the id is missing, and
    // castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.iv_cover0, "field 'iv_cover0'");
    target.iv_cover0 = finder.castView(view, R.id.iv_cover0, "field 'iv_cover0'");
    view = finder.findRequiredView(source, R.id.tv_intro0, "field 'tv_intro0'");
    target.tv_intro0 = finder.castView(view, R.id.tv_intro0, "field 'tv_intro0'");
    view = finder.findRequiredView(source, R.id.tv_author0, "field 'tv_author0'");
    target.tv_author0 = finder.castView(view, R.id.tv_author0, "field 'tv_author0'");
    view = finder.findRequiredView(source, R.id.tv_tag0, "field 'tv_tag0'");
    target.tv_tag0 = finder.castView(view, R.id.tv_tag0, "field 'tv_tag0'");
    view = finder.findRequiredView(source, R.id.tv_bookname0, "field 'tv_bookname0'");
    target.tv_bookname0 = finder.castView(view, R.id.tv_bookname0, "field 'tv_bookname0'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned.
    target.iv_cover0 = null;
    target.tv_intro0 = null;
    target.tv_author0 = null;
    target.tv_tag0 = null;
    target.tv_bookname0 = null;
  }
}
