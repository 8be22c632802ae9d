/*
 * Binds the base list views through the parent binder, then iv_close and et_comment, and clears
 * all of them on unbind.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment$$ViewBinder;

/**
 * Binds the @Bind views of ParagraphCommentListFragment by id, as ButterKnife's processor would.
 */
public class ParagraphCommentListFragment$$ViewBinder<T extends ParagraphCommentListFragment> extends BaseRVFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
    // Both ids are required, so a layout lacking iv_close or et_comment fails after the parent
    // fields are already set.
    view = finder.findRequiredView(source, R.id.et_comment, "field 'et_comment'");
    target.et_comment = finder.castView(view, R.id.et_comment, "field 'et_comment'");
  }

  @Override
  public void unbind(T target) {
    // The parent's fields are cleared first, then the two bound here.
    super.unbind(target);
    target.iv_close = null;
    target.et_comment = null;
  }
}
