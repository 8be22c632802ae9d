/*
 * Connects seven views from a bound layout to the view fields of a DailyReadingFragment through
 * ButterKnife's Finder. bind looks up each required view by resource id and casts it to the
 * field's type. unbind clears the same seven fields so the fragment no longer holds the views.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class DailyReadingFragment$$ViewBinder<T extends DailyReadingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is only needed until its cast is
    // stored in the target field.
    View view;
    // findRequiredView fails when the id has no view in source, and the quoted description names
    // the field in that error; castView likewise fails if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.iv_book_cover, "field 'ivBookCover'");
    target.ivBookCover = (ImageView) finder.castView(view, R.id.iv_book_cover, "field 'ivBookCover'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = (TextView) finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = (TextView) finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_book_des, "field 'tvBookDes'");
    target.tvBookDes = (TextView) finder.castView(view, R.id.tv_book_des, "field 'tvBookDes'");
    view = finder.findRequiredView(source, R.id.tv_read_count, "field 'mTvReadCount'");
    target.mTvReadCount = (TextView) finder.castView(view, R.id.tv_read_count, "field 'mTvReadCount'");
    view = finder.findRequiredView(source, R.id.tv_character_count, "field 'mTvCharacterCount'");
    target.mTvCharacterCount = (TextView) finder.castView(view, R.id.tv_character_count, "field 'mTvCharacterCount'");
    view = finder.findRequiredView(source, R.id.tv_book_state, "field 'mTvBookState'");
    target.mTvBookState = (TextView) finder.castView(view, R.id.tv_book_state, "field 'mTvBookState'");
  }

  /**
   * Each field set in bind must be nulled here as well; adding a binding without clearing it would
   * leave the fragment holding that view after unbind.
   */
  @Override public void unbind(T target) {
    target.ivBookCover = null;
    target.tvBookName = null;
    target.tvAuthor = null;
    target.tvBookDes = null;
    target.mTvReadCount = null;
    target.mTvCharacterCount = null;
    target.mTvBookState = null;
  }
}
