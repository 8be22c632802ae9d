/*
 * Binds the seven views of a RankListRecyclerViewAdapter.Item1ViewHolder row by id, and nulls the
 * same seven fields on unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class RankListRecyclerViewAdapter$Item1ViewHolder$$ViewBinder<T extends RankListRecyclerViewAdapter.Item1ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Ids and field names differ here: tv_title fills tv_bookname and tv_content fills tv_intro,
    // so a layout change must keep these ids, whatever the fields are called.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_bookname'");
    target.tv_bookname = finder.castView(view, R.id.tv_title, "field 'tv_bookname'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tv_author'");
    target.tv_author = finder.castView(view, R.id.tv_author, "field 'tv_author'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_intro'");
    target.tv_intro = finder.castView(view, R.id.tv_content, "field 'tv_intro'");
    // tv_tag_1 goes into the field tv_tag3 and tv_tag_2 into tv_tag2; the quoted text in each call
    // is what an error for that field reports.
    view = finder.findRequiredView(source, R.id.tv_tag_1, "field 'tv_tag3'");
    target.tv_tag3 = finder.castView(view, R.id.tv_tag_1, "field 'tv_tag3'");
    view = finder.findRequiredView(source, R.id.tv_tag_2, "field 'tv_tag2'");
    target.tv_tag2 = finder.castView(view, R.id.tv_tag_2, "field 'tv_tag2'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    // The id iv_cover_tag fills the field iv_tag.
    view = finder.findRequiredView(source, R.id.iv_cover_tag, "field 'iv_tag'");
    target.iv_tag = finder.castView(view, R.id.iv_cover_tag, "field 'iv_tag'");
  }

  @Override
  public void unbind(T target) {
    target.tv_bookname = null;
    target.tv_author = null;
    target.tv_intro = null;
    target.tv_tag3 = null;
    target.tv_tag2 = null;
    target.iv_cover = null;
    target.iv_tag = null;
  }
}
