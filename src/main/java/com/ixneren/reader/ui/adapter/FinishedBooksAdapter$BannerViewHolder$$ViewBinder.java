/*
 * Looks up the view with id cus_banner inside source, casts it to the type of the holder's
 * mCustomBanner field and stores it there; unbind sets that field back to null.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class FinishedBooksAdapter$BannerViewHolder$$ViewBinder<T extends FinishedBooksAdapter.BannerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // If cus_banner is absent from source, findRequiredView throws, and the quoted field name
    // appears in the error.
    target.mCustomBanner = finder.castView((View) finder.findRequiredView(source, R.id.cus_banner, "field 'mCustomBanner'"), R.id.cus_banner, "field 'mCustomBanner'");
  }

  @Override public void unbind(final T target) {
    target.mCustomBanner = null;
  }
}
