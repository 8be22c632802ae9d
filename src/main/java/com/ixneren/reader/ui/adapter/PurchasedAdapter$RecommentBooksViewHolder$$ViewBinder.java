/*
 * Wires a recommendation holder with four numbered book slots. Each slot has a container, a cover
 * image, a name, an author and two price views, twenty-four fields in all. bind looks each view up
 * by resource id inside source and casts it to its field type. unbind clears the same twenty-four
 * fields, so the holder keeps no view once released. Because the fields are filled only in bind,
 * they stay null until it runs.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class PurchasedAdapter$RecommentBooksViewHolder$$ViewBinder<T extends PurchasedAdapter.RecommentBooksViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // The four slot containers are kept as plain View fields, so only the lookup is done for them
    // and there is no castView step.
    target.ll_book_1 = finder.findRequiredView(source, R.id.ll_book_1, "field 'll_book_1'");
    target.ll_book_2 = finder.findRequiredView(source, R.id.ll_book_2, "field 'll_book_2'");
    target.ll_book_3 = finder.findRequiredView(source, R.id.ll_book_3, "field 'll_book_3'");
    target.ll_book_4 = finder.findRequiredView(source, R.id.ll_book_4, "field 'll_book_4'");
    // Slot 1: each lookup fails, naming the quoted field, if its id is missing from source, and
    // castView checks the found view against the field's declared type. A layout lacking any of
    // these ids therefore fails at bind rather than when the holder later uses the view.
    target.iv_book1 = finder.castView(finder.findRequiredView(source, R.id.iv_book1, "field 'iv_book1'"), R.id.iv_book1, "field 'iv_book1'");
    target.tv_bookname1 = finder.castView(finder.findRequiredView(source, R.id.tv_bookname1, "field 'tv_bookname1'"), R.id.tv_bookname1, "field 'tv_bookname1'");
    target.tv_author1 = finder.castView(finder.findRequiredView(source, R.id.tv_author1, "field 'tv_author1'"), R.id.tv_author1, "field 'tv_author1'");
    target.tv_new_price1 = finder.castView(finder.findRequiredView(source, R.id.tv_new_price1, "field 'tv_new_price1'"), R.id.tv_new_price1, "field 'tv_new_price1'");
    target.tv_old_price1 = finder.castView(finder.findRequiredView(source, R.id.tv_old_price1, "field 'tv_old_price1'"), R.id.tv_old_price1, "field 'tv_old_price1'");
    // Slot 2 repeats the same five lookups with ids ending in 2; renaming one of these ids means
    // changing the matching field and unbind line too.
    target.iv_book2 = finder.castView(finder.findRequiredView(source, R.id.iv_book2, "field 'iv_book2'"), R.id.iv_book2, "field 'iv_book2'");
    target.tv_bookname2 = finder.castView(finder.findRequiredView(source, R.id.tv_bookname2, "field 'tv_bookname2'"), R.id.tv_bookname2, "field 'tv_bookname2'");
    target.tv_author2 = finder.castView(finder.findRequiredView(source, R.id.tv_author2, "field 'tv_author2'"), R.id.tv_author2, "field 'tv_author2'");
    target.tv_new_price2 = finder.castView(finder.findRequiredView(source, R.id.tv_new_price2, "field 'tv_new_price2'"), R.id.tv_new_price2, "field 'tv_new_price2'");
    target.tv_old_price2 = finder.castView(finder.findRequiredView(source, R.id.tv_old_price2, "field 'tv_old_price2'"), R.id.tv_old_price2, "field 'tv_old_price2'");
    // Slot 3 follows the same five-view pattern with ids ending in 3.
    target.iv_book3 = finder.castView(finder.findRequiredView(source, R.id.iv_book3, "field 'iv_book3'"), R.id.iv_book3, "field 'iv_book3'");
    target.tv_bookname3 = finder.castView(finder.findRequiredView(source, R.id.tv_bookname3, "field 'tv_bookname3'"), R.id.tv_bookname3, "field 'tv_bookname3'");
    target.tv_author3 = finder.castView(finder.findRequiredView(source, R.id.tv_author3, "field 'tv_author3'"), R.id.tv_author3, "field 'tv_author3'");
    target.tv_new_price3 = finder.castView(finder.findRequiredView(source, R.id.tv_new_price3, "field 'tv_new_price3'"), R.id.tv_new_price3, "field 'tv_new_price3'");
    target.tv_old_price3 = finder.castView(finder.findRequiredView(source, R.id.tv_old_price3, "field 'tv_old_price3'"), R.id.tv_old_price3, "field 'tv_old_price3'");
    // Slot 4 ends the list; a fifth slot would need new fields, ids, bind lines and unbind lines
    // added together.
    target.iv_book4 = finder.castView(finder.findRequiredView(source, R.id.iv_book4, "field 'iv_book4'"), R.id.iv_book4, "field 'iv_book4'");
    target.tv_bookname4 = finder.castView(finder.findRequiredView(source, R.id.tv_bookname4, "field 'tv_bookname4'"), R.id.tv_bookname4, "field 'tv_bookname4'");
    target.tv_author4 = finder.castView(finder.findRequiredView(source, R.id.tv_author4, "field 'tv_author4'"), R.id.tv_author4, "field 'tv_author4'");
    target.tv_new_price4 = finder.castView(finder.findRequiredView(source, R.id.tv_new_price4, "field 'tv_new_price4'"), R.id.tv_new_price4, "field 'tv_new_price4'");
    target.tv_old_price4 = finder.castView(finder.findRequiredView(source, R.id.tv_old_price4, "field 'tv_old_price4'"), R.id.tv_old_price4, "field 'tv_old_price4'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field bound above, the containers first and then each slot's five views in bind
    // order; a field left out here would keep its view reachable from the holder after unbind.
    target.ll_book_1 = null;
    target.ll_book_2 = null;
    target.ll_book_3 = null;
    target.ll_book_4 = null;
    target.iv_book1 = null;
    target.tv_bookname1 = null;
    target.tv_author1 = null;
    target.tv_new_price1 = null;
    target.tv_old_price1 = null;
    target.iv_book2 = null;
    target.tv_bookname2 = null;
    target.tv_author2 = null;
    target.tv_new_price2 = null;
    target.tv_old_price2 = null;
    target.iv_book3 = null;
    target.tv_bookname3 = null;
    target.tv_author3 = null;
    target.tv_new_price3 = null;
    target.tv_old_price3 = null;
    target.iv_book4 = null;
    target.tv_bookname4 = null;
    target.tv_author4 = null;
    target.tv_new_price4 = null;
    target.tv_old_price4 = null;
  }
}
