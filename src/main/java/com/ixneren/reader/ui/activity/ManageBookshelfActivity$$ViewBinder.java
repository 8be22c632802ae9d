/*
 * Extends the base list-activity binder with the delete button: it stores the button in tv_delete
 * and calls deleteBook when the button is clicked.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;

public class ManageBookshelfActivity$$ViewBinder<T extends ManageBookshelfActivity> extends BaseRVActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the inherited list views first, so the base fields are set before this
    // subclass's view.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'deleteBook'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.deleteBook();
      }
    });
  }

  @Override public void unbind(T target) {
    // The inherited fields are cleared first, then the delete button reference.
    super.unbind(target);

    target.tv_delete = null;
  }
}
