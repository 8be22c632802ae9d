/*
 * Attaches the views of one circle item layout to a BSCircleItemHolder and detaches them again.
 * bind finds nine views inside the given source by resource id through ButterKnife's Finder, casts
 * each one to its field's declared type and stores it on the holder. unbind sets the same nine
 * fields back to null. bind must run before the holder reads these fields, and after unbind they
 * hold no views.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.ZQImageViewRoundOval;

/**
 * The holder type is fixed by the generic bound, so the target's fields are assigned directly and
 * must be visible from this package.
 */
public class BookShelfAttentionAdapter$BSCircleItemHolder$$ViewBinder<T extends com.ixneren.reader.ui.adapter.BookShelfAttentionAdapter.BSCircleItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks the id up under source and, because the
   * binding is required, fails with the quoted field description when the view is absent; castView
   * then converts the View to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_community_header_1, "field 'iv_community_header_1'");
    target.iv_community_header_1 = finder.castView(view, R.id.iv_community_header_1, "field 'iv_community_header_1'");
    view = finder.findRequiredView(source, R.id.iv_community_header_2, "field 'iv_community_header_2'");
    target.iv_community_header_2 = finder.castView(view, R.id.iv_community_header_2, "field 'iv_community_header_2'");
    view = finder.findRequiredView(source, R.id.iv_community_header_3, "field 'iv_community_header_3'");
    target.iv_community_header_3 = finder.castView(view, R.id.iv_community_header_3, "field 'iv_community_header_3'");
    view = finder.findRequiredView(source, R.id.iv_community_header_4, "field 'iv_community_header_4'");
    target.iv_community_header_4 = finder.castView(view, R.id.iv_community_header_4, "field 'iv_community_header_4'");
    view = finder.findRequiredView(source, R.id.tv_title_1, "field 'tv_title_1'");
    target.tv_title_1 = finder.castView(view, R.id.tv_title_1, "field 'tv_title_1'");
    view = finder.findRequiredView(source, R.id.tv_title_2, "field 'tv_title_2'");
    target.tv_title_2 = finder.castView(view, R.id.tv_title_2, "field 'tv_title_2'");
    view = finder.findRequiredView(source, R.id.tv_title_3, "field 'tv_title_3'");
    target.tv_title_3 = finder.castView(view, R.id.tv_title_3, "field 'tv_title_3'");
    view = finder.findRequiredView(source, R.id.tv_title_4, "field 'tv_title_4'");
    target.tv_title_4 = finder.castView(view, R.id.tv_title_4, "field 'tv_title_4'");
    // tv_more is looked up last, so a missing id in any earlier step stops bind before this field
    // is set.
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
  }

  /**
   * Clears every field that bind assigned, so the holder no longer keeps views from the layout it
   * was bound to.
   */
  @Override public void unbind(T target) {
    target.iv_community_header_1 = null;
    target.iv_community_header_2 = null;
    target.iv_community_header_3 = null;
    target.iv_community_header_4 = null;
    target.tv_title_1 = null;
    target.tv_title_2 = null;
    target.tv_title_3 = null;
    target.tv_title_4 = null;
    target.tv_more = null;
  }
}
