/*
 * Binds the topic search screen. After the base list activity's binder runs, bind looks up the
 * input field and the cancel view by id, each of which must exist, and casts them to the field
 * types. unbind calls the parent and then sets both fields to null.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;

public class SearchTopicActivity$$ViewBinder<T extends SearchTopicActivity> extends BaseRVActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mEtInput = null;
    target.tv_cancel = null;
  }
}
