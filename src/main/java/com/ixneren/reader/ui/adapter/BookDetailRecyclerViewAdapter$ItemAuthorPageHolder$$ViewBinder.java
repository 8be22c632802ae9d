/*
 * Fills five fields of an ItemAuthorPageHolder with required views found by id in the given source
 * and clears them again on unbind, so the holder must be bound before those fields are used.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookDetailRecyclerViewAdapter$ItemAuthorPageHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemAuthorPageHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The field named mTvUserAvatar is filled from R.id.iv_user_avatar. castView gives it whatever
    // type the field declares, and a view of another class stops binding with an error naming the
    // field.
    target.mTvUserAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_user_avatar, "field 'mTvUserAvatar'"), R.id.iv_user_avatar, "field 'mTvUserAvatar'");
    target.mTvUserPenName = finder.castView(finder.findRequiredView(source, R.id.tv_user_pen_name, "field 'mTvUserPenName'"), R.id.tv_user_pen_name, "field 'mTvUserPenName'");
    target.mTvUserFansCount = finder.castView(finder.findRequiredView(source, R.id.tv_user_fans_count, "field 'mTvUserFansCount'"), R.id.tv_user_fans_count, "field 'mTvUserFansCount'");
    // mViewAuthorPage takes the found view without a cast, so it is held only as a View.
    target.mViewAuthorPage = finder.findRequiredView(source, R.id.view_click_to_userpage, "field 'mViewAuthorPage'");
    target.mTvAuthorBook = finder.castView(finder.findRequiredView(source, R.id.tv_author_book, "field 'mTvAuthorBook'"), R.id.tv_author_book, "field 'mTvAuthorBook'");
  }

  @Override
  public void unbind(T target) {
    target.mTvUserAvatar = null;
    target.mTvUserPenName = null;
    target.mTvUserFansCount = null;
    target.mViewAuthorPage = null;
    target.mTvAuthorBook = null;
  }
}
