/*
 * Binds eight views of the book comment screen and nulls all eight on unbind: the cancel and
 * commit texts, the word counter, the chapter name, the edit field and fans_comment_bg_rl,
 * book_comment_bg_iv and book_comment_bg_cb. No click handlers are attached here.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the @Bind views of CommentBookFragment by id, as ButterKnife's processor would.
 */
public class CommentBookFragment$$ViewBinder<T extends CommentBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView takes its type from the field it is assigned to, so each field's declared type must
    // match the view class in the layout, or binding fails at this point.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit'");
    target.mTvCommit = finder.castView(view, R.id.tv_commit, "field 'mTvCommit'");
    // Every lookup here is required, so a layout variant that lacks any one of these ids cannot be
    // used with this binder.
    view = finder.findRequiredView(source, R.id.tv_wordcount, "field 'tv_wordcount'");
    target.tv_wordcount = finder.castView(view, R.id.tv_wordcount, "field 'tv_wordcount'");
    view = finder.findRequiredView(source, R.id.tv_chapter_name, "field 'mTvChapterName'");
    target.mTvChapterName = finder.castView(view, R.id.tv_chapter_name, "field 'mTvChapterName'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.fans_comment_bg_rl, "field 'fans_comment_bg_rl'");
    target.fans_comment_bg_rl = finder.castView(view, R.id.fans_comment_bg_rl, "field 'fans_comment_bg_rl'");
    view = finder.findRequiredView(source, R.id.book_comment_bg_iv, "field 'book_comment_bg_iv'");
    target.book_comment_bg_iv = finder.castView(view, R.id.book_comment_bg_iv, "field 'book_comment_bg_iv'");
    view = finder.findRequiredView(source, R.id.book_comment_bg_cb, "field 'book_comment_bg_cb'");
    target.book_comment_bg_cb = finder.castView(view, R.id.book_comment_bg_cb, "field 'book_comment_bg_cb'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field keeps the fragment from holding views after its view hierarchy is gone;
    // code that runs after unbind must expect these fields to be null.
    target.mTvCancel = null;
    target.mTvCommit = null;
    target.tv_wordcount = null;
    target.mTvChapterName = null;
    target.editText = null;
    target.fans_comment_bg_rl = null;
    target.book_comment_bg_iv = null;
    target.book_comment_bg_cb = null;
  }
}
