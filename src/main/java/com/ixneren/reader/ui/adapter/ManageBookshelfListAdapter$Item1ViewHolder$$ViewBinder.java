/*
 * Butter Knife binder for the first row type of the manage-bookshelf list. bind assigns six
 * required views (cover, iv_audio_cor, book name, progress, cb_book and chapter name) to the
 * holder. unbind clears all six.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class ManageBookshelfListAdapter$Item1ViewHolder$$ViewBinder<T extends ManageBookshelfListAdapter.Item1ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id matches its field name; castView converts the found view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    view = finder.findRequiredView(source, R.id.iv_audio_cor, "field 'iv_audio_cor'");
    target.iv_audio_cor = finder.castView(view, R.id.iv_audio_cor, "field 'iv_audio_cor'");
    view = finder.findRequiredView(source, R.id.tv_bookname, "field 'tv_bookname'");
    target.tv_bookname = finder.castView(view, R.id.tv_bookname, "field 'tv_bookname'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
    target.tv_progress = finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
    // cb_book is required like the rest, so every layout used with this holder must contain it.
    view = finder.findRequiredView(source, R.id.cb_book, "field 'cb_book'");
    target.cb_book = finder.castView(view, R.id.cb_book, "field 'cb_book'");
    view = finder.findRequiredView(source, R.id.tv_chapter_name, "field 'tv_chapter_name'");
    target.tv_chapter_name = finder.castView(view, R.id.tv_chapter_name, "field 'tv_chapter_name'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so an unbound holder keeps no views.
    target.iv_cover = null;
    target.iv_audio_cor = null;
    target.tv_bookname = null;
    target.tv_progress = null;
    target.cb_book = null;
    target.tv_chapter_name = null;
  }
}
