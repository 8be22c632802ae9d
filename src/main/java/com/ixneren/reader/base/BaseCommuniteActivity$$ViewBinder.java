/*
 * Sets BaseCommuniteActivity's slOverall field to the R.id.slOverall view found in the source, and
 * sets it back to null on unbind.
 */
package com.ixneren.reader.base;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BaseCommuniteActivity$$ViewBinder<T extends com.ixneren.reader.base.BaseCommuniteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming this field, when the layout has no such view.
    view = finder.findRequiredView(source, R.id.slOverall, "field 'slOverall'");
    target.slOverall = finder.castView(view, R.id.slOverall, "field 'slOverall'");
  }

  @Override public void unbind(T target) {
    target.slOverall = null;
  }
}
