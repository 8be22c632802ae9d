/*
 * Binds the fragment's rvBookType field to the required RecyclerView with id rv_book_type, found
 * in the given source, and unbind clears that field.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class PreferenceSelectionFragment$$ViewBinder<T extends PreferenceSelectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_book_type, "field 'rvBookType'");
    target.rvBookType = (RecyclerView) finder.castView(view, R.id.rv_book_type, "field 'rvBookType'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference on unbind stops the fragment from holding the old view.
    target.rvBookType = null;
  }
}
