/*
 * Attaches the gift row holder's user-name and avatar fields to views found by id in source, and
 * nulls both in unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.UserHonorView;

public class GiftAdapter$ViewHolder$$ViewBinder<T extends GiftAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mUserNameView = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserNameView'"), R.id.tv_user_name, "field 'mUserNameView'");
    // There is no castView step here because the field takes a plain View, so the found view is
    // assigned without a type check.
    target.mViewUserAvatar = (View) finder.findRequiredView(source, R.id.iv_user_icon, "field 'mViewUserAvatar'");
  }

  @Override
  public void unbind(T target) {
    target.mUserNameView = null;
    target.mViewUserAvatar = null;
  }
}
