/*
 * Binds the views of the second horn step screen into fields of a HornStep2Activity and clears
 * them again. bind looks up each view by its id in source through the finder and casts it to the
 * field's declared type, and unbind sets the same twelve fields back to null. Fields and ids are
 * paired one for one, so adding a view means adding a lookup in bind and a matching null in
 * unbind.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class HornStep2Activity$$ViewBinder<T extends HornStep2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks up a required view and then casts it. ButterKnife fails on the
   * first id that is missing from source or whose view does not fit the field type, and the
   * description string names the field in that error. Any fields bound before the failure are
   * already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_support_text, "field 'mTvSupportText'");
    target.mTvSupportText = finder.castView(view, R.id.tv_support_text, "field 'mTvSupportText'");
    view = finder.findRequiredView(source, R.id.et_match_content, "field 'mEtMatchContent'");
    target.mEtMatchContent = finder.castView(view, R.id.et_match_content, "field 'mEtMatchContent'");
    view = finder.findRequiredView(source, R.id.tv_match_result, "field 'mTvMatchResult'");
    target.mTvMatchResult = finder.castView(view, R.id.tv_match_result, "field 'mTvMatchResult'");
    view = finder.findRequiredView(source, R.id.cb_use_horn, "field 'mCbUseHorn'");
    target.mCbUseHorn = finder.castView(view, R.id.cb_use_horn, "field 'mCbUseHorn'");
    view = finder.findRequiredView(source, R.id.rg_support_type, "field 'mRbSupprotType'");
    target.mRbSupprotType = finder.castView(view, R.id.rg_support_type, "field 'mRbSupprotType'");
    view = finder.findRequiredView(source, R.id.rb_support_author, "field 'mRbSupportAuthor'");
    target.mRbSupportAuthor = finder.castView(view, R.id.rb_support_author, "field 'mRbSupportAuthor'");
    view = finder.findRequiredView(source, R.id.rb_support_book, "field 'mRbSupportBook'");
    target.mRbSupportBook = finder.castView(view, R.id.rb_support_book, "field 'mRbSupportBook'");
    view = finder.findRequiredView(source, R.id.iv_style_bg, "field 'mTvHornStyle'");
    target.mTvHornStyle = finder.castView(view, R.id.iv_style_bg, "field 'mTvHornStyle'");
    view = finder.findRequiredView(source, R.id.tv_horn_describe, "field 'mTvHornDescribe'");
    target.mTvHornDescribe = finder.castView(view, R.id.tv_horn_describe, "field 'mTvHornDescribe'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit'");
    target.mTvCommit = finder.castView(view, R.id.tv_commit, "field 'mTvCommit'");
  }

  /**
   * Releases every view reference set in bind, so the target does not keep the view hierarchy
   * alive after unbinding. This list must stay in step with bind.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvSupportText = null;
    target.mEtMatchContent = null;
    target.mTvMatchResult = null;
    target.mCbUseHorn = null;
    target.mRbSupprotType = null;
    target.mRbSupportAuthor = null;
    target.mRbSupportBook = null;
    target.mTvHornStyle = null;
    target.mTvHornDescribe = null;
    target.mTvCommit = null;
  }
}
