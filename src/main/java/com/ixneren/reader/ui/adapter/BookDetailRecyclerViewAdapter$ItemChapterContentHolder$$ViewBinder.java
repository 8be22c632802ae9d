/*
 * Binds four required views into an ItemChapterContentHolder and nulls the same four on unbind,
 * after which holder code must not read them. The title, content and show-all text fields are cast
 * to their declared types, while mChapterMask is held as a plain View from
 * R.id.chapter_content_mask.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookDetailRecyclerViewAdapter$ItemChapterContentHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemChapterContentHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mTvChapterTitle = finder.castView(finder.findRequiredView(source, R.id.tv_chapter_title, "field 'mTvChapterTitle'"), R.id.tv_chapter_title, "field 'mTvChapterTitle'");
    target.mTvChapterContent = finder.castView(finder.findRequiredView(source, R.id.tv_chapter_content, "field 'mTvChapterContent'"), R.id.tv_chapter_content, "field 'mTvChapterContent'");
    target.mTvShowAll = finder.castView(finder.findRequiredView(source, R.id.tv_show_all, "field 'mTvShowAll'"), R.id.tv_show_all, "field 'mTvShowAll'");
    target.mChapterMask = finder.findRequiredView(source, R.id.chapter_content_mask, "field 'mChapterMask'");
  }

  @Override
  public void unbind(T target) {
    target.mTvChapterTitle = null;
    target.mTvChapterContent = null;
    target.mTvShowAll = null;
    target.mChapterMask = null;
  }
}
