/*
 * ButterKnife binder: bind finds the three required views in source by id and stores them in the
 * activity's fields, and unbind sets those fields back to null. findRequiredView fails with a
 * message naming the field when the layout lacks that id.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookCommentArea1Activity$$ViewBinder<T extends BookCommentArea1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    // castView casts the found view to the field's type, using the same field name in its error
    // message.
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_write_comment, "field 'tv_write_comment'");
    target.tv_write_comment = finder.castView(view, R.id.tv_write_comment, "field 'tv_write_comment'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.tv_write_comment = null;
    target.iv_left = null;
  }
}
