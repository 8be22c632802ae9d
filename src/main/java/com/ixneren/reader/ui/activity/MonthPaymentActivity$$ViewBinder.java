/*
 * Finds the required notice view of MonthPaymentActivity by id, casts it into the activity's
 * mTvNotice field, and clears that field again on unbind.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class MonthPaymentActivity$$ViewBinder<T extends MonthPaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // If the layout lacks the id, findRequiredView throws, and the message names the field given
    // in the quoted string.
    View view;
    view = finder.findRequiredView(source, R.id.tv_month_payment_notice, "field 'mTvNotice'");
    target.mTvNotice = finder.castView(view, R.id.tv_month_payment_notice, "field 'mTvNotice'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference lets the activity's views be released after unbinding.
    target.mTvNotice = null;
  }
}
