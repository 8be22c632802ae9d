/*
 * Fills the six view fields of MessageAdapter.ViewHolder from a row view by id, and clears them
 * again. bind looks each view up through the finder and casts it to the field's type; unbind nulls
 * the same six fields so the holder no longer refers to the row's views.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once when the id is absent from the layout, and the quoted text
    // names the field in that error; castView fails the same way when the view does not fit the
    // field's type.
    view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
    target.menu = finder.castView(view, R.id.menu, "field 'menu'");
    view = finder.findRequiredView(source, R.id.item_my_message_title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.item_my_message_title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.item_my_message_time_tv, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.item_my_message_time_tv, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDel'");
    target.mTvDel = finder.castView(view, R.id.tv_delete, "field 'mTvDel'");
    view = finder.findRequiredView(source, R.id.iv_red_point, "field 'mIvPoint'");
    target.mIvPoint = finder.castView(view, R.id.iv_red_point, "field 'mIvPoint'");
  }

  @Override
  public void unbind(T target) {
    target.menu = null;
    target.mTitle = null;
    target.mTime = null;
    target.mContent = null;
    target.mTvDel = null;
    target.mIvPoint = null;
  }
}
