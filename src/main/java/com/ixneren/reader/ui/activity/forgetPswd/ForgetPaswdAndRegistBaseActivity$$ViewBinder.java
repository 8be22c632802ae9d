/*
 * Binds the nine views of the verification and new-password form into the activity's fields and
 * releases them again. bind looks up each view by its R.id, casts it to the field's type and
 * assigns it; unbind sets the same fields back to null.
 */
package com.ixneren.reader.ui.activity.forgetPswd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class ForgetPaswdAndRegistBaseActivity$$ViewBinder<T extends ForgetPaswdAndRegistBaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the layout lacks the id, and castView fails when the view is not
   * of the field's type; the quoted field name goes into that error's message.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_parent_iv_yanzhengma, "field 'rl_parent_iv_yanzhengma'");
    target.rl_parent_iv_yanzhengma = finder.castView(view, R.id.rl_parent_iv_yanzhengma, "field 'rl_parent_iv_yanzhengma'");
    view = finder.findRequiredView(source, R.id.et_ivVerification_num, "field 'et_ivVerification_num'");
    target.et_ivVerification_num = finder.castView(view, R.id.et_ivVerification_num, "field 'et_ivVerification_num'");
    view = finder.findRequiredView(source, R.id.iv_verification, "field 'iv_verification'");
    target.iv_verification = finder.castView(view, R.id.iv_verification, "field 'iv_verification'");
    view = finder.findRequiredView(source, R.id.et_smsVerification_num, "field 'et_smsVerification_num'");
    target.et_smsVerification_num = finder.castView(view, R.id.et_smsVerification_num, "field 'et_smsVerification_num'");
    view = finder.findRequiredView(source, R.id.iv_smsverification, "field 'iv_smsverification'");
    target.iv_smsverification = finder.castView(view, R.id.iv_smsverification, "field 'iv_smsverification'");
    view = finder.findRequiredView(source, R.id.tv_newLoginPswd, "field 'tv_newLoginPswd'");
    target.tv_newLoginPswd = finder.castView(view, R.id.tv_newLoginPswd, "field 'tv_newLoginPswd'");
    view = finder.findRequiredView(source, R.id.et_newLoginPswd_num, "field 'et_newLoginPswd_num'");
    target.et_newLoginPswd_num = finder.castView(view, R.id.et_newLoginPswd_num, "field 'et_newLoginPswd_num'");
    view = finder.findRequiredView(source, R.id.tv_remind_registOrForget, "field 'tv_remind_registOrForget'");
    target.tv_remind_registOrForget = finder.castView(view, R.id.tv_remind_registOrForget, "field 'tv_remind_registOrForget'");
    view = finder.findRequiredView(source, R.id.tv_confim, "field 'tv_confim'");
    target.tv_confim = finder.castView(view, R.id.tv_confim, "field 'tv_confim'");
  }

  /**
   * Clears each field that bind set, so the activity no longer holds its views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.rl_parent_iv_yanzhengma = null;
    target.et_ivVerification_num = null;
    target.iv_verification = null;
    target.et_smsVerification_num = null;
    target.iv_smsverification = null;
    target.tv_newLoginPswd = null;
    target.et_newLoginPswd_num = null;
    target.tv_remind_registOrForget = null;
    target.tv_confim = null;
  }
}
