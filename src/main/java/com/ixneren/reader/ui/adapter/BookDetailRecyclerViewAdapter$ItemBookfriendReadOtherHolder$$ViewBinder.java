/*
 * Binds twenty-two required views into an ItemBookfriendReadOtherHolder and nulls all of them on
 * unbind. They form four slots, each with a cover, book name, author, intro and container view,
 * plus tv_change and a title view. The slot fields are numbered one to four, but most layout ids
 * they read are numbered zero to three, so every slot lookup except the containers is shifted by
 * one.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookDetailRecyclerViewAdapter$ItemBookfriendReadOtherHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemBookfriendReadOtherHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Field number n reads the id numbered n-1: iv_cover1 gets R.id.iv_cover0 and iv_cover4 gets
    // R.id.iv_cover3. tv_bookname and tv_author below follow the same shift, so renaming either
    // side alone breaks the pairing.
    target.iv_cover1 = finder.castView(finder.findRequiredView(source, R.id.iv_cover0, "field 'iv_cover1'"), R.id.iv_cover0, "field 'iv_cover1'");
    target.iv_cover2 = finder.castView(finder.findRequiredView(source, R.id.iv_cover1, "field 'iv_cover2'"), R.id.iv_cover1, "field 'iv_cover2'");
    target.iv_cover3 = finder.castView(finder.findRequiredView(source, R.id.iv_cover2, "field 'iv_cover3'"), R.id.iv_cover2, "field 'iv_cover3'");
    target.iv_cover4 = finder.castView(finder.findRequiredView(source, R.id.iv_cover3, "field 'iv_cover4'"), R.id.iv_cover3, "field 'iv_cover4'");
    target.tv_bookname1 = finder.castView(finder.findRequiredView(source, R.id.tv_bookname0, "field 'tv_bookname1'"), R.id.tv_bookname0, "field 'tv_bookname1'");
    target.tv_author1 = finder.castView(finder.findRequiredView(source, R.id.tv_author0, "field 'tv_author1'"), R.id.tv_author0, "field 'tv_author1'");
    target.tv_bookname2 = finder.castView(finder.findRequiredView(source, R.id.tv_bookname1, "field 'tv_bookname2'"), R.id.tv_bookname1, "field 'tv_bookname2'");
    target.tv_author2 = finder.castView(finder.findRequiredView(source, R.id.tv_author1, "field 'tv_author2'"), R.id.tv_author1, "field 'tv_author2'");
    target.tv_bookname3 = finder.castView(finder.findRequiredView(source, R.id.tv_bookname2, "field 'tv_bookname3'"), R.id.tv_bookname2, "field 'tv_bookname3'");
    target.tv_author3 = finder.castView(finder.findRequiredView(source, R.id.tv_author2, "field 'tv_author3'"), R.id.tv_author2, "field 'tv_author3'");
    target.tv_bookname4 = finder.castView(finder.findRequiredView(source, R.id.tv_bookname3, "field 'tv_bookname4'"), R.id.tv_bookname3, "field 'tv_bookname4'");
    target.tv_author4 = finder.castView(finder.findRequiredView(source, R.id.tv_author3, "field 'tv_author4'"), R.id.tv_author3, "field 'tv_author4'");
    target.tv_change = finder.castView(finder.findRequiredView(source, R.id.tv_change, "field 'tv_change'"), R.id.tv_change, "field 'tv_change'");
    // tvTitle has no matching id name and is filled from R.id.guessyoulike.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.guessyoulike, "field 'tvTitle'"), R.id.guessyoulike, "field 'tvTitle'");
    // Unlike the other slot views, the cl_guess_book containers use the same number in field and
    // id, such as cl_guess_book_1 to R.id.cl_guess_book_1, and are kept as plain Views without a
    // cast.
    target.cl_guess_book_1 = finder.findRequiredView(source, R.id.cl_guess_book_1, "field 'cl_guess_book_1'");
    target.cl_guess_book_2 = finder.findRequiredView(source, R.id.cl_guess_book_2, "field 'cl_guess_book_2'");
    target.cl_guess_book_3 = finder.findRequiredView(source, R.id.cl_guess_book_3, "field 'cl_guess_book_3'");
    target.cl_guess_book_4 = finder.findRequiredView(source, R.id.cl_guess_book_4, "field 'cl_guess_book_4'");
    // The intro fields repeat the one-off shift: tv_intro3, the third slot, reads R.id.tv_intro2.
    target.tv_intro1 = finder.castView(finder.findRequiredView(source, R.id.tv_intro0, "field 'tv_intro1'"), R.id.tv_intro0, "field 'tv_intro1'");
    target.tv_intro2 = finder.castView(finder.findRequiredView(source, R.id.tv_intro1, "field 'tv_intro2'"), R.id.tv_intro1, "field 'tv_intro2'");
    target.tv_intro3 = finder.castView(finder.findRequiredView(source, R.id.tv_intro2, "field 'tv_intro3'"), R.id.tv_intro2, "field 'tv_intro3'");
    target.tv_intro4 = finder.castView(finder.findRequiredView(source, R.id.tv_intro3, "field 'tv_intro4'"), R.id.tv_intro3, "field 'tv_intro4'");
  }

  /**
   * Clears all twenty-two fields set in bind. The order differs here, with book name and author
   * paired per slot, but each field appears exactly once.
   */
  @Override
  public void unbind(T target) {
    target.iv_cover1 = null;
    target.iv_cover2 = null;
    target.iv_cover3 = null;
    target.iv_cover4 = null;
    target.tv_bookname1 = null;
    target.tv_author1 = null;
    target.tv_bookname2 = null;
    target.tv_author2 = null;
    target.tv_bookname3 = null;
    target.tv_author3 = null;
    target.tv_bookname4 = null;
    target.tv_author4 = null;
    target.tv_change = null;
    target.tvTitle = null;
    target.cl_guess_book_1 = null;
    target.cl_guess_book_2 = null;
    target.cl_guess_book_3 = null;
    target.cl_guess_book_4 = null;
    target.tv_intro1 = null;
    target.tv_intro2 = null;
    target.tv_intro3 = null;
    target.tv_intro4 = null;
  }
}
