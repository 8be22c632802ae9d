/*
 * Butter Knife binder for the main row holder in the discover good-books list. bind looks up a
 * title image, a sort title, eight book views, eight original-price views and one new-price view,
 * 19 views in all, and assigns each to its holder field. unbind sets the same 19 fields back to
 * null. Every lookup is required, so a row layout missing any of these ids fails at bind time
 * rather than leaving a field null.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class DisCoverGoodBooksAdapter$ViewHolder$$ViewBinder<T extends DisCoverGoodBooksAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field names do not always follow the ids: iv_title goes to mIvTitle, while tv_sort_title
    // goes to mTvTitle further down.
    view = finder.findRequiredView(source, R.id.iv_title, "field 'mIvTitle'");
    target.mIvTitle = finder.castView(view, R.id.iv_title, "field 'mIvTitle'");
    // cl_book1 to cl_book8 map in order to mClBook1 to mClBook8; castView converts each view to
    // the type declared on the holder.
    view = finder.findRequiredView(source, R.id.cl_book1, "field 'mClBook1'");
    target.mClBook1 = finder.castView(view, R.id.cl_book1, "field 'mClBook1'");
    view = finder.findRequiredView(source, R.id.cl_book2, "field 'mClBook2'");
    target.mClBook2 = finder.castView(view, R.id.cl_book2, "field 'mClBook2'");
    view = finder.findRequiredView(source, R.id.cl_book3, "field 'mClBook3'");
    target.mClBook3 = finder.castView(view, R.id.cl_book3, "field 'mClBook3'");
    view = finder.findRequiredView(source, R.id.cl_book4, "field 'mClBook4'");
    target.mClBook4 = finder.castView(view, R.id.cl_book4, "field 'mClBook4'");
    view = finder.findRequiredView(source, R.id.cl_book5, "field 'mClBook5'");
    target.mClBook5 = finder.castView(view, R.id.cl_book5, "field 'mClBook5'");
    view = finder.findRequiredView(source, R.id.cl_book6, "field 'mClBook6'");
    target.mClBook6 = finder.castView(view, R.id.cl_book6, "field 'mClBook6'");
    view = finder.findRequiredView(source, R.id.cl_book7, "field 'mClBook7'");
    target.mClBook7 = finder.castView(view, R.id.cl_book7, "field 'mClBook7'");
    view = finder.findRequiredView(source, R.id.cl_book8, "field 'mClBook8'");
    target.mClBook8 = finder.castView(view, R.id.cl_book8, "field 'mClBook8'");
    // The quoted text in each call is the field name, which is what the error reports when an id
    // is missing.
    view = finder.findRequiredView(source, R.id.tv_sort_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_sort_title, "field 'mTvTitle'");
    // tv_original_price1 to tv_original_price8 map in order to mTvOriginalPrice1 to
    // mTvOriginalPrice8.
    view = finder.findRequiredView(source, R.id.tv_original_price1, "field 'mTvOriginalPrice1'");
    target.mTvOriginalPrice1 = finder.castView(view, R.id.tv_original_price1, "field 'mTvOriginalPrice1'");
    view = finder.findRequiredView(source, R.id.tv_original_price2, "field 'mTvOriginalPrice2'");
    target.mTvOriginalPrice2 = finder.castView(view, R.id.tv_original_price2, "field 'mTvOriginalPrice2'");
    view = finder.findRequiredView(source, R.id.tv_original_price3, "field 'mTvOriginalPrice3'");
    target.mTvOriginalPrice3 = finder.castView(view, R.id.tv_original_price3, "field 'mTvOriginalPrice3'");
    view = finder.findRequiredView(source, R.id.tv_original_price4, "field 'mTvOriginalPrice4'");
    target.mTvOriginalPrice4 = finder.castView(view, R.id.tv_original_price4, "field 'mTvOriginalPrice4'");
    view = finder.findRequiredView(source, R.id.tv_original_price5, "field 'mTvOriginalPrice5'");
    target.mTvOriginalPrice5 = finder.castView(view, R.id.tv_original_price5, "field 'mTvOriginalPrice5'");
    view = finder.findRequiredView(source, R.id.tv_original_price6, "field 'mTvOriginalPrice6'");
    target.mTvOriginalPrice6 = finder.castView(view, R.id.tv_original_price6, "field 'mTvOriginalPrice6'");
    view = finder.findRequiredView(source, R.id.tv_original_price7, "field 'mTvOriginalPrice7'");
    target.mTvOriginalPrice7 = finder.castView(view, R.id.tv_original_price7, "field 'mTvOriginalPrice7'");
    view = finder.findRequiredView(source, R.id.tv_original_price8, "field 'mTvOriginalPrice8'");
    target.mTvOriginalPrice8 = finder.castView(view, R.id.tv_original_price8, "field 'mTvOriginalPrice8'");
    // Only the eighth slot has a new-price view bound here; the other slots get only an original
    // price.
    view = finder.findRequiredView(source, R.id.tv_new_price8, "field 'mTvNewPrice8'");
    target.mTvNewPrice8 = finder.castView(view, R.id.tv_new_price8, "field 'mTvNewPrice8'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same 19 fields that bind set, so an unbound holder keeps no references to row
    // views.
    target.mIvTitle = null;
    target.mClBook1 = null;
    target.mClBook2 = null;
    target.mClBook3 = null;
    target.mClBook4 = null;
    target.mClBook5 = null;
    target.mClBook6 = null;
    target.mClBook7 = null;
    target.mClBook8 = null;
    target.mTvTitle = null;
    target.mTvOriginalPrice1 = null;
    target.mTvOriginalPrice2 = null;
    target.mTvOriginalPrice3 = null;
    target.mTvOriginalPrice4 = null;
    target.mTvOriginalPrice5 = null;
    target.mTvOriginalPrice6 = null;
    target.mTvOriginalPrice7 = null;
    target.mTvOriginalPrice8 = null;
    target.mTvNewPrice8 = null;
  }
}
