/*
 * Binds the payment choices of the order screen and clears all eight fields on unbind. These are
 * the recharge text, the group rg_pay_type, the buttons rb_kbpay, rb_alipay, rb_weixin and
 * rb_huawei, and the line_alipay and line_huawei views.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the @Bind views of CreateOrderFragment by id, as ButterKnife's processor would.
 */
public class CreateOrderFragment$$ViewBinder<T extends CreateOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge'");
    target.tv_recharge = finder.castView(view, R.id.tv_recharge, "field 'tv_recharge'");
    // The group and its buttons are bound as separate fields, so code can reach the group and each
    // button without further lookups.
    view = finder.findRequiredView(source, R.id.rg_pay_type, "field 'rg_pay_type'");
    target.rg_pay_type = finder.castView(view, R.id.rg_pay_type, "field 'rg_pay_type'");
    // Only rb_kbpay gets an m-prefixed field name, mRbKbpay; the other buttons keep their id
    // names.
    view = finder.findRequiredView(source, R.id.rb_kbpay, "field 'mRbKbpay'");
    target.mRbKbpay = finder.castView(view, R.id.rb_kbpay, "field 'mRbKbpay'");
    view = finder.findRequiredView(source, R.id.line_alipay, "field 'line_alipay'");
    target.line_alipay = finder.castView(view, R.id.line_alipay, "field 'line_alipay'");
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'rb_alipay'");
    target.rb_alipay = finder.castView(view, R.id.rb_alipay, "field 'rb_alipay'");
    view = finder.findRequiredView(source, R.id.rb_weixin, "field 'rb_weixin'");
    target.rb_weixin = finder.castView(view, R.id.rb_weixin, "field 'rb_weixin'");
    view = finder.findRequiredView(source, R.id.line_huawei, "field 'line_huawei'");
    target.line_huawei = finder.castView(view, R.id.line_huawei, "field 'line_huawei'");
    view = finder.findRequiredView(source, R.id.rb_huawei, "field 'rb_huawei'");
    target.rb_huawei = finder.castView(view, R.id.rb_huawei, "field 'rb_huawei'");
  }

  @Override
  public void unbind(T target) {
    // Every bound field is cleared, so any access after unbind, such as reading the selected
    // option, must check for null first.
    target.tv_recharge = null;
    target.rg_pay_type = null;
    target.mRbKbpay = null;
    target.line_alipay = null;
    target.rb_alipay = null;
    target.rb_weixin = null;
    target.line_huawei = null;
    target.rb_huawei = null;
  }
}
