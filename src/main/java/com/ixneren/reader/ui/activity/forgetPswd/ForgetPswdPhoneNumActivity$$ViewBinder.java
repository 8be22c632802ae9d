/*
 * Butter Knife binder for the phone-number screen. bind looks up the number input and the next
 * button in the source and assigns them to the activity. unbind sets both fields back to null.
 */
package com.ixneren.reader.ui.activity.forgetPswd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class ForgetPswdPhoneNumActivity$$ViewBinder<T extends ForgetPswdPhoneNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'et_phone_num'");
    target.et_phone_num = finder.castView(view, R.id.et_phone_num, "field 'et_phone_num'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
  }

  @Override
  public void unbind(T target) {
    target.et_phone_num = null;
    target.tv_next = null;
  }
}
