/*
 * Binds the book row holder used on the author page: bind finds seven views by ID in source, casts
 * each to its field's type and stores it, and unbind nulls all seven.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class AuthorPageRecyclerViewAdapter$ItemAuthorWriteOtherHolder$$ViewBinder<T extends AuthorPageRecyclerViewAdapter.ItemAuthorWriteOtherHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    // Several layout IDs differ from the field names: tv_title fills tv_bookname, tv_content fills
    // tv_intro, and later tv_tag_1, tv_tag_2 and iv_cover_tag fill tv_tag1, tv_tag2 and iv_tag.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_bookname'");
    target.tv_bookname = finder.castView(view, R.id.tv_title, "field 'tv_bookname'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_intro'");
    target.tv_intro = finder.castView(view, R.id.tv_content, "field 'tv_intro'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tv_author'");
    target.tv_author = finder.castView(view, R.id.tv_author, "field 'tv_author'");
    view = finder.findRequiredView(source, R.id.tv_tag_1, "field 'tv_tag1'");
    target.tv_tag1 = finder.castView(view, R.id.tv_tag_1, "field 'tv_tag1'");
    view = finder.findRequiredView(source, R.id.tv_tag_2, "field 'tv_tag2'");
    target.tv_tag2 = finder.castView(view, R.id.tv_tag_2, "field 'tv_tag2'");
    view = finder.findRequiredView(source, R.id.iv_cover_tag, "field 'iv_tag'");
    target.iv_tag = finder.castView(view, R.id.iv_cover_tag, "field 'iv_tag'");
  }

  /**
   * Clears every field set in bind, so the holder keeps no view references after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.iv_cover = null;
    target.tv_bookname = null;
    target.tv_intro = null;
    target.tv_author = null;
    target.tv_tag1 = null;
    target.tv_tag2 = null;
    target.iv_tag = null;
  }
}
