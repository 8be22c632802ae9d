/*
 * Binds the views of a UserSignModule layout to the module's fields and clears them again. bind
 * looks up each view by resource id through the ButterKnife Finder and stores it on the target,
 * and unbind sets the same eight fields to null. Every lookup is required, so a layout that lacks
 * any of these ids makes binding fail, with the quoted field name in the error.
 */
package com.ixneren.reader.ui.fragment.module;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class UserSignModule$$ViewBinder<T extends UserSignModule> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
    target.tv_sign = finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
    // The id and the field name differ here, so the message names the field
    // tv_total_sign_day_count, not the id.
    view = finder.findRequiredView(source, R.id.tv_sign_day, "field 'tv_total_sign_day_count'");
    target.tv_total_sign_day_count = finder.castView(view, R.id.tv_sign_day, "field 'tv_total_sign_day_count'");
    view = finder.findRequiredView(source, R.id.tv_total_sign_tip, "field 'tv_total_sign_tip'");
    target.tv_total_sign_tip = finder.castView(view, R.id.tv_total_sign_tip, "field 'tv_total_sign_tip'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    // No castView step is applied here, so cl_book receives the View exactly as it was found.
    view = finder.findRequiredView(source, R.id.cl_book0, "field 'cl_book'");
    target.cl_book = view;
    view = finder.findRequiredView(source, R.id.tv_bookname, "field 'tv_bookname'");
    target.tv_bookname = finder.castView(view, R.id.tv_bookname, "field 'tv_bookname'");
    view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'tv_sub_title'");
    target.tv_sub_title = finder.castView(view, R.id.tv_sub_title, "field 'tv_sub_title'");
    view = finder.findRequiredView(source, R.id.rl_sign_parent, "field 'mRLSign'");
    target.mRLSign = finder.castView(view, R.id.rl_sign_parent, "field 'mRLSign'");
  }

  /**
   * Nulls the same eight fields that bind set, so the target no longer holds views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_sign = null;
    target.tv_total_sign_day_count = null;
    target.tv_total_sign_tip = null;
    target.iv_cover = null;
    target.cl_book = null;
    target.tv_bookname = null;
    target.tv_sub_title = null;
    target.mRLSign = null;
  }
}
