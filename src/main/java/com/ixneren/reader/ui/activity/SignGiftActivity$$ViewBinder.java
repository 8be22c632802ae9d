/*
 * Binds the list view of SignGiftActivity's layout to its lv_listView field by id, failing if the
 * id is missing, and sets the field back to null on unbind.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class SignGiftActivity$$ViewBinder<T extends SignGiftActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_listView, "field 'lv_listView'");
    target.lv_listView = finder.castView(view, R.id.lv_listView, "field 'lv_listView'");
  }

  @Override
  public void unbind(T target) {
    target.lv_listView = null;
  }
}
