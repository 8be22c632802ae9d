package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class EditBookListItemActivity$$ViewBinder<T extends EditBookListItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_book_desc, "field 'et_book_desc'");
    target.et_book_desc = finder.castView(view, R.id.et_book_desc, "field 'et_book_desc'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view = finder.findRequiredView(source, R.id.tv_char_count, "field 'tv_char_count'");
    target.tv_char_count = finder.castView(view, R.id.tv_char_count, "field 'tv_char_count'");
    view = finder.findRequiredView(source, R.id.iv_book_cover, "field 'iv_book_cover'");
    target.iv_book_cover = finder.castView(view, R.id.iv_book_cover, "field 'iv_book_cover'");
    view = finder.findRequiredView(source, R.id.tv_book_info, "field 'tv_book_info'");
    target.tv_book_info = finder.castView(view, R.id.tv_book_info, "field 'tv_book_info'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tv_book_name'");
    target.tv_book_name = finder.castView(view, R.id.tv_book_name, "field 'tv_book_name'");
  }

  @Override
  public void unbind(T target) {
    target.et_book_desc = null;
    target.iv_back = null;
    target.tv_save = null;
    target.tv_char_count = null;
    target.iv_book_cover = null;
    target.tv_book_info = null;
    target.tv_book_name = null;
  }
}
