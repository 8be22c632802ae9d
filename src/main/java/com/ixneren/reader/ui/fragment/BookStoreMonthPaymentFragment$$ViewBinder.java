/*
 * Adds one TextView, tipView, to the base list-fragment binding for BookStoreMonthPaymentFragment.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment$$ViewBinder;

public class BookStoreMonthPaymentFragment$$ViewBinder<T extends BookStoreMonthPaymentFragment> extends BaseRVFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds the shared list views first. unbind calls super in the same way, so both
    // sets of fields are cleared.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tipView'");
    target.tipView = finder.castView(view, R.id.tvTip, "field 'tipView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tipView = null;
  }
}
