/*
 * Wires the search screen's layout into a SearchActivity. bind finds each required view in source
 * by resource id and stores it in a field of target, cast where needed, and unbind clears those
 * fields. Both methods call the parent binder first, so inherited fields are bound and cleared
 * ahead of these. Every field assigned in bind has a matching null assignment in unbind, so a new
 * field needs a line in both.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseCommuniteActivity$$ViewBinder;
import com.ixneren.reader.view.flowlayout.TagFlowLayout;
import com.ixneren.reader.view.search.DropDownEditText;

/**
 * T lets this binder serve SearchActivity or a subclass, and it is passed up so the base binder
 * works on the same target.
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> extends BaseCommuniteActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, and if it fails, none of the search fields below are touched.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // each of these views must exist in the layout. castView then converts the view to the field's
    // type and reports the same description on a mismatch.
    view = finder.findRequiredView(source, R.id.search_default_page, "field 'search_default_page'");
    target.search_default_page = finder.castView(view, R.id.search_default_page, "field 'search_default_page'");
    // The id and the field name differ here: the view with id searchBar goes to dropDownEditText,
    // and the description names the field, not the id.
    view = finder.findRequiredView(source, R.id.searchBar, "field 'dropDownEditText'");
    target.dropDownEditText = finder.castView(view, R.id.searchBar, "field 'dropDownEditText'");
    view = finder.findRequiredView(source, R.id.fl_search_container, "field 'fl_search_container'");
    target.fl_search_container = finder.castView(view, R.id.fl_search_container, "field 'fl_search_container'");
    view = finder.findRequiredView(source, R.id.clearTextBtn, "field 'clearTextBtn'");
    target.clearTextBtn = finder.castView(view, R.id.clearTextBtn, "field 'clearTextBtn'");
    view = finder.findRequiredView(source, R.id.websearch_header_back, "field 'mIbBack'");
    target.mIbBack = finder.castView(view, R.id.websearch_header_back, "field 'mIbBack'");
    view = finder.findRequiredView(source, R.id.search_result_content, "field 'search_result_content'");
    // There is no castView call here: the view is assigned as found, so the field must accept a
    // plain View and any widget under this id fits.
    target.search_result_content = view;
    view = finder.findRequiredView(source, R.id.search_change_tv, "field 'search_change_tv'");
    target.search_change_tv = view;
    view = finder.findRequiredView(source, R.id.searchBtn, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.searchBtn, "field 'searchBtn'");
    view = finder.findRequiredView(source, R.id.search_interest_group, "field 'search_interest_group'");
    target.search_interest_group = view;
    view = finder.findRequiredView(source, R.id.tv_hot_book_title, "field 'tv_hot_book_title'");
    target.tv_hot_book_title = finder.castView(view, R.id.tv_hot_book_title, "field 'tv_hot_book_title'");
    view = finder.findRequiredView(source, R.id.hotbook_recyclerView, "field 'hotbook_recyclerView'");
    target.hotbook_recyclerView = finder.castView(view, R.id.hotbook_recyclerView, "field 'hotbook_recyclerView'");
    view = finder.findRequiredView(source, R.id.search_hot_rl, "field 'search_hot_rl'");
    target.search_hot_rl = view;
    view = finder.findRequiredView(source, R.id.search_interest_tv, "field 'search_interest_tv'");
    target.search_interest_tv = finder.castView(view, R.id.search_interest_tv, "field 'search_interest_tv'");
    view = finder.findRequiredView(source, R.id.hot_word_flowlayout, "field 'hot_word_flowlayout'");
    target.hot_word_flowlayout = finder.castView(view, R.id.hot_word_flowlayout, "field 'hot_word_flowlayout'");
    view = finder.findRequiredView(source, R.id.hot_book, "field 'mVHotBook'");
    // This lookup and each one below store the view without a cast, under the same rule about
    // field types.
    target.mVHotBook = view;
    view = finder.findRequiredView(source, R.id.hot_search, "field 'mVHotSearch'");
    target.mVHotSearch = view;
    view = finder.findRequiredView(source, R.id.guessyoulike, "field 'mVGuessYouLike'");
    target.mVGuessYouLike = view;
    view = finder.findRequiredView(source, R.id.search_interest_divider, "field 'mVInterestDivider'");
    target.mVInterestDivider = view;
    view = finder.findRequiredView(source, R.id.search_divider_guess_like_top, "field 'mVDividerGuessYouLikeTop'");
    target.mVDividerGuessYouLikeTop = view;
    view = finder.findRequiredView(source, R.id.search_divider_guess_like_bottom, "field 'mDividerGuessYoulikeBottom'");
    target.mDividerGuessYoulikeBottom = view;
    view = finder.findRequiredView(source, R.id.search_divider_hot, "field 'mVDividerHotSearch'");
    target.mVDividerHotSearch = view;
    view = finder.findRequiredView(source, R.id.divide_line, "field 'mVDividerYouMayLike'");
    target.mVDividerYouMayLike = view;
  }

  @Override
  public void unbind(T target) {
    // Parent cleanup runs first, matching the order used in bind.
    super.unbind(target);
    // Setting each field to null drops the activity's references to the views, and any read of
    // these fields after unbind gets null.
    target.search_default_page = null;
    target.dropDownEditText = null;
    target.fl_search_container = null;
    target.clearTextBtn = null;
    target.mIbBack = null;
    target.search_result_content = null;
    target.search_change_tv = null;
    target.searchBtn = null;
    target.search_interest_group = null;
    target.tv_hot_book_title = null;
    target.hotbook_recyclerView = null;
    target.search_hot_rl = null;
    target.search_interest_tv = null;
    target.hot_word_flowlayout = null;
    target.mVHotBook = null;
    target.mVHotSearch = null;
    target.mVGuessYouLike = null;
    target.mVInterestDivider = null;
    target.mVDividerGuessYouLikeTop = null;
    target.mDividerGuessYoulikeBottom = null;
    target.mVDividerHotSearch = null;
    target.mVDividerYouMayLike = null;
  }
}
