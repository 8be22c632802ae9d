/*
 * Binds the webView field of OpenVipRecyclerViewAdapter.ItemInstructionHolder to the view with id
 * webView, failing at once if the layout lacks it, and clears the field on unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class OpenVipRecyclerViewAdapter$ItemInstructionHolder$$ViewBinder<T extends OpenVipRecyclerViewAdapter.ItemInstructionHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
