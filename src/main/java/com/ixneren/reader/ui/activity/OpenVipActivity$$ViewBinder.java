/*
 * Connects views from an inflated layout to the matching fields of an OpenVipActivity by way of
 * ButterKnife. For each field, bind looks up the view by its resource id with findRequiredView,
 * then casts it with castView to the field's declared type. The quoted field name is passed along
 * so that a missing or wrongly typed view can be reported by name. unbind clears the same nine
 * fields, so the two methods must list the same fields.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.MyRadioGroup;

public class OpenVipActivity$$ViewBinder<T extends com.ixneren.reader.ui.activity.OpenVipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local holds each looked-up view only until it is cast and stored, so the steps do
    // not depend on one another.
    View view;
    view = finder.findRequiredView(source, R.id.rb_huawei, "field 'mRbHuawei'");
    target.mRbHuawei = finder.castView(view, R.id.rb_huawei, "field 'mRbHuawei'");
    view = finder.findRequiredView(source, R.id.rb_weixin, "field 'mRbWeixin'");
    target.mRbWeixin = finder.castView(view, R.id.rb_weixin, "field 'mRbWeixin'");
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'mRbAlipay'");
    target.mRbAlipay = finder.castView(view, R.id.rb_alipay, "field 'mRbAlipay'");
    view = finder.findRequiredView(source, R.id.rb_kbpay, "field 'mRbKbpay'");
    target.mRbKbpay = finder.castView(view, R.id.rb_kbpay, "field 'mRbKbpay'");
    view = finder.findRequiredView(source, R.id.rg_pay_type, "field 'rg_pay_type'");
    target.rg_pay_type = finder.castView(view, R.id.rg_pay_type, "field 'rg_pay_type'");
    view = finder.findRequiredView(source, R.id.rg_month, "field 'rg_month'");
    target.rg_month = finder.castView(view, R.id.rg_month, "field 'rg_month'");
    view = finder.findRequiredView(source, R.id.line_huawei, "field 'line_huawei'");
    // No castView here, because the field holds a plain View and the lookup result can be stored
    // as it is.
    target.line_huawei = view;
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge'");
    target.tv_recharge = finder.castView(view, R.id.tv_recharge, "field 'tv_recharge'");
    view = finder.findRequiredView(source, R.id.tv_pay_intro, "field 'mTvIntro'");
    target.mTvIntro = finder.castView(view, R.id.tv_pay_intro, "field 'mTvIntro'");
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field to null lets the activity drop its view references once unbound. A
    // field added to bind but left out here would keep its view.
    target.mRbHuawei = null;
    target.mRbWeixin = null;
    target.mRbAlipay = null;
    target.mRbKbpay = null;
    target.rg_pay_type = null;
    target.rg_month = null;
    target.line_huawei = null;
    target.tv_recharge = null;
    target.mTvIntro = null;
  }
}
