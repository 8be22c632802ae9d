/*
 * Butter Knife binder for the community header holder. bind looks up four required header views
 * and assigns them to the holder's entrance fields. unbind clears all four.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class CommunityAdapter$HeadViewHolder$$ViewBinder<T extends CommunityAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field names differ from the ids: iv_community_header_1 to _4 go to entrance1 to
    // entrance4 in order. The quoted text is the field name used in the error when an id is
    // missing.
    view = finder.findRequiredView(source, R.id.iv_community_header_1, "field 'entrance1'");
    target.entrance1 = finder.castView(view, R.id.iv_community_header_1, "field 'entrance1'");
    view = finder.findRequiredView(source, R.id.iv_community_header_2, "field 'entrance2'");
    target.entrance2 = finder.castView(view, R.id.iv_community_header_2, "field 'entrance2'");
    view = finder.findRequiredView(source, R.id.iv_community_header_3, "field 'entrance3'");
    target.entrance3 = finder.castView(view, R.id.iv_community_header_3, "field 'entrance3'");
    view = finder.findRequiredView(source, R.id.iv_community_header_4, "field 'entrance4'");
    target.entrance4 = finder.castView(view, R.id.iv_community_header_4, "field 'entrance4'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned.
    target.entrance1 = null;
    target.entrance2 = null;
    target.entrance3 = null;
    target.entrance4 = null;
  }
}
