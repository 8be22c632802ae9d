package com.ixneren.reader.ui.activity;

import android.view.View;
import com.ixneren.reader.view.ChildView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;

public class ConsumeRecordActivity$$ViewBinder<T extends ConsumeRecordActivity> extends BaseRVActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.childview, "field 'mChildView'");
    target.mChildView = finder.castView(view, R.id.childview, "field 'mChildView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mChildView = null;
  }
}
