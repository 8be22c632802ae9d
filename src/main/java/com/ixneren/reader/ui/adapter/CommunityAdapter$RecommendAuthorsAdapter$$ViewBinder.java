/*
 * Butter Knife binder for the recommended-authors holder in the community list. bind assigns the
 * author container and the change button, and unbind sets both back to null.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class CommunityAdapter$RecommendAuthorsAdapter$$ViewBinder<T extends CommunityAdapter.RecommendAuthorsAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ll_author_container maps to mLLAuthorContainer and tv_change maps to mTvChange; each lookup
    // fails if its id is missing.
    view = finder.findRequiredView(source, R.id.ll_author_container, "field 'mLLAuthorContainer'");
    target.mLLAuthorContainer = finder.castView(view, R.id.ll_author_container, "field 'mLLAuthorContainer'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'mTvChange'");
    target.mTvChange = finder.castView(view, R.id.tv_change, "field 'mTvChange'");
  }

  @Override
  public void unbind(T target) {
    target.mLLAuthorContainer = null;
    target.mTvChange = null;
  }
}
