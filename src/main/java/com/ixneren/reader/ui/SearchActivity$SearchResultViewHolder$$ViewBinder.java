/*
 * Binds the seven views of one search result row onto a SearchResultViewHolder. Six of them go
 * through castView to their declared widget types, while rl_parent is kept as a plain View. unbind
 * nulls the same seven fields in the order bind set them.
 */
package com.ixneren.reader.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class SearchActivity$SearchResultViewHolder$$ViewBinder<T extends SearchActivity.SearchResultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // No cast is needed here because parentView is declared as View. It serves as the whole row's
    // click target.
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'parentView'");
    target.parentView = view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    view = finder.findRequiredView(source, R.id.tv_bookname, "field 'tv_bookname'");
    target.tv_bookname = finder.castView(view, R.id.tv_bookname, "field 'tv_bookname'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tv_author'");
    target.tv_author = finder.castView(view, R.id.tv_author, "field 'tv_author'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tv_category'");
    target.tv_category = finder.castView(view, R.id.tv_category, "field 'tv_category'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tv_intro'");
    target.tv_intro = finder.castView(view, R.id.tv_intro, "field 'tv_intro'");
    view = finder.findRequiredView(source, R.id.tv_update, "field 'tv_update'");
    target.tv_update = finder.castView(view, R.id.tv_update, "field 'tv_update'");
  }

  @Override public void unbind(T target) {
    target.parentView = null;
    target.iv_cover = null;
    target.tv_bookname = null;
    target.tv_author = null;
    target.tv_category = null;
    target.tv_intro = null;
    target.tv_update = null;
  }
}
