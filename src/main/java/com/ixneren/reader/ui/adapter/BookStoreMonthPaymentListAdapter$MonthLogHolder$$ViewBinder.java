/*
 * Binds the VerticalNotice with id vertical_banner in a month-log row to the holder's
 * verticalNotice field, and nulls it on unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.VerticalNotice;

public class BookStoreMonthPaymentListAdapter$MonthLogHolder$$ViewBinder<T extends BookStoreMonthPaymentListAdapter.MonthLogHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    // The id and field names differ, so a missing vertical_banner is reported as field
    // 'verticalNotice'.
    view = finder.findRequiredView(source, R.id.vertical_banner, "field 'verticalNotice'");
    target.verticalNotice = finder.castView(view, R.id.vertical_banner, "field 'verticalNotice'");
  }

  @Override public void unbind(T target) {
    target.verticalNotice = null;
  }
}
