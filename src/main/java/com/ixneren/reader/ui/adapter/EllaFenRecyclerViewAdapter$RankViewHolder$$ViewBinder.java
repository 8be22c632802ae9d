/*
 * Attaches the fifteen views of a three-book rank item to RankViewHolder and detaches them. Each
 * of the three book slots has a container (ll_book_n), an image (img_topn) and a name and author
 * text. The item as a whole has a title, a content text and a more-rank text. bind resolves each
 * id under source and stores the view. unbind sets all fifteen fields back to null, so any read
 * after unbind sees null until bind runs again.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Fills RankViewHolder's fields by id. Every view is required, so
 * item_ellafen_hot_rank_layout_3_books must contain each id below. castView fails if a view's
 * class does not match its field's type.
 */
public class EllaFenRecyclerViewAdapter$RankViewHolder$$ViewBinder<T extends EllaFenRecyclerViewAdapter.RankViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order, so when an id is missing the fields before it are already set and
   * the ones after it keep their old values.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ll_book_1 = finder.castView((View) finder.findRequiredView(source, R.id.ll_book_1, "field 'll_book_1'"), R.id.ll_book_1, "field 'll_book_1'");
    target.ll_book_2 = finder.castView((View) finder.findRequiredView(source, R.id.ll_book_2, "field 'll_book_2'"), R.id.ll_book_2, "field 'll_book_2'");
    target.ll_book_3 = finder.castView((View) finder.findRequiredView(source, R.id.ll_book_3, "field 'll_book_3'"), R.id.ll_book_3, "field 'll_book_3'");
    // tv_title and tv_content use the same ids that NormalViewHolder's binder reads for
    // tv_bookname and tv_intro; this does not clash because each lookup only searches its own
    // source view.
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_content = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
    // These fields are named iv_topN but read the ids img_topN; the quoted text in an error names
    // the field, not the id.
    target.iv_top1 = finder.castView((View) finder.findRequiredView(source, R.id.img_top1, "field 'iv_top1'"), R.id.img_top1, "field 'iv_top1'");
    target.iv_top2 = finder.castView((View) finder.findRequiredView(source, R.id.img_top2, "field 'iv_top2'"), R.id.img_top2, "field 'iv_top2'");
    target.iv_top3 = finder.castView((View) finder.findRequiredView(source, R.id.img_top3, "field 'iv_top3'"), R.id.img_top3, "field 'iv_top3'");
    // Each slot's name and author match ll_book_n and img_topn only by the shared digit; nothing
    // here checks that they sit inside that container.
    target.tv_bookname1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_bookname1, "field 'tv_bookname1'"), R.id.tv_bookname1, "field 'tv_bookname1'");
    target.tv_author1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_author1, "field 'tv_author1'"), R.id.tv_author1, "field 'tv_author1'");
    target.tv_bookname2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_bookname2, "field 'tv_bookname2'"), R.id.tv_bookname2, "field 'tv_bookname2'");
    target.tv_author2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_author2, "field 'tv_author2'"), R.id.tv_author2, "field 'tv_author2'");
    target.tv_bookname3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_bookname3, "field 'tv_bookname3'"), R.id.tv_bookname3, "field 'tv_bookname3'");
    target.tv_author3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_author3, "field 'tv_author3'"), R.id.tv_author3, "field 'tv_author3'");
    target.tv_more_rank = finder.castView((View) finder.findRequiredView(source, R.id.tv_more_rank, "field 'tv_more_rank'"), R.id.tv_more_rank, "field 'tv_more_rank'");
  }

  /**
   * Nulls the fifteen fields in the same order bind set them. A field added to bind needs a
   * matching line here, or the holder keeps that view after unbind.
   */
  @Override
  public void unbind(T target) {
    target.ll_book_1 = null;
    target.ll_book_2 = null;
    target.ll_book_3 = null;
    target.tv_title = null;
    target.tv_content = null;
    target.iv_top1 = null;
    target.iv_top2 = null;
    target.iv_top3 = null;
    target.tv_bookname1 = null;
    target.tv_author1 = null;
    target.tv_bookname2 = null;
    target.tv_author2 = null;
    target.tv_bookname3 = null;
    target.tv_author3 = null;
    target.tv_more_rank = null;
  }
}
