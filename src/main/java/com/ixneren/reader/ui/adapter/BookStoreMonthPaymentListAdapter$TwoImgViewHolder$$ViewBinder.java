/*
 * Binds the two cover ImageViews of a two-image row, iv_cover1 and iv_cover2, to mIvCover1 and
 * mIvCover2, and nulls both on unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookStoreMonthPaymentListAdapter$TwoImgViewHolder$$ViewBinder<T extends BookStoreMonthPaymentListAdapter.TwoImgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    // Lookups run in order, so a layout missing both ids fails on iv_cover1 first.
    view = finder.findRequiredView(source, R.id.iv_cover1, "field 'mIvCover1'");
    target.mIvCover1 = finder.castView(view, R.id.iv_cover1, "field 'mIvCover1'");
    view = finder.findRequiredView(source, R.id.iv_cover2, "field 'mIvCover2'");
    target.mIvCover2 = finder.castView(view, R.id.iv_cover2, "field 'mIvCover2'");
  }

  @Override public void unbind(T target) {
    target.mIvCover1 = null;
    target.mIvCover2 = null;
  }
}
