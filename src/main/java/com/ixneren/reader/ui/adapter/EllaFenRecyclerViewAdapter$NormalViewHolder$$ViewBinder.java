/*
 * Binds NormalViewHolder's seven view fields from an item view by resource id, and clears them
 * again. bind finds each id under source, casts the view to the field's declared type and stores
 * it. unbind nulls the same seven fields, so bind must run before the holder uses them, and the
 * fields read null after unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class EllaFenRecyclerViewAdapter$NormalViewHolder$$ViewBinder<T extends EllaFenRecyclerViewAdapter.NormalViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The first id that source lacks makes findRequiredView throw an error that names the field,
   * which stops the rest of the bind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.iv_cover = finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'"), R.id.iv_cover, "field 'iv_cover'");
    // Field and id names differ here and below: tv_bookname reads tv_title, tv_intro reads
    // tv_content, and iv_tag reads iv_cover_tag.
    target.tv_bookname = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_bookname'"), R.id.tv_title, "field 'tv_bookname'");
    target.tv_intro = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_intro'"), R.id.tv_content, "field 'tv_intro'");
    target.tv_author = finder.castView((View) finder.findRequiredView(source, R.id.tv_author, "field 'tv_author'"), R.id.tv_author, "field 'tv_author'");
    target.tv_tag1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tag_1, "field 'tv_tag1'"), R.id.tv_tag_1, "field 'tv_tag1'");
    target.tv_tag2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tag_2, "field 'tv_tag2'"), R.id.tv_tag_2, "field 'tv_tag2'");
    target.iv_tag = finder.castView((View) finder.findRequiredView(source, R.id.iv_cover_tag, "field 'iv_tag'"), R.id.iv_cover_tag, "field 'iv_tag'");
  }

  /**
   * Dropping the view references keeps the holder from holding the item's views.
   */
  @Override
  public void unbind(T target) {
    target.iv_cover = null;
    target.tv_bookname = null;
    target.tv_intro = null;
    target.tv_author = null;
    target.tv_tag1 = null;
    target.tv_tag2 = null;
    target.iv_tag = null;
  }
}
