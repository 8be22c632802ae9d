/*
 * Binds ten views of the honor-book screen, and unbind clears the same ten fields; no click
 * handlers are attached. The views are a header group (frame, image, title image, title text, week
 * text and total text), two views named for an empty state, a swipe-refresh layout and cover_bg.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the @Bind views of HonorBookFragment by id, as ButterKnife's processor would.
 */
public class HonorBookFragment$$ViewBinder<T extends HonorBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header fields use camel-case names, such as honorBookHeaderFl for honor_book_header_fl,
    // while book_honor_title_iv keeps its id name, so search on the quoted name.
    view = finder.findRequiredView(source, R.id.honor_book_header_fl, "field 'honorBookHeaderFl'");
    target.honorBookHeaderFl = finder.castView(view, R.id.honor_book_header_fl, "field 'honorBookHeaderFl'");
    view = finder.findRequiredView(source, R.id.honor_book_header_image, "field 'honorBookHeaderImage'");
    target.honorBookHeaderImage = finder.castView(view, R.id.honor_book_header_image, "field 'honorBookHeaderImage'");
    view = finder.findRequiredView(source, R.id.book_honor_title_iv, "field 'book_honor_title_iv'");
    target.book_honor_title_iv = finder.castView(view, R.id.book_honor_title_iv, "field 'book_honor_title_iv'");
    view = finder.findRequiredView(source, R.id.honor_book_header_title_tv, "field 'honorBookHeaderTitleTv'");
    target.honorBookHeaderTitleTv = finder.castView(view, R.id.honor_book_header_title_tv, "field 'honorBookHeaderTitleTv'");
    view = finder.findRequiredView(source, R.id.honor_book_header_week_tv, "field 'honorBookHeaderWeekTv'");
    target.honorBookHeaderWeekTv = finder.castView(view, R.id.honor_book_header_week_tv, "field 'honorBookHeaderWeekTv'");
    view = finder.findRequiredView(source, R.id.honor_book_header_total_tv, "field 'honorBookHeaderTotalTv'");
    target.honorBookHeaderTotalTv = finder.castView(view, R.id.honor_book_header_total_tv, "field 'honorBookHeaderTotalTv'");
    // The empty-state image and reward text are required like the others, so every layout used
    // with this binder must contain them.
    view = finder.findRequiredView(source, R.id.honor_book_empty_header_image, "field 'honor_book_empty_header_image'");
    target.honor_book_empty_header_image = finder.castView(view, R.id.honor_book_empty_header_image, "field 'honor_book_empty_header_image'");
    view = finder.findRequiredView(source, R.id.honor_book_empty_reward_tv, "field 'honor_book_empty_reward_tv'");
    target.honor_book_empty_reward_tv = finder.castView(view, R.id.honor_book_empty_reward_tv, "field 'honor_book_empty_reward_tv'");
    // Here the field keeps the id name swiperefreshlayout, unlike other screens that bind the same
    // id to differently named fields.
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.cover_bg, "field 'cover_bg'");
    target.cover_bg = finder.castView(view, R.id.cover_bg, "field 'cover_bg'");
  }

  @Override
  public void unbind(T target) {
    // After unbind each of these fields is null, so any later callback that touches the header
    // must check for null first.
    target.honorBookHeaderFl = null;
    target.honorBookHeaderImage = null;
    target.book_honor_title_iv = null;
    target.honorBookHeaderTitleTv = null;
    target.honorBookHeaderWeekTv = null;
    target.honorBookHeaderTotalTv = null;
    target.honor_book_empty_header_image = null;
    target.honor_book_empty_reward_tv = null;
    target.swiperefreshlayout = null;
    target.cover_bg = null;
  }
}
