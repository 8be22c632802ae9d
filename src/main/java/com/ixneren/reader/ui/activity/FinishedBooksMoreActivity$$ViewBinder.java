/*
 * Binds the views of a FinishedBooksMoreActivity layout to its fields through ButterKnife and
 * clears them again. bind first lets the BaseRVActivity binder attach the inherited views, then
 * looks up each of the activity's own views by resource id and casts it to the field's type.
 * unbind follows the same order, parent first, then nulls every field this binder set. Every
 * lookup is required, so a layout lacking any of these ids makes bind throw instead of leaving a
 * field null.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class FinishedBooksMoreActivity$$ViewBinder<T extends com.ixneren.reader.ui.activity.FinishedBooksMoreActivity> extends com.ixneren.reader.base.BaseRVActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs before the local lookups, so inherited view fields are already set
    // when this class's fields are filled.
    super.bind(finder, target, source);

    View view;
    // Each pair of lines binds one field. findRequiredView fails with the quoted field description
    // if the id is absent from the source, and castView converts the found view to the declared
    // field type, reporting the same description on a mismatch.
    view = finder.findRequiredView(source, R.id.rg_finished_books_sorts, "field 'mRgFinishedBooksSorts'");
    target.mRgFinishedBooksSorts = finder.castView(view, R.id.rg_finished_books_sorts, "field 'mRgFinishedBooksSorts'");
    // Level1 through Level4 take the kb1000, kb500, kb101 and kb100 ids in that order. The
    // numbering of the fields and the id suffixes are paired only here, so changing either side
    // must keep the pairs in step.
    view = finder.findRequiredView(source, R.id.tv_price_kb1000, "field 'mTvPriceLevel1'");
    target.mTvPriceLevel1 = finder.castView(view, R.id.tv_price_kb1000, "field 'mTvPriceLevel1'");
    view = finder.findRequiredView(source, R.id.tv_price_kb500, "field 'mTvPriceLevel2'");
    target.mTvPriceLevel2 = finder.castView(view, R.id.tv_price_kb500, "field 'mTvPriceLevel2'");
    view = finder.findRequiredView(source, R.id.tv_price_kb101, "field 'mTvPriceLevel3'");
    target.mTvPriceLevel3 = finder.castView(view, R.id.tv_price_kb101, "field 'mTvPriceLevel3'");
    view = finder.findRequiredView(source, R.id.tv_price_kb100, "field 'mTvPriceLevel4'");
    target.mTvPriceLevel4 = finder.castView(view, R.id.tv_price_kb100, "field 'mTvPriceLevel4'");
    view = finder.findRequiredView(source, R.id.cv_chose_types, "field 'mCvChoseTypes'");
    target.mCvChoseTypes = finder.castView(view, R.id.cv_chose_types, "field 'mCvChoseTypes'");
    view = finder.findRequiredView(source, R.id.rg_finished_books_price, "field 'mRgFinishedBooksPrice'");
    target.mRgFinishedBooksPrice = finder.castView(view, R.id.rg_finished_books_price, "field 'mRgFinishedBooksPrice'");
    view = finder.findRequiredView(source, R.id.tv_book_sort_film, "field 'mTvBookSortFilm'");
    target.mTvBookSortFilm = finder.castView(view, R.id.tv_book_sort_film, "field 'mTvBookSortFilm'");
    view = finder.findRequiredView(source, R.id.tv_book_sort_youth, "field 'mTvBookSortYouth'");
    target.mTvBookSortYouth = finder.castView(view, R.id.tv_book_sort_youth, "field 'mTvBookSortYouth'");
    view = finder.findRequiredView(source, R.id.tv_book_sort_publish, "field 'mTvBookSortPublish'");
    target.mTvBookSortPublish = finder.castView(view, R.id.tv_book_sort_publish, "field 'mTvBookSortPublish'");
    view = finder.findRequiredView(source, R.id.tv_book_sort_classical, "field 'mTvBookSortClassical'");
    target.mTvBookSortClassical = finder.castView(view, R.id.tv_book_sort_classical, "field 'mTvBookSortClassical'");
  }

  @Override public void unbind(T target) {
    // Releasing the parent's fields first mirrors bind. Afterwards all eleven fields assigned
    // above are nulled, so the activity keeps no reference to these views once unbound.
    super.unbind(target);

    target.mRgFinishedBooksSorts = null;
    target.mTvPriceLevel1 = null;
    target.mTvPriceLevel2 = null;
    target.mTvPriceLevel3 = null;
    target.mTvPriceLevel4 = null;
    target.mCvChoseTypes = null;
    target.mRgFinishedBooksPrice = null;
    target.mTvBookSortFilm = null;
    target.mTvBookSortYouth = null;
    target.mTvBookSortPublish = null;
    target.mTvBookSortClassical = null;
  }
}
