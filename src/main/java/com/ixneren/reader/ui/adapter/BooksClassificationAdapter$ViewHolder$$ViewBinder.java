/*
 * Binds the two views of a BooksClassificationAdapter row holder: bind looks up each required view
 * by id in the source and casts it into the holder's field.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BooksClassificationAdapter$ViewHolder$$ViewBinder<T extends BooksClassificationAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.iv_book_sort_type, "field 'mIvBookTypeBg'");
    target.mIvBookTypeBg = finder.castView(view, R.id.iv_book_sort_type, "field 'mIvBookTypeBg'");
    view = finder.findRequiredView(source, R.id.cb_book_sort, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.cb_book_sort, "field 'mCheckBox'");
  }

  /**
   * Clears both fields so the holder keeps no views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.mIvBookTypeBg = null;
    target.mCheckBox = null;
  }
}
