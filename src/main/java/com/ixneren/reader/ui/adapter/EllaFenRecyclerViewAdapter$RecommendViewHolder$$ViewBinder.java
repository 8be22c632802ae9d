/*
 * Fills a recommendation row holder with its three layout containers, a heading, three cover
 * images and three title/intro text pairs, and nulls every one of them on unbind. Each lookup is
 * followed by a cast to the field's declared type, and both steps report failures using the quoted
 * field name.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class EllaFenRecyclerViewAdapter$RecommendViewHolder$$ViewBinder<T extends EllaFenRecyclerViewAdapter.RecommendViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The three slot containers are bound first: right top, right bottom, then left.
    view = finder.findRequiredView(source, R.id.right_top_layout, "field 'right_top_layout'");
    target.right_top_layout = finder.castView(view, R.id.right_top_layout, "field 'right_top_layout'");
    view = finder.findRequiredView(source, R.id.right_bottom_layout, "field 'right_bottom_layout'");
    target.right_bottom_layout = finder.castView(view, R.id.right_bottom_layout, "field 'right_bottom_layout'");
    view = finder.findRequiredView(source, R.id.left_layout, "field 'left_layout'");
    target.left_layout = finder.castView(view, R.id.left_layout, "field 'left_layout'");
    // The view id and the field name differ, so the quoted description names the field, not the
    // id; a missing-view error therefore mentions tv_title although the layout id is title.
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    // Slots are numbered left = 1, right top = 2, right bottom = 3, and that numbering holds for
    // the icons, the book names and the intro fields below; for example, right_bottom_icon goes to
    // iv_top3.
    view = finder.findRequiredView(source, R.id.left_icon, "field 'iv_top1'");
    target.iv_top1 = finder.castView(view, R.id.left_icon, "field 'iv_top1'");
    view = finder.findRequiredView(source, R.id.right_top_icon, "field 'iv_top2'");
    target.iv_top2 = finder.castView(view, R.id.right_top_icon, "field 'iv_top2'");
    view = finder.findRequiredView(source, R.id.right_bottom_icon, "field 'iv_top3'");
    target.iv_top3 = finder.castView(view, R.id.right_bottom_icon, "field 'iv_top3'");
    // Each slot's title id fills a tv_bookname field.
    view = finder.findRequiredView(source, R.id.left_title, "field 'tv_bookname1'");
    target.tv_bookname1 = finder.castView(view, R.id.left_title, "field 'tv_bookname1'");
    // Each slot's intro view is stored in a tv_author field, so any text put there lands in the
    // intro view.
    view = finder.findRequiredView(source, R.id.left_intro, "field 'tv_author1'");
    target.tv_author1 = finder.castView(view, R.id.left_intro, "field 'tv_author1'");
    view = finder.findRequiredView(source, R.id.right_top_title, "field 'tv_bookname2'");
    target.tv_bookname2 = finder.castView(view, R.id.right_top_title, "field 'tv_bookname2'");
    view = finder.findRequiredView(source, R.id.right_top_intro, "field 'tv_author2'");
    target.tv_author2 = finder.castView(view, R.id.right_top_intro, "field 'tv_author2'");
    view = finder.findRequiredView(source, R.id.right_bottom_title, "field 'tv_bookname3'");
    target.tv_bookname3 = finder.castView(view, R.id.right_bottom_title, "field 'tv_bookname3'");
    view = finder.findRequiredView(source, R.id.right_bottom_intro, "field 'tv_author3'");
    target.tv_author3 = finder.castView(view, R.id.right_bottom_intro, "field 'tv_author3'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same thirteen fields that bind set, so the holder no longer references the row's
    // views.
    target.right_top_layout = null;
    target.right_bottom_layout = null;
    target.left_layout = null;
    target.tv_title = null;
    target.iv_top1 = null;
    target.iv_top2 = null;
    target.iv_top3 = null;
    target.tv_bookname1 = null;
    target.tv_author1 = null;
    target.tv_bookname2 = null;
    target.tv_author2 = null;
    target.tv_bookname3 = null;
    target.tv_author3 = null;
  }
}
