/*
 * Binds seven required views into a DetailHeaderHolder's fields by id and nulls the same seven on
 * unbind, so the holder must be bound before those fields are read. A missing id or a view of the
 * wrong class fails the bind with an error naming the field.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookDetailRecyclerViewAdapter$DetailHeaderHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.DetailHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tv_bookintro = finder.castView(finder.findRequiredView(source, R.id.tv_bookintro, "field 'tv_bookintro'"), R.id.tv_bookintro, "field 'tv_bookintro'");
    target.tv_chapter_count = finder.castView(finder.findRequiredView(source, R.id.tv_chapter_count, "field 'tv_chapter_count'"), R.id.tv_chapter_count, "field 'tv_chapter_count'");
    target.tv_last_chapter_update_time = finder.castView(finder.findRequiredView(source, R.id.tv_last_chapter_update_time, "field 'tv_last_chapter_update_time'"), R.id.tv_last_chapter_update_time, "field 'tv_last_chapter_update_time'");
    // rl_directory and rl_new_chapter skip castView and are stored as whatever View the lookup
    // returns, so their fields need only accept a plain View.
    target.rl_directory = finder.findRequiredView(source, R.id.rl_directory, "field 'rl_directory'");
    target.rl_new_chapter = finder.findRequiredView(source, R.id.rl_new_chapter, "field 'rl_new_chapter'");
    target.tv_new_chapter = finder.castView(finder.findRequiredView(source, R.id.tv_new_chapter, "field 'tv_new_chapter'"), R.id.tv_new_chapter, "field 'tv_new_chapter'");
    target.tv_new = finder.castView(finder.findRequiredView(source, R.id.tv_new, "field 'tv_new'"), R.id.tv_new, "field 'tv_new'");
  }

  /**
   * Clears the same seven fields bind set. A field added above must also be nulled here.
   */
  @Override
  public void unbind(T target) {
    target.tv_bookintro = null;
    target.tv_chapter_count = null;
    target.tv_last_chapter_update_time = null;
    target.rl_directory = null;
    target.rl_new_chapter = null;
    target.tv_new_chapter = null;
    target.tv_new = null;
  }
}
