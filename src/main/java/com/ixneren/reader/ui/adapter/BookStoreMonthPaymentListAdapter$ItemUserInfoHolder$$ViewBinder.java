/*
 * Binds the TopUserVipView with id top_userinfo_view in a user-info row to the holder's mUserInfo
 * field, and sets it back to null on unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.TopUserVipView;

public class BookStoreMonthPaymentListAdapter$ItemUserInfoHolder$$ViewBinder<T extends BookStoreMonthPaymentListAdapter.ItemUserInfoHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_userinfo_view, "field 'mUserInfo'");
    // castView fails if that id holds a view of another type.
    target.mUserInfo = finder.castView(view, R.id.top_userinfo_view, "field 'mUserInfo'");
  }

  @Override public void unbind(T target) {
    target.mUserInfo = null;
  }
}
