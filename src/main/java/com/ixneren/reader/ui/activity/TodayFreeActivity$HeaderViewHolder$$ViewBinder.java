/*
 * Fills a header view holder's fields from a layout: a banner, two titles, three book names with
 * three matching images, a section container and three dividers. bind looks up each id in source
 * and casts the result to the field's type. unbind nulls every field that bind set, so the holder
 * lets go of its view references. bind must run before the holder reads any of these fields.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.CustomBanner;

public class TodayFreeActivity$HeaderViewHolder$$ViewBinder<T extends TodayFreeActivity.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // findRequiredView throws when an id is missing from source, and the description string names
    // the field in that error. castView then converts the found View to the declared field type.
    target.banner = finder.castView(finder.<View>findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    target.tv_second_title = finder.castView(finder.<View>findRequiredView(source, R.id.tv_second_title, "field 'tv_second_title'"), R.id.tv_second_title, "field 'tv_second_title'");
    target.tv_third_title = finder.castView(finder.<View>findRequiredView(source, R.id.tv_third_title, "field 'tv_third_title'"), R.id.tv_third_title, "field 'tv_third_title'");
    target.tv_bookname1 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_bookname1, "field 'tv_bookname1'"), R.id.tv_bookname1, "field 'tv_bookname1'");
    target.tv_bookname2 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_bookname2, "field 'tv_bookname2'"), R.id.tv_bookname2, "field 'tv_bookname2'");
    target.tv_bookname3 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_bookname3, "field 'tv_bookname3'"), R.id.tv_bookname3, "field 'tv_bookname3'");
    target.iv_book1 = finder.castView(finder.<View>findRequiredView(source, R.id.iv_book1, "field 'iv_book1'"), R.id.iv_book1, "field 'iv_book1'");
    target.iv_book2 = finder.castView(finder.<View>findRequiredView(source, R.id.iv_book2, "field 'iv_book2'"), R.id.iv_book2, "field 'iv_book2'");
    target.iv_book3 = finder.castView(finder.<View>findRequiredView(source, R.id.iv_book3, "field 'iv_book3'"), R.id.iv_book3, "field 'iv_book3'");
    // These three fields are declared as plain View, so no cast is applied.
    target.ll_second = finder.<View>findRequiredView(source, R.id.ll_second, "field 'll_second'");
    target.divider_1 = finder.<View>findRequiredView(source, R.id.divider_1, "field 'divider_1'");
    target.divider_2 = finder.<View>findRequiredView(source, R.id.divider_2, "field 'divider_2'");
    target.divider_3 = finder.<View>findRequiredView(source, R.id.divider_3, "field 'divider_3'");
  }

  @Override public void unbind(T target) {

    // Clears the same thirteen fields that bind assigned, in the same order.
    target.banner = null;
    target.tv_second_title = null;
    target.tv_third_title = null;
    target.tv_bookname1 = null;
    target.tv_bookname2 = null;
    target.tv_bookname3 = null;
    target.iv_book1 = null;
    target.iv_book2 = null;
    target.iv_book3 = null;
    target.ll_second = null;
    target.divider_1 = null;
    target.divider_2 = null;
    target.divider_3 = null;
  }
}
