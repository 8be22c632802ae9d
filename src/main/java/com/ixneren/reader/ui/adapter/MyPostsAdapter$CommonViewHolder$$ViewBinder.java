/*
 * Binds the nine view fields of a general post row: title and content text, an image container
 * with three image slots, circle and topic names, and a delete icon. bind and unbind handle the
 * same fields, so a view added to one needs a matching line in the other.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class MyPostsAdapter$CommonViewHolder$$ViewBinder<T extends MyPostsAdapter.CommonViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    // The image container and each of the three image views are looked up separately from source.
    // All four are required, so a layout missing any one of them makes bind throw.
    view = finder.findRequiredView(source, R.id.ll_post_imgs, "field 'll_post_imgs'");
    target.ll_post_imgs = finder.castView(view, R.id.ll_post_imgs, "field 'll_post_imgs'");
    view = finder.findRequiredView(source, R.id.iv_img_1, "field 'iv_img_1'");
    target.iv_img_1 = finder.castView(view, R.id.iv_img_1, "field 'iv_img_1'");
    view = finder.findRequiredView(source, R.id.iv_img_2, "field 'iv_img_2'");
    target.iv_img_2 = finder.castView(view, R.id.iv_img_2, "field 'iv_img_2'");
    view = finder.findRequiredView(source, R.id.iv_img_3, "field 'iv_img_3'");
    target.iv_img_3 = finder.castView(view, R.id.iv_img_3, "field 'iv_img_3'");
    view = finder.findRequiredView(source, R.id.tv_circle_name, "field 'tv_circle_name'");
    target.tv_circle_name = finder.castView(view, R.id.tv_circle_name, "field 'tv_circle_name'");
    view = finder.findRequiredView(source, R.id.tv_topic_name, "field 'tv_topic_name'");
    target.tv_topic_name = finder.castView(view, R.id.tv_topic_name, "field 'tv_topic_name'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls the same nine fields that bind assigned and does no lookup, so it needs no
    // finder or source.
    target.tv_title = null;
    target.tv_content = null;
    target.ll_post_imgs = null;
    target.iv_img_1 = null;
    target.iv_img_2 = null;
    target.iv_img_3 = null;
    target.tv_circle_name = null;
    target.tv_topic_name = null;
    target.iv_delete = null;
  }
}
